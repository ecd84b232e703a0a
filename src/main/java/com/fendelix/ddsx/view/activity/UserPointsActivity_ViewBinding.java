/*
 * Looks up each view field of UserPointsActivity in a given root view, assigns it onto the
 * activity, and wires the detail button's click to onViewClicked. unbind reverses this by nulling
 * the fields and detaching the listener. The one-argument constructor uses the activity window's
 * decor view as that root. The binding holds the activity until unbind, and unbind may run only
 * once.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.MyView;

public class UserPointsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which is how a second unbind call is
   * detected.
   */
  private UserPointsActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View viewBtPointDetail;

  @UiThread
  public UserPointsActivity_ViewBinding(UserPointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPointsActivity_ViewBinding(final UserPointsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mRlPbContainer = Utils.findRequiredViewAsType(source, R.id.rl_pb_container, "field 'mRlPbContainer'", RelativeLayout.class);
    target.mTvLevelNow = Utils.findRequiredViewAsType(source, R.id.tv_level_now, "field 'mTvLevelNow'", TextView.class);
    target.mTvLevelNext = Utils.findRequiredViewAsType(source, R.id.tv_level_next, "field 'mTvLevelNext'", TextView.class);
    target.mLvl1 = Utils.findRequiredViewAsType(source, R.id.lvl_1, "field 'mLvl1'", MyView.class);
    target.mLvl2 = Utils.findRequiredViewAsType(source, R.id.lvl_2, "field 'mLvl2'", MyView.class);
    target.mLvl3 = Utils.findRequiredViewAsType(source, R.id.lvl_3, "field 'mLvl3'", MyView.class);
    target.mLvl4 = Utils.findRequiredViewAsType(source, R.id.lvl_4, "field 'mLvl4'", MyView.class);
    target.mLvl5 = Utils.findRequiredViewAsType(source, R.id.lvl_5, "field 'mLvl5'", MyView.class);
    target.mLvl6 = Utils.findRequiredViewAsType(source, R.id.lvl_6, "field 'mLvl6'", MyView.class);
    // The button is found once and cast separately, because the same view serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.bt_point_detail, "field 'mBtPointDetail' and method 'onViewClicked'");
    target.mBtPointDetail = Utils.castView(view, R.id.bt_point_detail, "field 'mBtPointDetail'", Button.class);
    viewBtPointDetail = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call onViewClicked twice.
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
    UserPointsActivity target = this.target;
    // A repeated unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevel = null;
    target.mTvLevel = null;
    target.mTvPoint = null;
    target.mProgress = null;
    target.mRlPbContainer = null;
    target.mTvLevelNow = null;
    target.mTvLevelNext = null;
    target.mLvl1 = null;
    target.mLvl2 = null;
    target.mLvl3 = null;
    target.mLvl4 = null;
    target.mLvl5 = null;
    target.mLvl6 = null;
    target.mBtPointDetail = null;

    // Detaching the listener stops the button from calling back into an activity whose fields are
    // now null.
    viewBtPointDetail.setOnClickListener(null);
    viewBtPointDetail = null;
  }
}
