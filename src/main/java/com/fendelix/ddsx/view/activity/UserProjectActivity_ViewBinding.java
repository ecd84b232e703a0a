/*
 * Assigns the tab bar and pager of UserProjectActivity from a root view and clears them again in
 * unbind; the one-argument form looks them up under the activity window's decor view.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class UserProjectActivity_ViewBinding implements Unbinder {
  private UserProjectActivity target;

  @UiThread
  public UserProjectActivity_ViewBinding(UserProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProjectActivity_ViewBinding(UserProjectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProjectActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
