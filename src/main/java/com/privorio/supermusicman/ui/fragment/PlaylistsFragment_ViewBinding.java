/*
 * Wires PlaylistsFragment's recyclerView and adView fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind can run only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.privorio.supermusicman.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privorio.supermusicman.R;

public class PlaylistsFragment_ViewBinding implements Unbinder {
  private PlaylistsFragment target;

  public PlaylistsFragment_ViewBinding(PlaylistsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView,
        "field 'adView'", com.google.android.gms.ads.AdView.class);
  }

  @Override
  public void unbind() {
    PlaylistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.adView = null;
  }
}
