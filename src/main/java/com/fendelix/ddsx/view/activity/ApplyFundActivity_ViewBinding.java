/*
 * Connects an ApplyFundActivity to the views in its layout and later disconnects them. The
 * constructor looks up twenty views by id, casts each to its expected widget type and stores it in
 * a field of the activity. Eight of those views also get a click listener that forwards to the
 * activity's single onViewClicked handler, and their references are kept here so the listeners can
 * be removed later. unbind reverses all of this and may run only once per binding.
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

public class ApplyFundActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private ApplyFundActivity target;

  /**
   * References to the eight clickable views, held only so unbind can detach their listeners; the
   * activity's own fields are nulled separately.
   */
  private View sexView;
  private View gradeView;
  private View titleSampleView;
  private View recordSampleView;
  private View photoSampleView;
  private View faqixieyiView;
  private View chengnuoshuView;
  private View requestView;

  @UiThread
  public ApplyFundActivity_ViewBinding(ApplyFundActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFundActivity_ViewBinding(final ApplyFundActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is both stored in a field and given a
    // listener.
    View view;
    // Lookups by id are required: a missing view or a view of the wrong type stops binding with an
    // error that names this description text.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
    // Found as a plain View and then cast, so the same object can be stored in the field and also
    // saved for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    sexView = view;
    // A debouncing listener ignores a quick second tap, which keeps actions such as a double
    // submit from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler, so onViewClicked has to tell the views apart,
        // typically by the passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
    target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mEtMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'mEtMajor'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_sample, "field 'mTvTitleSample' and method 'onViewClicked'");
    target.mTvTitleSample = Utils.castView(view, R.id.tv_title_sample, "field 'mTvTitleSample'", TextView.class);
    titleSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_sample, "field 'mTvRecordSample' and method 'onViewClicked'");
    target.mTvRecordSample = Utils.castView(view, R.id.tv_record_sample, "field 'mTvRecordSample'", TextView.class);
    recordSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'mEtRecord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_sample, "field 'mTvPhotoSample' and method 'onViewClicked'");
    target.mTvPhotoSample = Utils.castView(view, R.id.tv_photo_sample, "field 'mTvPhotoSample'", TextView.class);
    photoSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two grid views and the checkbox are only stored and get no click listener here.
    target.mGvImagePick = Utils.findRequiredViewAsType(source, R.id.gv_image_pick, "field 'mGvImagePick'", MyGridView.class);
    target.mGv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'mGv1'", MyGridView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_faqixieyi, "field 'mTvFaqixieyi' and method 'onViewClicked'");
    target.mTvFaqixieyi = Utils.castView(view, R.id.tv_faqixieyi, "field 'mTvFaqixieyi'", TextView.class);
    faqixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengnuoshu, "field 'mTvChengnuoshu' and method 'onViewClicked'");
    target.mTvChengnuoshu = Utils.castView(view, R.id.tv_chengnuoshu, "field 'mTvChengnuoshu'", TextView.class);
    chengnuoshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_request, "field 'mBtRequest' and method 'onViewClicked'");
    target.mBtRequest = Utils.castView(view, R.id.bt_request, "field 'mBtRequest'", Button.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyFundActivity target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Drops the activity's view references so the bound fields no longer point at the layout.
    target.mEtName = null;
    target.mEtAge = null;
    target.mTvSex = null;
    target.mEtIdNum = null;
    target.mEtPhone = null;
    target.mEtBankNum = null;
    target.mTvGrade = null;
    target.mEtSchoolName = null;
    target.mEtMajor = null;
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

    // Each anonymous listener captured the activity, so detaching them stops the views from
    // holding the activity. The saved views are never null here, because the constructor set all
    // eight or failed.
    sexView.setOnClickListener(null);
    sexView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    titleSampleView.setOnClickListener(null);
    titleSampleView = null;
    recordSampleView.setOnClickListener(null);
    recordSampleView = null;
    photoSampleView.setOnClickListener(null);
    photoSampleView = null;
    faqixieyiView.setOnClickListener(null);
    faqixieyiView = null;
    chengnuoshuView.setOnClickListener(null);
    chengnuoshuView = null;
    requestView.setOnClickListener(null);
    requestView = null;
  }
}
