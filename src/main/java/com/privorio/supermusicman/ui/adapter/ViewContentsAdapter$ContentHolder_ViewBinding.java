/*
 * Binds the row's song_name view into a ContentHolder's songName field and clears that field again
 * on unbind.
 */
package com.privorio.supermusicman.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class ViewContentsAdapter$ContentHolder_ViewBinding implements Unbinder {
  private ViewContentsAdapter.ContentHolder target;

  public ViewContentsAdapter$ContentHolder_ViewBinding(ViewContentsAdapter.ContentHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no TextView with this id.
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewContentsAdapter.ContentHolder target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songName = null;
  }
}
