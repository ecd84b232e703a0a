/*
 * Connects the views of ReleaseProjectActivity's layout to its fields and click handling, and
 * later detaches them. The two-argument constructor finds each view by id under a root view, casts
 * it to the field's type and stores it on the activity. Nine of those views also get a debouncing
 * click listener that forwards to the activity's single onViewClicked(View). Each of those nine
 * views is also kept in a field of this class so that unbind can remove its listener. unbind may
 * run only once after construction; it clears the activity's fields first, then the listeners.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ReleaseProjectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ReleaseProjectActivity target;

  /**
   * Each of these view fields holds one clickable view. It exists only so that unbind can call
   * setOnClickListener(null) on that view.
   */
  private View view7f09003c;

  private View view7f090259;

  private View view7f090257;

  private View view7f090247;

  private View view7f090238;

  private View view7f0901f3;

  private View view7f0901f2;

  private View view7f09021b;

  private View view7f09024d;

  @UiThread
  public ReleaseProjectActivity_ViewBinding(ReleaseProjectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs. Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProjectActivity_ViewBinding(final ReleaseProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error. castView then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    // Kept so that unbind can detach this listener.
    view7f090259 = view;
    // The anonymous listener captures target, so the activity stays reachable from the view until
    // unbind clears it. All nine listeners call the same onViewClicked(v) and pass the clicked
    // view, so the activity can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no view field in this
    // class.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onViewClicked'");
    target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_sample, "field 'mTvTitleSample' and method 'onViewClicked'");
    target.mTvTitleSample = Utils.castView(view, R.id.tv_title_sample, "field 'mTvTitleSample'", TextView.class);
    view7f090257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_sample, "field 'mTvRecordSample' and method 'onViewClicked'");
    target.mTvRecordSample = Utils.castView(view, R.id.tv_record_sample, "field 'mTvRecordSample'", TextView.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'mEtRecord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_sample, "field 'mTvPhotoSample' and method 'onViewClicked'");
    target.mTvPhotoSample = Utils.castView(view, R.id.tv_photo_sample, "field 'mTvPhotoSample'", TextView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both grids and the checkbox are only assigned; they get no listener.
    target.mGvImagePick = Utils.findRequiredViewAsType(source, R.id.gv_image_pick, "field 'mGvImagePick'", GridView.class);
    target.mGv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'mGv1'", GridView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_faqixieyi, "field 'mTvFaqixieyi' and method 'onViewClicked'");
    target.mTvFaqixieyi = Utils.castView(view, R.id.tv_faqixieyi, "field 'mTvFaqixieyi'", TextView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengnuoshu, "field 'mTvChengnuoshu' and method 'onViewClicked'");
    target.mTvChengnuoshu = Utils.castView(view, R.id.tv_chengnuoshu, "field 'mTvChengnuoshu'", TextView.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_request, "field 'mBtRequest' and method 'onViewClicked'");
    // The submit view is cast to Button, so if the layout changes it to another widget type,
    // castView throws here.
    target.mBtRequest = Utils.castView(view, R.id.bt_request, "field 'mBtRequest'", Button.class);
    view7f09003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    ReleaseProjectActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.mTvType = null;
    target.mEtName = null;
    target.mEtAge = null;
    target.mEtPhone = null;
    target.mTvClass = null;
    target.mEtMoney = null;
    target.mEtSchoolName = null;
    target.mEtTitle = null;
    target.mTvTitleSample = null;
    target.mTvRecordSample = null;
    target.mEtRecord = null;
    target.mTvPhotoSample = null;
    target.mGvImagePick = null;
    target.mGv1 = null;
    target.mCheckbox = null;
    target.mTvFaqixieyi = null;
    target.mTvChengnuoshu = null;
    target.mBtRequest = null;
    target.mTvSex = null;

    // Removing each listener drops the view's reference to the captured target; then the view
    // field itself is nulled.
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f09003c.setOnClickListener(null);
    view7f09003c = null;
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
  }
}
