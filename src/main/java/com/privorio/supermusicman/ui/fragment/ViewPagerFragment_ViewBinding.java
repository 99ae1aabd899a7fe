/*
 * Attaches ViewPagerFragment's viewPager and adView fields to the views with those ids in the
 * inflated layout, and clears both on unbind. A missing or mistyped view makes the constructor
 * throw, and a second unbind throws IllegalStateException.
 */
package com.privorio.supermusicman.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privorio.supermusicman.R;

public class ViewPagerFragment_ViewBinding implements Unbinder {
  private ViewPagerFragment target;

  public ViewPagerFragment_ViewBinding(ViewPagerFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager,
        "field 'viewPager'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView,
        "field 'adView'", com.google.android.gms.ads.AdView.class);
  }

  @Override
  public void unbind() {
    ViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.adView = null;
  }
}
