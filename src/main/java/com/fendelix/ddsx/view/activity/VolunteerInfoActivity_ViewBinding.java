/*
 * Connects VolunteerInfoActivity's fields to the views in its layout and sends clicks on its three
 * buttons to the activity's onViewClicked. Each button's view is kept in a field so that unbind
 * can remove its listener. Unbind also nulls the activity's view fields and may run only once per
 * binding.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class VolunteerInfoActivity_ViewBinding implements Unbinder {
  private VolunteerInfoActivity target;

  private View requestHelpView;

  private View updateNewsView;

  private View updateVolunteerInfoView;

  @UiThread
  public VolunteerInfoActivity_ViewBinding(VolunteerInfoActivity target) {
    // With no explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerInfoActivity_ViewBinding(final VolunteerInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or of another type, naming the field in the
    // message. A layout change that drops a view therefore fails at bind time instead of at first
    // use.
    target.mVolunteerId = Utils.findRequiredViewAsType(source, R.id.volunteer_id, "field 'mVolunteerId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_request_help, "field 'mBtRequestHelp' and method 'onViewClicked'");
    target.mBtRequestHelp = Utils.castView(view, R.id.bt_request_help, "field 'mBtRequestHelp'", Button.class);
    requestHelpView = view;
    // The debouncing listener drops further clicks that arrive quickly after one is handled, so a
    // double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_news, "field 'mBtUpdateNews' and method 'onViewClicked'");
    target.mBtUpdateNews = Utils.castView(view, R.id.bt_update_news, "field 'mBtUpdateNews'", Button.class);
    updateNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_volunteer_info, "field 'mBtUpdateVolunteerInfo' and method 'onViewClicked'");
    target.mBtUpdateVolunteerInfo = Utils.castView(view, R.id.bt_update_volunteer_info, "field 'mBtUpdateVolunteerInfo'", Button.class);
    updateVolunteerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used before any field is touched.
    this.target = null;

    target.mVolunteerId = null;
    target.mBtRequestHelp = null;
    target.mBtUpdateNews = null;
    target.mBtUpdateVolunteerInfo = null;

    // Removing each listener drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    requestHelpView.setOnClickListener(null);
    requestHelpView = null;
    updateNewsView.setOnClickListener(null);
    updateNewsView = null;
    updateVolunteerInfoView.setOnClickListener(null);
    updateVolunteerInfoView = null;
  }
}
