/*
 * Binds BackupFragment's RecyclerView and AdView fields to views found by id in the inflated
 * layout, and nulls them again on unbind.
 */
package com.privorio.supermusicman.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privorio.supermusicman.R;
import com.google.android.gms.ads.AdView;

public class BackupFragment_ViewBinding implements Unbinder
{
  private BackupFragment target;

  public BackupFragment_ViewBinding(BackupFragment target, View source)
  {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BackupFragment target = this.target;
    // Bindings can be cleared only once.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.adView = null;
  }
}
