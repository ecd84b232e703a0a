/*
 * Connects the list, the count text, the confirm button and the empty layout to the fields of
 * ProjectConfirmActivity. It sends each button click to the activity's no-argument onViewClicked
 * through a listener that drops rapid repeated clicks. unbind clears the fields and then detaches
 * that listener.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ProjectConfirmActivity_ViewBinding implements Unbinder {
  private ProjectConfirmActivity target;

  private View buttonConfirmView;

  @UiThread
  public ProjectConfirmActivity_ViewBinding(ProjectConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectConfirmActivity_ViewBinding(final ProjectConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvConfirmCount = Utils.findRequiredViewAsType(source, R.id.tv_confirm_count, "field 'mTvConfirmCount'", TextView.class);
    // The button is looked up once as a plain View. castView then checks that it is a Button, and
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onViewClicked'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
    // The button is kept here so that unbind can still reach it and remove its listener after
    // target.mButtonConfirm has been nulled.
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConfirmActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvConfirmCount = null;
    target.mButtonConfirm = null;
    target.mEmpty = null;

    // The anonymous listener holds the activity. Removing it stops the button from keeping the
    // activity reachable.
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
  }
}
