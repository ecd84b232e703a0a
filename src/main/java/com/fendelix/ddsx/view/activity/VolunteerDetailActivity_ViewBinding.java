/*
 * Assigns the seven header and tab views of VolunteerDetailActivity from a root view and nulls
 * them again in unbind. The one-argument constructor searches the activity window's decor view. No
 * click listeners are set, so unbind only has fields to clear.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.CircleImage;

public class VolunteerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; once it is null, the binding counts as
   * cleared.
   */
  private VolunteerDetailActivity target;

  @UiThread
  public VolunteerDetailActivity_ViewBinding(VolunteerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerDetailActivity_ViewBinding(VolunteerDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field from the quoted text; the certification view is bound as a plain ImageView.
    target.mIvVolunteerImage = Utils.findRequiredViewAsType(source, R.id.iv_volunteer_image, "field 'mIvVolunteerImage'", CircleImage.class);
    target.mTvVolunteerName = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_name, "field 'mTvVolunteerName'", TextView.class);
    target.mTvVolunteerCertification = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_certification, "field 'mTvVolunteerCertification'", ImageView.class);
    target.mTvVolunteerAddress = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_address, "field 'mTvVolunteerAddress'", TextView.class);
    target.mTvVolunteerDesc = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_desc, "field 'mTvVolunteerDesc'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerDetailActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVolunteerImage = null;
    target.mTvVolunteerName = null;
    target.mTvVolunteerCertification = null;
    target.mTvVolunteerAddress = null;
    target.mTvVolunteerDesc = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
