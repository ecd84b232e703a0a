/*
 * Connects an AllVolunteerActivity to its layout. It looks up a RecyclerView and four TextViews
 * into the activity's fields. It also sends clicks on the fl_provence, fl_city, fl_county and
 * fl_town views to the activity's one onViewClicked handler. The constructor does all the binding,
 * and unbind undoes it once so the views stop holding the activity.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class AllVolunteerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as a sign that the binding is already spent.
   */
  private AllVolunteerActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the next three fields do the same
   * for the other clickable views.
   */
  private View view2131297202;

  private View view2131297177;

  private View view2131297189;

  private View view2131297204;

  @UiThread
  public AllVolunteerActivity_ViewBinding(AllVolunteerActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVolunteerActivity_ViewBinding(final AllVolunteerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws with the quoted field name, rather than
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProvence = Utils.findRequiredViewAsType(source, R.id.provence, "field 'mProvence'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mCounty = Utils.findRequiredViewAsType(source, R.id.county, "field 'mCounty'", TextView.class);
    target.mTown = Utils.findRequiredViewAsType(source, R.id.town, "field 'mTown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_provence, "method 'onViewClicked'");
    view2131297202 = view;
    // The debouncing listener drops a second click posted before the first is handled. All four
    // handlers pass the clicked view, so onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_city, "method 'onViewClicked'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_county, "method 'onViewClicked'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_town, "method 'onViewClicked'");
    view2131297204 = view;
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
    AllVolunteerActivity target = this.target;
    // A second call fails here instead of quietly detaching nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProvence = null;
    target.mCity = null;
    target.mCounty = null;
    target.mTown = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so a view that
    // outlives it does not keep it in memory.
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
