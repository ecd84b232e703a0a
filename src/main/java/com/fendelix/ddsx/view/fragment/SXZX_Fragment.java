/*
 * Shows a paged list of public news with pull-to-refresh, load-more and a right-side publish
 * action. onCreateView binds the views. init sets up the adapter and listeners and resets paging.
 * initData fetches one page and then replaces or appends the adapter data depending on mIsRefresh.
 * The refresh listener, the load-more callback and the reply handlers share mCurrentPage, hasMore
 * and mNewsItemDatas. Item clicks look up mNewsItemDatas by position, so it has to hold the
 * adapter's items in the same order.
 */
package com.fendelix.ddsx.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.NewsAdapter;
import com.fendelix.ddsx.common.adapter.VolunteersItemAdapter;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.model.NewsModel;
import com.fendelix.ddsx.model.VolunteerDetailModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.DialogUtils;
import com.fendelix.ddsx.view.activity.AllVolunteerActivity;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.PublicNewsActivity;

import java.util.ArrayList;
import java.util.List;

public class SXZX_Fragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.ll_right_action_container)
    LinearLayout mLlRightActionContainer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    Unbinder unbinder;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    private NewsAdapter mAdapter;
    private VolunteersItemAdapter mVolunteersItemAdapter;
    private RecyclerView mHeaderRecyclerView;
    /**
     * Set by the pull-to-refresh listener and cleared by the next successful reply, which then
     * replaces the adapter data instead of appending to it.
     */
    private boolean mIsRefresh;
    private List<VolunteerDetailModel> mVolunteerDetailDatas;
    /**
     * Copy of the adapter's items that item clicks read by position; cleared on refresh and in
     * init, and extended on each successful reply.
     */
    private List<NewsItemModel> mNewsItemDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It goes up by one on each successful reply and returns
     * to 1 on refresh or when the view is built again.
     */
    private int mCurrentPage = 1;
    /**
     * Starts false and is true only after a reply returned a full page; load-more requests do
     * nothing while it is false.
     */
    private boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sxzx, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // The first request is for page 1, because init has just reset mCurrentPage.
        initData(mCurrentPage);

        return rootView;
    }

    private void initData(int currentPage) {
        RxHttpUtils
                .createApi(ApiService.class)
                .getPublicNews(currentPage, 1)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<NewsModel>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // Shows the empty view; the page number and the load-more state stay as
                        // they were.
                        mEmpty.setVisibility(View.VISIBLE);
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onSuccess(NewsModel publicNews) {
                        // A reply after the view was destroyed finds its views unbound.
                        if (getView() == null) {
                            return;
                        }
                        if (mRefresh != null) {
                            mRefresh.setRefreshing(false);
                        }
                        mEmpty.setVisibility(View.GONE);
                        //更新当前页码
                        mCurrentPage++;
                        // mIsRefresh is used up here, so only the first reply after a pull
                        // replaces the data. Later load-more replies append to it.
                        if (mIsRefresh) {
                            mIsRefresh = false;
                            //下拉刷新，将新的内容设置给adapter
                            mAdapter.setNewData(publicNews.getData());
                        } else {
                            //上拉加载，将新拉取到的内容添加到adapter中
                            mAdapter.addData(publicNews.getData());
                        }
                        //集合数据更新，跳转Detail时不会空指针
                        mNewsItemDatas.addAll(publicNews.getData());

                        // A reply shorter than per_page ends paging. Example: with per_page 10, a
                        // reply of 4 items sets hasMore false and calls loadMoreEnd. A reply of
                        // exactly 10 keeps hasMore true, and an empty next page then ends paging.
                        if (publicNews.getData().size() == 0 || publicNews.getData().size() < publicNews.getPer_page()) {
                            //加载完成，没有更多内容了
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            //还有更多内容
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        if (getView() == null) {
                            return;
                        }
                        // Stops the spinner, ends a failed load-more so the page is asked for
                        // again, and shows the network error image and text in the empty view.
                        mRefresh.setRefreshing(false);
                        mAdapter.loadMoreFail();
                        mEmpty.setVisibility(View.VISIBLE);
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出错了，请检查网络！");
                    }
                });
    }

    private void init() {

        //下拉刷新
        if (mRefresh != null) {
            mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
            mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Set first so that the reply for page 1 replaces the adapter data rather than
                    // adding to it.
                    mIsRefresh = true;
                    //下拉刷新
                    if (mVolunteerDetailDatas != null) {
                        mVolunteerDetailDatas.clear();
                    } else {
                        mVolunteerDetailDatas = new ArrayList<>();
                    }
                    // The page goes back to 1 and the item list is cleared with the adapter, so
                    // positions line up before the reply, after a failed one and with the replaced
                    // adapter data.
                    mCurrentPage = 1;
                    mNewsItemDatas.clear();
                    mAdapter.setNewData(null);
                    initData(mCurrentPage);
                }
            });
        }

        // The adapter starts with no data. initData fills it, from page 1 with an empty item list
        // also when the view is built again on this fragment.
        mAdapter = new NewsAdapter(R.layout.item_news, null);
        mNewsItemDatas.clear();
        mCurrentPage = 1;
        //listview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter is attached before loadMore, which registers its load-more listener together
        // with this RecyclerView.
        mRecyclerView.setAdapter(mAdapter);
        //上拉加载更多
        loadMore();

        //RecyclerView每项添加点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mNewsItemDatas, which matches the adapter only as long as both
                // are filled from the same replies in the same order.
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                //通过intent将Instance对象传递给页面
                intent.putExtra("data", mNewsItemDatas.get(position));
                startActivity(intent);
            }
        });
        // The fragment itself handles clicks on this container, in onClick.
        mLlRightActionContainer.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; onSuccess and networkError return early, because
        // getView() is null once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right_action_container://点击发布资讯
                // Checks run in order: login, then volunteer, then confirmation. Each failing step
                // shows its own prompt and stops there.
                if (CheckLoginUtil.isLogin()) {
                    if (CheckLoginUtil.isVolunteer()) {
                        //判断志愿者是否审核通过
                        if (!CheckLoginUtil.isVolunteerConfirm()) {
                            DialogUtils.showChangeVolunteerInfoDialog(getActivity(),"修改资料","取消");
                            return;
                        }
                        Intent intent = new Intent(getActivity(), PublicNewsActivity.class);
                        startActivity(intent);
                    } else {
                        DialogUtils.showDialog(getActivity(),"去申请","取消");
                    }
                } else {
                    CheckLoginUtil.login(getActivity());
                }

                break;
            case R.id.tv_sxzx_header_more_volunteers://更多志愿者
                Intent intent = new Intent(getActivity(), AllVolunteerActivity.class);
                startActivity(intent);
                break;
        }
    }

    //加载更多
    void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Posting, even with a delay of 0, runs the request on a later pass of the main
                // thread, after the adapter's load-more callback has returned.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hasMore starts false and is cleared by a short page, so load-more sends
                        // no request until a reply has shown a full page.
                        if (!hasMore) {
                            return;
                        }
                        // Uses the page number that the last successful reply moved to. After
                        // loadMoreFail, the same page is requested again.
                        initData(mCurrentPage);
                    }
                }, 0);

            }
        }, mRecyclerView);
    }


}
