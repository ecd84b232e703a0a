package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.ViewPagerPoint;

/**
 * Binds GuideActivity's pager, page indicator and start button by id, and connects button clicks
 * to onViewClicked through a debouncing listener. The button view is kept in its own field so
 * unbind can detach the listener after the activity reference is released. Each lookup fails with
 * the field's name if a view is missing or has the wrong type. unbind may run once.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnStartView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mVpPoint = Utils.findRequiredViewAsType(source, R.id.vp_point, "field 'mVpPoint'", ViewPagerPoint.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    // Any other listener set on this button later replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mVpPoint = null;
    target.mBtnStart = null;

    // Detaches the click listener, so the button no longer calls into the activity.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
