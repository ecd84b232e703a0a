/*
 * Connects the ProjectDetailActivity detail layout to the activity's fields. These include the
 * title, progress, money and count texts, four tag texts, two lists, the report, share and mark
 * actions, the confirm and update buttons, and several containers. Each lookup searches the source
 * view by id and throws if the id is missing or the view has the wrong type. Nine views also get a
 * listener that drops rapid repeated clicks, and all nine call the same onViewClicked(View) with
 * the clicked view. Those nine views are kept in private fields so that unbind, after clearing the
 * activity's fields, can detach their listeners.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  /**
   * Each of these nine fields holds a clickable view only so that unbind can remove its listener.
   * Nothing else in this class reads them.
   */
  private View tvDetailMoreProveView;

  private View tvDetailMoreNewsView;

  private View tvDetailCharityRecordDetailView;

  private View tvDetailRankingListView;

  private View reportView;

  private View shareView;

  private View markView;

  private View buttonConfirmView;

  private View buttonUpdateView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the window's decor view as the search root, so the detail layout must already be set as
    // the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    // The parameter is final because the anonymous listeners below capture it. They call that
    // activity directly, not this.target.
    this.target = target;

    View view;
    // Lookups run in order, and the first missing or mistyped id throws, which leaves every later
    // field unset.
    target.mExpandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandableText'", TextView.class);
    target.mExpandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'mExpandCollapse'", ImageButton.class);
    // mExpandableText, mExpandCollapse and mExpandTextView are three separate lookups by id.
    // Binding one of them does not bind the others.
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandTextView'", ExpandableTextView.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailProgress = Utils.findRequiredViewAsType(source, R.id.tv_detail_progress, "field 'mTvDetailProgress'", TextView.class);
    target.mPbDetailProgress = Utils.findRequiredViewAsType(source, R.id.pb_detail_progress, "field 'mPbDetailProgress'", ProgressBar.class);
    target.mRlPbContainer = Utils.findRequiredViewAsType(source, R.id.rl_pb_container, "field 'mRlPbContainer'", RelativeLayout.class);
    target.mTvDetailTargetMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_target_money, "field 'mTvDetailTargetMoney'", TextView.class);
    target.mTvDetailDonateTimes = Utils.findRequiredViewAsType(source, R.id.tv_detail_donate_times, "field 'mTvDetailDonateTimes'", TextView.class);
    target.mTvDetailDonateMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_donate_money, "field 'mTvDetailDonateMoney'", TextView.class);
    target.mTvDetailVolunteerName = Utils.findRequiredViewAsType(source, R.id.tv_detail_volunteer_name, "field 'mTvDetailVolunteerName'", TextView.class);
    target.mIvDetailTargetImage = Utils.findRequiredViewAsType(source, R.id.iv_detail_target_image, "field 'mIvDetailTargetImage'", ImageView.class);
    target.mTvTargetName = Utils.findRequiredViewAsType(source, R.id.tv_target_name, "field 'mTvTargetName'", TextView.class);
    target.mTvDetailTag1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_tag1, "field 'mTvDetailTag1'", TextView.class);
    target.mTvDetailTag2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_tag2, "field 'mTvDetailTag2'", TextView.class);
    target.mTvDetailTag3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_tag3, "field 'mTvDetailTag3'", TextView.class);
    target.mTvDetailTag4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_tag4, "field 'mTvDetailTag4'", TextView.class);
    target.mRvDetailImage = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'mRvDetailImage'", RecyclerView.class);
    target.mTvDetailProvePersion = Utils.findRequiredViewAsType(source, R.id.tv_detail_prove_persion, "field 'mTvDetailProvePersion'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type. That same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail_more_prove, "field 'mTvDetailMoreProve' and method 'onViewClicked'");
    target.mTvDetailMoreProve = Utils.castView(view, R.id.tv_detail_more_prove, "field 'mTvDetailMoreProve'", TextView.class);
    tvDetailMoreProveView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. It is the only thing onViewClicked receives that says which of
        // the nine sources fired.
        target.onViewClicked(p0);
      }
    });
    target.mRvDetailPersion = Utils.findRequiredViewAsType(source, R.id.rv_detail_persion, "field 'mRvDetailPersion'", RecyclerView.class);
    target.mTvDetailNewsNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_news_num, "field 'mTvDetailNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_more_news, "field 'mTvDetailMoreNews' and method 'onViewClicked'");
    target.mTvDetailMoreNews = Utils.castView(view, R.id.tv_detail_more_news, "field 'mTvDetailMoreNews'", TextView.class);
    tvDetailMoreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record count text is bound only as a field. Only the detail text after it gets a click
    // listener.
    target.mTvDetailCharityRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_charity_record_num, "field 'mTvDetailCharityRecordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_charity_record_detail, "field 'mTvDetailCharityRecordDetail' and method 'onViewClicked'");
    target.mTvDetailCharityRecordDetail = Utils.castView(view, R.id.tv_detail_charity_record_detail, "field 'mTvDetailCharityRecordDetail'", TextView.class);
    tvDetailCharityRecordDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_ranking_list, "field 'mTvDetailRankingList' and method 'onViewClicked'");
    target.mTvDetailRankingList = Utils.castView(view, R.id.tv_detail_ranking_list, "field 'mTvDetailRankingList'", TextView.class);
    tvDetailRankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Report, share and mark each pair an image field with a LinearLayout. The listener is set on
    // the layout, not on the image.
    target.mIvReportImg = Utils.findRequiredViewAsType(source, R.id.iv_report_img, "field 'mIvReportImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'mReport' and method 'onViewClicked'");
    target.mReport = Utils.castView(view, R.id.report, "field 'mReport'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'mIvShareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMarkImg = Utils.findRequiredViewAsType(source, R.id.iv_mark_img, "field 'mIvMarkImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mark, "field 'mMark' and method 'onViewClicked'");
    target.mMark = Utils.castView(view, R.id.mark, "field 'mMark'", LinearLayout.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This confirm button calls the shared onViewClicked(View). On the confirm list screen, the
    // button with the same id calls a no-argument handler instead.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mButtonConfirm' and method 'onViewClicked'");
    target.mButtonConfirm = Utils.castView(view, R.id.button_confirm, "field 'mButtonConfirm'", Button.class);
    buttonConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewGone1 = Utils.findRequiredViewAsType(source, R.id.view_gone1, "field 'mViewGone1'", LinearLayout.class);
    // view_gone2 and view_gone4 are fetched as plain Views with no type check, so any view class
    // passes. view_gone1, 3 and 5 must be LinearLayouts.
    target.mViewGone2 = Utils.findRequiredView(source, R.id.view_gone2, "field 'mViewGone2'");
    target.mViewGone3 = Utils.findRequiredViewAsType(source, R.id.view_gone3, "field 'mViewGone3'", LinearLayout.class);
    target.mViewGone4 = Utils.findRequiredView(source, R.id.view_gone4, "field 'mViewGone4'");
    target.mViewGone5 = Utils.findRequiredViewAsType(source, R.id.view_gone5, "field 'mViewGone5'", LinearLayout.class);
    target.mLlBtContainer = Utils.findRequiredViewAsType(source, R.id.ll_bt_container, "field 'mLlBtContainer'", LinearLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    // button_update has only a click binding and no activity field. The error text names only the
    // method, and buttonUpdateView is this class's only reference to the button.
    view = Utils.findRequiredView(source, R.id.button_update, "method 'onViewClicked'");
    buttonUpdateView = view;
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
    ProjectDetailActivity target = this.target;
    // A second unbind throws. Clearing target first ensures the fields below are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, none of the activity's bound fields points at a view.
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mExpandTextView = null;
    target.mTvDetailTitle = null;
    target.mTvDetailProgress = null;
    target.mPbDetailProgress = null;
    target.mRlPbContainer = null;
    target.mTvDetailTargetMoney = null;
    target.mTvDetailDonateTimes = null;
    target.mTvDetailDonateMoney = null;
    target.mTvDetailVolunteerName = null;
    target.mIvDetailTargetImage = null;
    target.mTvTargetName = null;
    target.mTvDetailTag1 = null;
    target.mTvDetailTag2 = null;
    target.mTvDetailTag3 = null;
    target.mTvDetailTag4 = null;
    target.mRvDetailImage = null;
    target.mTvDetailProvePersion = null;
    target.mTvDetailMoreProve = null;
    target.mRvDetailPersion = null;
    target.mTvDetailNewsNum = null;
    target.mTvDetailMoreNews = null;
    target.mTvDetailCharityRecordNum = null;
    target.mTvDetailCharityRecordDetail = null;
    target.mTvDetailRankingList = null;
    target.mIvReportImg = null;
    target.mReport = null;
    target.mIvShareImg = null;
    target.mShare = null;
    target.mIvMarkImg = null;
    target.mMark = null;
    target.mButtonConfirm = null;
    target.mViewGone1 = null;
    target.mViewGone2 = null;
    target.mViewGone3 = null;
    target.mViewGone4 = null;
    target.mViewGone5 = null;
    target.mLlBtContainer = null;
    target.mEmpty = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener captures the
    // activity, so one left attached would keep the activity reachable from its view.
    tvDetailMoreProveView.setOnClickListener(null);
    tvDetailMoreProveView = null;
    tvDetailMoreNewsView.setOnClickListener(null);
    tvDetailMoreNewsView = null;
    tvDetailCharityRecordDetailView.setOnClickListener(null);
    tvDetailCharityRecordDetailView = null;
    tvDetailRankingListView.setOnClickListener(null);
    tvDetailRankingListView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    markView.setOnClickListener(null);
    markView = null;
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
    // The update button is detached the same way, even though no activity field refers to it.
    buttonUpdateView.setOnClickListener(null);
    buttonUpdateView = null;
  }
}
