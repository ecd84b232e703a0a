/*
 * Binds the home button of PublicNewsCompleteActivity, forwards its clicks to onViewClicked, and
 * undoes both on unbind.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class PublicNewsCompleteActivity_ViewBinding implements Unbinder {
  private PublicNewsCompleteActivity target;

  private View viewBtGoHomePage;

  @UiThread
  public PublicNewsCompleteActivity_ViewBinding(PublicNewsCompleteActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicNewsCompleteActivity_ViewBinding(final PublicNewsCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.bt_go_home_page, "field 'mBtGoHomePage' and method 'onViewClicked'");
    target.mBtGoHomePage = Utils.castView(view, R.id.bt_go_home_page, "field 'mBtGoHomePage'", Button.class);
    viewBtGoHomePage = view;
    // The debouncing listener ignores repeat clicks until the first one is handled. It calls the
    // no-argument onViewClicked because the target takes no view.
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
    PublicNewsCompleteActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtGoHomePage = null;

    // Removing the listener stops the button from keeping the activity reachable after unbind.
    viewBtGoHomePage.setOnClickListener(null);
    viewBtGoHomePage = null;
  }
}
