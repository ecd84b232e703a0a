/*
 * Connects UserIdeaActivity to its layout. It finds the feedback field and the submit button by
 * id, assigns them to the activity, and forwards button clicks to onViewClicked; unbind clears
 * those fields and the listener.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class UserIdeaActivity_ViewBinding implements Unbinder {
  private UserIdeaActivity target;

  private View viewBtSubmit;

  @UiThread
  public UserIdeaActivity_ViewBinding(UserIdeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIdeaActivity_ViewBinding(final UserIdeaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so a
    // mismatched layout is caught when binding.
    target.mEtIdeaContent = Utils.findRequiredViewAsType(source, R.id.et_idea_content, "field 'mEtIdeaContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
    // Debouncing drops a repeat click that arrives before the listener re-enables itself, which
    // works alongside the activity's isSubmit flag.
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
    UserIdeaActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtIdeaContent = null;
    target.mBtSubmit = null;

    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
