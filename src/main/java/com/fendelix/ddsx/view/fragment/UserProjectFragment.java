/*
 * Shows one page-by-page list of the user's projects in a swipe-to-refresh list, filtered by a
 * type from 0 to 4 that is mapped to the status string "" or "1" to "4" sent with each request.
 * init wires the refresh gesture, sends the first request and builds the adapter, and loadMore
 * asks for the next page when the list scrolls to its end. Every request goes through initData,
 * whose callbacks append or replace rows, advance mCurrentPage, set hasMore and switch the empty
 * view. mDataBeans is kept in step with the adapter's rows so that a tap can look up the tapped
 * item by position.
 */
package com.fendelix.ddsx.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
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
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.UserProjectAdapter;
import com.fendelix.ddsx.model.UserProjectModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor takes the list type and keeps it in a field and in the fragment arguments, from
 * which a fragment that the system builds again through the no-argument constructor reads it. The
 * lint check for this constructor shape is suppressed.
 */
@SuppressLint("ValidFragment")
public class UserProjectFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Created in init with no rows and filled only by the response handlers in initData.
     */
    BaseQuickAdapter mAdapter;
    Unbinder unbinder;
    int type;
    int status;
    /**
     * Holds the same items as the adapter rows in the same order; the click handler reads it by
     * adapter position, so every add to or reset of the adapter is matched here.
     */
    List<UserProjectModel.DataBean> mDataBeans = new ArrayList<>();
    /**
     * The next page to request: it starts at 1 and goes up by one after each successful response,
     * so after pages 1 and 2 have loaded it is 3.
     */
    private int mCurrentPage = 1;
    /**
     * Set by the swipe gesture and cleared by the next successful response, which then replaces
     * the rows with setNewData instead of appending.
     */
    private boolean isRefresh;
    /**
     * False until a response shows a full page; while false, load-more requests send nothing.
     */
    private boolean hasMore;

    public UserProjectFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    /**
     * Used when the system builds the fragment again; type then comes from the arguments bundle in
     * onCreateView.
     */
    public UserProjectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments bundle, not the constructor field, is the source of type, so a rebuilt
        // fragment gets the same filter.
        type = getArguments().getInt("type");
        init();
        LinearLayout linearLayout = view.findViewById(R.id.ll_study_check_title);
        // The shared layout carries a title row that this list does not use.
        linearLayout.setVisibility(View.GONE);
        return view;
    }

    private void init() {
        // The adapter below is new, so paging and the mirrored list start again with it.
        mCurrentPage = 1;
        mDataBeans.clear();
        if(mRefresh!=null){
            mRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
            mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Paging, the mirrored list and the adapter's rows are reset before page 1 is
                    // requested, so no row is left without its item before the reply or after a
                    // failed one, and that response replaces the rows rather than extending them.
                    isRefresh = true;
                    mCurrentPage = 1;
                    mDataBeans.clear();
                    mAdapter.setNewData(null);
                    switch (type) {
                        case 0:
                            initData("", mCurrentPage);
                            break;
                        case 1:
                            initData("1", mCurrentPage);
                            break;
                        case 2:
                            initData("2", mCurrentPage);
                            break;
                        case 3:
                            initData("3", mCurrentPage);
                            break;
                        case 4:
                            initData("4", mCurrentPage);
                            break;
                    }
                }
            });
        }

        // First request, for page 1. A type outside 0 to 4 matches no case, so no request is sent
        // and the list stays empty.
        switch (type) {
            case 0:
                initData("", mCurrentPage);
                break;
            case 1:
                initData("1", mCurrentPage);
                break;
            case 2:
                initData("2", mCurrentPage);
                break;
            case 3:
                initData("3", mCurrentPage);
                break;
            case 4:
                initData("4", mCurrentPage);
                break;
        }
        // Starts with no rows; the first response fills it through addData, since isRefresh is
        // still false.
        mAdapter = new UserProjectAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_4dp);
        dividerItemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // Must run after mAdapter is assigned, since it registers the load-more listener on it.
        loadMore();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                // all_type is checked before type, so an item with all_type 3 opens with pageType
                // 3 even when its type equals Config.PROJECT_TYPE_MORE; only items whose all_type
                // is neither 2 nor 3 fall through to the type check.
                if(mDataBeans.get(position).getAll_type()==2){
                    intent.putExtra("pageType", 2);
                } else if (mDataBeans.get(position).getAll_type()==3) {
                    intent.putExtra("pageType", 3);
                }else if (mDataBeans.get(position).getType() == Config.PROJECT_TYPE_MORE) {
                    intent.putExtra("pageType", 1);
                } else {
                    intent.putExtra("pageType", 0);
                }
                intent.putExtra("id",mDataBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initData(String status, int page) {
        RxHttpUtils
                .createApi(ApiService.class)
                .getUserProject(MyApplication.token, status, page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<UserProjectModel>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // Any server error shows the empty view, whatever page was being loaded,
                        // but leaves its image and text as they are.
                        mEmpty.setVisibility(View.VISIBLE);
                        if(mRefresh!=null){
                            mRefresh.setRefreshing(false);
                        }

                    }

                    @Override
                    protected void onSuccess(UserProjectModel userProjectModel) {
                        if(mRefresh!=null){
                            mRefresh.setRefreshing(false);
                        }

                        try {
                            // mCurrentPage has not yet been increased, so this tests the page just
                            // received: an empty page 1 shows the empty view, while an empty later
                            // page keeps the loaded rows visible. An exception here, such as from
                            // a null data list or an unbound view, is swallowed.
                            if (mCurrentPage == 1 && userProjectModel.getData().size() < 1) {
                                mEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                        // Advances to the next page before the rows are added, so a later
                        // load-more asks for the following page.
                        mCurrentPage++;
                        mDataBeans.addAll(userProjectModel.getData());
                        if (isRefresh) {
                            isRefresh = false;
                            mAdapter.setNewData(userProjectModel.getData());
                        } else {
                            mAdapter.addData(userProjectModel.getData());
                        }
                        // A page counts as full when it has at least per_page items: with per_page
                        // 10, 10 items keep load-more going, while 7 or 0 items end it and show
                        // the adapter's end state.
                        if (userProjectModel.getData().size() != 0 && userProjectModel.getData().size() >= userProjectModel.getPer_page()) {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        }

                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        // A response that arrives after the view was destroyed finds the bound
                        // views null, so it is dropped here.
                        if (getView() == null) {
                            return;
                        }
                        mRefresh.setRefreshing(false);
                        // A failed load-more ends, so the page is asked for again.
                        mAdapter.loadMoreFail();
                        mEmpty.setVisibility(View.VISIBLE);
                        // Swaps the empty view's picture and text to the network error ones; they
                        // stay that way for later server errors too, since onError does not reset
                        // them.
                        mIvEmpty.setImageResource(R.drawable.network_error);
                        mTvEmpty.setText("网络出问题了，请检查网络！");
                    }
                });
    }

    void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting with no delay runs the request on a later pass of the main thread's
                // queue rather than inside the adapter's callback.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //数据不足一页，全部加载完毕
                        if (!hasMore) {
                            return;
                        }
                        hasMore = true;
                        //执行刷新数据操作
                        switch (type) {
                            case 0:
                                initData("", mCurrentPage);
                                break;
                            case 1:
                                initData("1", mCurrentPage);
                                break;
                            case 2:
                                initData("2", mCurrentPage);
                                break;
                            case 3:
                                initData("3", mCurrentPage);
                                break;
                            case 4:
                                initData("4", mCurrentPage);
                                break;
                        }
                    }
                }, 0);
            }
        }, mRecyclerView);
        // Called while the adapter still has no rows, straight after the listener is registered.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views. The mRefresh checks in the response handlers, the try around
        // the empty view on success and the early return on a network error cover responses that
        // arrive after this.
        unbinder.unbind();
    }
}
