/*
 * Binds the tab layout and the pager of SXQZ_Fragment, and clears them on unbind. The constructor
 * throws through findRequiredViewAsType when either id is missing or has the wrong type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.fendelix.ddsx.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class SXQZ_Fragment_ViewBinding implements Unbinder {
  private SXQZ_Fragment target;

  @UiThread
  public SXQZ_Fragment_ViewBinding(SXQZ_Fragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SXQZ_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
