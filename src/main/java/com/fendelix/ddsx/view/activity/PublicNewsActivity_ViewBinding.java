/*
 * Finds the eight views that PublicNewsActivity binds and assigns them to its fields. The
 * next-step button and the related-project label also get click listeners that forward to
 * onViewClicked. unbind sets the fields back to null and removes those listeners.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.sendtion.xrichtext.RichTextEditor;

public class PublicNewsActivity_ViewBinding implements Unbinder {
  private PublicNewsActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewBtNextStep;

  private View viewTvRelationProject;

  @UiThread
  public PublicNewsActivity_ViewBinding(PublicNewsActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicNewsActivity_ViewBinding(final PublicNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mGv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'mGv1'", GridView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'mEtAuthor'", EditText.class);
    target.mEtNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mEtNewContent'", RichTextEditor.class);
    // Throws if the id is missing, and the message names both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'mBtNextStep' and method 'onViewClicked'");
    target.mBtNextStep = Utils.castView(view, R.id.bt_next_step, "field 'mBtNextStep'", Button.class);
    viewBtNextStep = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, which helps stop a double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mGv2 = Utils.findRequiredViewAsType(source, R.id.gv_2, "field 'mGv2'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_relation_project, "field 'mTvRelationProject' and method 'onViewClicked'");
    target.mTvRelationProject = Utils.castView(view, R.id.tv_relation_project, "field 'mTvRelationProject'", TextView.class);
    viewTvRelationProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlRelationProject = Utils.findRequiredViewAsType(source, R.id.rl_relation_project, "field 'mRlRelationProject'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicNewsActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGv1 = null;
    target.mEtTitle = null;
    target.mEtAuthor = null;
    target.mEtNewContent = null;
    target.mBtNextStep = null;
    target.mGv2 = null;
    target.mTvRelationProject = null;
    target.mRlRelationProject = null;

    // Detaching the listeners stops the views from holding a reference to the activity after
    // unbind.
    viewBtNextStep.setOnClickListener(null);
    viewBtNextStep = null;
    viewTvRelationProject.setOnClickListener(null);
    viewTvRelationProject = null;
  }
}
