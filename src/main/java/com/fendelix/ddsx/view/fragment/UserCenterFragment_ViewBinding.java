/*
 * Connects UserCenterFragment to its layout. The constructor finds nine views by id and assigns
 * them to the fragment's fields. For the avatar, the points text and the login button, it also
 * installs listeners that forward clicks to onViewClicked, and keeps those three views so unbind
 * can detach their listeners after nulling every field. unbind may run only once and throws when
 * the target is already cleared.
 */
package com.fendelix.ddsx.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.CircleImage;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View ivUserImageClick;
  private View tvDonationPointsClick;
  private View btLoginClick;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // Views that carry both a field and a click handler are fetched once as a plain View and then
    // cast, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'mIvUserImage' and method 'onViewClicked'");
    target.mIvUserImage = Utils.castView(view, R.id.iv_user_image, "field 'mIvUserImage'", CircleImage.class);
    ivUserImageClick = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
    // itself on the next main-thread pass, so rapid repeated taps within that window reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_donation_points, "field 'mTvDonationPoints' and method 'onViewClicked'");
    target.mTvDonationPoints = Utils.castView(view, R.id.tv_donation_points, "field 'mTvDonationPoints'", TextView.class);
    tvDonationPointsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDonationTimes = Utils.findRequiredViewAsType(source, R.id.tv_donation_times, "field 'mTvDonationTimes'", TextView.class);
    target.mTvDonationMoney = Utils.findRequiredViewAsType(source, R.id.tv_donation_money, "field 'mTvDonationMoney'", TextView.class);
    target.mRvUserCenterDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvUserCenterDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    btLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlNotLogin = Utils.findRequiredViewAsType(source, R.id.ll_not_login, "field 'mLlNotLogin'", LinearLayout.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Checking target first makes a second unbind fail loudly instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImage = null;
    target.mTvUserName = null;
    target.mTvDonationPoints = null;
    target.mTvDonationTimes = null;
    target.mTvDonationMoney = null;
    target.mRvUserCenterDetail = null;
    target.mBtLogin = null;
    target.mLlNotLogin = null;
    target.mLevel = null;

    // Removes the forwarding listeners so the detached views no longer hold the fragment through
    // them.
    ivUserImageClick.setOnClickListener(null);
    ivUserImageClick = null;
    tvDonationPointsClick.setOnClickListener(null);
    tvDonationPointsClick = null;
    btLoginClick.setOnClickListener(null);
    btLoginClick = null;
  }
}
