/*
 * Shows a paged ranking list for the id passed in the "id" extra. init sets up the recycler view
 * and the load-more listener, then onCreate requests page 1. Each successful reply appends its
 * rows, moves mCurrentPage on by one and sets hasMore from whether a full page came back; later
 * pages are requested when the adapter asks for more and hasMore is true. A failed first page
 * turns the empty view into a network-error notice, while a failed later page marks the load-more
 * as failed.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.LoveRankAdapter;
import com.fendelix.ddsx.model.LoveRankModel;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.ArrayList;
import java.util.List;

public class LoveRankActivity extends BaseDetailActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    private LoveRankAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and goes up only after a successful reply, so a failed
     * page is requested again with the same number.
     */
    private int mCurrentPage = 1;
    private List<LoveRankModel.DataBean> mRankDatas = new ArrayList<>();
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, which uses the bound recycler view.
        ButterKnife.bind(this);
        init();
        initData(mCurrentPage);
    }

    private void initData(int page) {
        RxHttpUtils.createApi(ApiService.class).getLoveRank(mId,page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<LoveRankModel>() {
                    @Override
                    protected void onSuccess(LoveRankModel model) {
                        // A failed reply carries no list; it is taken as a failed request.
                        if (model.getData() == null) {
                            networkError(null);
                            return;
                        }
                        //判断是否有数据或该页面是否全部是空的
                        try {
                            // The empty view shows only when the first page returns nothing.
                            if (mCurrentPage == 1 && model.getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        // Incremented before the rows are added and before the page-size check;
                        // the next request, from the load-more listener, uses the new value.
                        mCurrentPage++;
                        mAdapter.addData(model.getData());
                        // A short page ends loading. With per_page 10, a reply of 10 rows keeps
                        // hasMore true, while 4 or 0 rows set it false and show the end footer.
                        if (model.getData().size() == 0 || model.getData().size() < model.getPer_page()) {
                            //如果集合长度为0或小于每页请求长度，说明数据已经加载完成，则调整为没有更多
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            //还有没有加载完的数据
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        // A later page's failure keeps the rows shown and fails the load-more, so
                        // it can be asked for again.
                        if (mCurrentPage > 1) {
                            mAdapter.loadMoreFail();
                            return;
                        }
                        // A network failure of the first page switches the empty view to the
                        // network-error image and text. onError shows nothing.
                        mEmpty.setVisibility(View.VISIBLE);
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出错了，请检查网络！");
                    }
                });
    }

    private void init() {
        // Read before the first request, since initData sends mId; an absent extra sends 0.
        mId = getIntent().getIntExtra("id", 0);
        // The adapter starts with no data; rows come only through addData in initData.
        mAdapter = new LoveRankAdapter(R.layout.item_love_rank, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        loadMore();
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_love_rank);
        setTitleName("爱心排行榜");
    }

    /**
     * Starts false, so no load-more request runs until a reply has shown that a full page came
     * back.
     */
    private boolean hasMore = false;

    //加载更多
    void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting with no delay runs the check and the request on a later pass of the UI
                // thread's message queue, not inside the adapter's callback.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasMore) {//没有更多
                            return;
                        }
                        hasMore = true;
                        initData(mCurrentPage);
                    }
                }, 0);
            }
        }, mRecyclerView);
        //数据不满一页时不触发加载更多
        mAdapter.disableLoadMoreIfNotFullPage();
    }
}
