/*
 * Connects AwaitVolunteerActivity to its layout. The constructor finds both buttons, stores them
 * in the activity's fields and routes their clicks to onViewClicked with the tapped view. unbind
 * undoes all of this. The one-argument constructor searches the activity's decor view, so the
 * activity must set its layout before binding.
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

public class AwaitVolunteerActivity_ViewBinding implements Unbinder {
  private AwaitVolunteerActivity target;

  /**
   * Kept so that unbind can remove the click listener from the change-info button; the next field
   * does the same for the help button.
   */
  private View view2131296305;

  private View view2131296311;

  @UiThread
  public AwaitVolunteerActivity_ViewBinding(AwaitVolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwaitVolunteerActivity_ViewBinding(final AwaitVolunteerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this ID, and this text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_change_volunteer_info, "field 'mBtChangeVolunteerInfo' and method 'onViewClicked'");
    target.mBtChangeVolunteerInfo = Utils.castView(view, R.id.bt_change_volunteer_info, "field 'mBtChangeVolunteerInfo'", Button.class);
    view2131296305 = view;
    // The debouncing listener drops a second tap that arrives before the main thread has handled
    // the first, so one quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_help, "field 'mBtHelp' and method 'onViewClicked'");
    target.mBtHelp = Utils.castView(view, R.id.bt_help, "field 'mBtHelp'", Button.class);
    view2131296311 = view;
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
    AwaitVolunteerActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtChangeVolunteerInfo = null;
    target.mBtHelp = null;

    // Removing the listeners means the buttons no longer hold a reference that leads back to the
    // activity after unbind.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
