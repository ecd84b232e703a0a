/*
 * Binds the one button of BeVolunteerActivity. The constructor finds the button, casts it to
 * Button and sends its clicks to the no-argument onViewClicked. unbind clears the field and the
 * listener, and it may run only once.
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

public class BeVolunteerActivity_ViewBinding implements Unbinder {
  private BeVolunteerActivity target;

  private View view2131296304;

  @UiThread
  public BeVolunteerActivity_ViewBinding(BeVolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeVolunteerActivity_ViewBinding(final BeVolunteerActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the ID, so a layout change shows up at bind
    // time instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.bt_be_volunteer, "field 'mBtBeVolunteer' and method 'onViewClicked'");
    target.mBtBeVolunteer = Utils.castView(view, R.id.bt_be_volunteer, "field 'mBtBeVolunteer'", Button.class);
    view2131296304 = view;
    // Debounced so that a quick double tap opens the application form only once.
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
    BeVolunteerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtBeVolunteer = null;

    // The listener is removed and the stored view is dropped, so neither keeps the activity
    // reachable.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
