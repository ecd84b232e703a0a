/*
 * Binds the loan-application activity's views to its fields and wires up click handling, so the
 * activity can use those fields once this object exists. The constructor looks up twenty views by
 * id under one root view and stores each in a field of the target. For nine of them it also keeps
 * the view here and attaches a listener that forwards to the target's onViewClicked(View).
 * unbind() reverses this and may be called only once; afterwards the target's fields are null and
 * those nine views have no click listener.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.MyGridView;

/**
 * Holds the target and the clickable views between construction and unbind(); the target field
 * also serves as the "still bound" flag that unbind() checks.
 */
public class ApplyLoanActivity_ViewBinding implements Unbinder {
  private ApplyLoanActivity target;

  /**
   * Each view-prefixed field keeps one clickable view only so unbind() can remove its listener;
   * the target's own fields are cleared separately.
   */
  private View view2131296845;

  private View view2131296798;

  private View view2131296855;

  private View view2131296839;

  private View view2131296397;

  private View view2131296824;

  private View view2131296795;

  private View view2131296754;

  private View view2131296316;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window
   * can be found; the activity's content must already be set, or the lookups fail.
   */
  @UiThread
  public ApplyLoanActivity_ViewBinding(ApplyLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws an exception carrying the quoted description when the id is missing
   * under source, or, through castView, when the view is not of the expected class. A layout
   * change that drops or retypes a view therefore fails here, at bind time.
   */
  @UiThread
  public ApplyLoanActivity_ViewBinding(final ApplyLoanActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
    // A clickable view is found once, then cast into the target field and also kept in a view
    // field, because the same instance fills the target field and needs its listener removed in
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view2131296845 = view;
    // DebouncingOnClickListener ignores a repeat click that lands before the previous one has been
    // handled. All nine listeners call the same onViewClicked(View), so the target must tell the
    // sources apart by the view it is passed, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
    target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_sample, "field 'mTvTitleSample' and method 'onViewClicked'");
    target.mTvTitleSample = Utils.castView(view, R.id.tv_title_sample, "field 'mTvTitleSample'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_sample, "field 'mTvRecordSample' and method 'onViewClicked'");
    target.mTvRecordSample = Utils.castView(view, R.id.tv_record_sample, "field 'mTvRecordSample'", TextView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound as an EditText yet also gets the shared click listener, so taps on the
    // input reach onViewClicked too.
    view = Utils.findRequiredView(source, R.id.et_record, "field 'mEtRecord' and method 'onViewClicked'");
    target.mEtRecord = Utils.castView(view, R.id.et_record, "field 'mEtRecord'", EditText.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_sample, "field 'mTvPhotoSample' and method 'onViewClicked'");
    target.mTvPhotoSample = Utils.castView(view, R.id.tv_photo_sample, "field 'mTvPhotoSample'", TextView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvImagePick = Utils.findRequiredViewAsType(source, R.id.gv_image_pick, "field 'mGvImagePick'", MyGridView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_faqixieyi, "field 'mTvFaqixieyi' and method 'onViewClicked'");
    target.mTvFaqixieyi = Utils.castView(view, R.id.tv_faqixieyi, "field 'mTvFaqixieyi'", TextView.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengnuoshu, "field 'mTvChengnuoshu' and method 'onViewClicked'");
    target.mTvChengnuoshu = Utils.castView(view, R.id.tv_chengnuoshu, "field 'mTvChengnuoshu'", TextView.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_request, "field 'mBtRequest' and method 'onViewClicked'");
    target.mBtRequest = Utils.castView(view, R.id.bt_request, "field 'mBtRequest'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'mEtMajor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before any fields are touched.
    this.target = null;

    // Nulling the target's fields releases the views the activity holds; code in the activity that
    // reads them after unbind() sees null.
    target.mEtName = null;
    target.mEtAge = null;
    target.mTvSex = null;
    target.mEtIdNum = null;
    target.mEtPhone = null;
    target.mEtBankNum = null;
    target.mTvGrade = null;
    target.mEtMoney = null;
    target.mEtSchoolName = null;
    target.mEtTitle = null;
    target.mTvTitleSample = null;
    target.mTvRecordSample = null;
    target.mEtRecord = null;
    target.mTvPhotoSample = null;
    target.mGvImagePick = null;
    target.mCheckbox = null;
    target.mTvFaqixieyi = null;
    target.mTvChengnuoshu = null;
    target.mBtRequest = null;
    target.mEtMajor = null;

    // Listeners are removed from the kept views so those views no longer reference the anonymous
    // classes that capture target.
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
