/*
 * Binds the views of SXQZ_DetailFragment from its inflated layout and sends clicks on the rules
 * row and the help button to onViewClicked. The constructor fills each annotated field;
 * findRequiredView throws when an id is missing from the layout. It keeps the two clicked views so
 * that unbind can remove their listeners. unbind clears every field and works once; a second call
 * throws IllegalStateException.
 */
package com.fendelix.ddsx.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class SXQZ_DetailFragment_ViewBinding implements Unbinder {
  private SXQZ_DetailFragment target;

  private View view2131296539;

  private View view2131296318;

  @UiThread
  public SXQZ_DetailFragment_ViewBinding(final SXQZ_DetailFragment target, View source) {
    this.target = target;

    View view;
    target.mIvSsqzImage = Utils.findRequiredViewAsType(source, R.id.iv_ssqz_image, "field 'mIvSsqzImage'", ImageView.class);
    target.mTvSsqzDesc = Utils.findRequiredViewAsType(source, R.id.tv_ssqz_desc, "field 'mTvSsqzDesc'", TextView.class);
    target.mTvSsqzReadLaw = Utils.findRequiredViewAsType(source, R.id.tv_ssqz_read_law, "field 'mTvSsqzReadLaw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sxqz_read_law_container, "field 'mLlSxqzReadLawContainer' and method 'onViewClicked'");
    target.mLlSxqzReadLawContainer = Utils.castView(view, R.id.ll_sxqz_read_law_container, "field 'mLlSxqzReadLawContainer'", LinearLayout.class);
    view2131296539 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ssqz_request_help, "field 'mBtSsqzRequestHelp' and method 'onViewClicked'");
    target.mBtSsqzRequestHelp = Utils.castView(view, R.id.bt_ssqz_request_help, "field 'mBtSsqzRequestHelp'", Button.class);
    view2131296318 = view;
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
    SXQZ_DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeated unbind.
    this.target = null;

    target.mIvSsqzImage = null;
    target.mTvSsqzDesc = null;
    target.mTvSsqzReadLaw = null;
    target.mLlSxqzReadLawContainer = null;
    target.mBtSsqzRequestHelp = null;

    // The listeners are detached so that the views no longer reach the fragment after the binding
    // is released.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
