/*
 * Shows a paged list of records for the id passed in the "id" extra, appending each page as it
 * arrives. onCreate reads the id, init sets up the RecyclerView, adapter and load-more listener,
 * and then the first page is fetched. Scrolling to the end fetches the next page while hasMore is
 * true. mCurrentPage only advances after a page succeeds, so a failed page is asked for again with
 * the same number.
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
import com.fendelix.ddsx.common.adapter.LoveListAdapter;
import com.fendelix.ddsx.model.LoveListModel;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.ArrayList;
import java.util.List;

public class ProjectCharityRecordActivity extends BaseDetailActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Next page to request, starting at 1; networkError also reads it to tell whether any page has
     * loaded.
     */
    private int mCurrentPage = 1;
    /**
     * Stays false until a page shows that more exist, so load-more requests before the first reply
     * do nothing.
     */
    private boolean hasMore;
    private LoveListAdapter mAdapter;
    /**
     * Id from the intent, 0 when missing, sent with every page request.
     */
    private int mCid;
    private List<LoveListModel.DataBean> mDataBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mCid = getIntent().getIntExtra("id", 0);
        init();
        initData(mCurrentPage);
    }

    private void initData(int page) {
        RxHttpUtils.createApi(ApiService.class)
                .getLoveList(mCid, page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<LoveListModel>() {
                    @Override
                    protected void onSuccess(LoveListModel loveListModel) {
                        // A failed reply carries no list; it is taken as a failed request.
                        if (loveListModel.getData() == null) {
                            networkError(null);
                            return;
                        }
                        // Only the first page decides the empty view; an empty later page just
                        // ends loading.
                        if (mCurrentPage == 1 && loveListModel.getData().size() < 1) {
                            mEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mEmpty.setVisibility(View.GONE);
                        }
                        mCurrentPage++;
                        mDataBeans.addAll(loveListModel.getData());
                        mAdapter.addData(loveListModel.getData());
                        // A page shorter than the server's per_page is the last one. For example,
                        // with per_page 10 a reply of 7 rows ends loading, while 10 rows allow
                        // another request.
                        if (loveListModel.getData().size() == 0 || loveListModel.getData().size() < loveListModel.getPer_page()) {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void networkError(String msg) {
                        // A later page's failure keeps the rows shown and fails the load-more, so
                        // it can be asked for again.
                        if (mCurrentPage > 1) {
                            mAdapter.loadMoreFail();
                            return;
                        }
                        // On a network failure of the first page the empty view is reused with an
                        // error image and text.
                        mEmpty.setVisibility(View.VISIBLE);
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出问题了，请检查网络！");
                    }
                });
    }

    private void init() {
        // Starts with no rows; rows only enter through addData in initData.
        mAdapter = new LoveListAdapter(R.layout.item_love_list, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        loadMore();
    }

    @Override
    protected void onActivityCreate(Bundle bundle) {
        setContentView(R.layout.activity_project_charity_record);
        setTitleName("爱心记录");
    }

    /**
     * Registers the load-more callback. The request is posted to the list's message queue rather
     * than run inside the adapter's callback.
     */
    void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasMore) {
                            return;
                        }
                        hasMore = true;
                        initData(mCurrentPage);
                    }
                }, 0);
            }
        }, mRecyclerView);
        // Turns load-more off while the rows do not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage();
    }
}
