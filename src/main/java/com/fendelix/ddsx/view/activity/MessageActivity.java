/*
 * Shows the user's in-app letters as a paged list and lets them delete one by swiping it. initData
 * asks ApiService for page mCurrentPage, 10 letters per page, and appends each answer to the
 * adapter's list. The load-more listener raises the page and calls initData again. A swipe menu's
 * delete button asks the server to delete the letter and removes the row only if the server
 * reports success. After each change the list and the empty view swap visibility, and the radio
 * group decides which of the two the current tab shows.
 */
package com.fendelix.ddsx.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.MessageAdapter;
import com.fendelix.ddsx.model.MessageListModel;
import com.fendelix.ddsx.model.NumberModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.view.view.TitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    private SwipeMenuRecyclerView mRecyclerView;
    private MessageAdapter mMessageAdapter;
    /**
     * 1-based page number sent with each list request; only the load-more listener changes it, so
     * pages are fetched in order 1, 2, 3 and so on.
     */
    private int mCurrentPage = 1;
    private TitleBar mTitleBar;
    private View mEmptyView;
    private RadioGroup mRadioGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // init must run before setTitle because it is what assigns mTitleBar; initData then loads
        // the first page.
        init();
        mTitleBar.setTitle("我的消息");
        initData();
    }

    private void init() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mTitleBar = findViewById(R.id.ll_title);
        mTitleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        mMessageAdapter = new MessageAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEmptyView = findViewById(R.id.ll_empty);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The message tab always shows the empty view whatever the adapter holds; the
                // notify tab shows the list only when the adapter has at least one letter.
                switch (checkedId) {
                    case R.id.radio_message:
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_notify:
                        if (mMessageAdapter.getData() == null || mMessageAdapter.getData().size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
//        设置侧滑的监听
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
//        适配item点击
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The item click listener does nothing, so tapping a row has no effect; only the swipe
        // menu acts on rows.
        mRecyclerView.setSwipeItemClickListener(mSwipeItemClickListener);
        mRecyclerView.setAdapter(mMessageAdapter);
//        加载更多的设置
        mRecyclerView.useDefaultLoadMore();
        mRecyclerView.setLoadMoreListener(mLoadMoreListener);
    }

    //     加载更多的监听
    SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is raised before the request, so after page 1 the next call asks for page
            // 2.
            mCurrentPage += 1;
            initData();
        }
    };

    //         菜单创建器。
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The button width is read from a dimension resource and converted to pixels.
            int width = getResources().getDimensionPixelSize(R.dimen._100dp);
            // 高度用 MATCH_PARENT，保持和Item一样高
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageActivity.this)
                        .setBackground(R.color.red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the right menu gets an item, and the same single delete button is built for
                // every view type.
                swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
            }
        }
    };
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
// 先关闭菜单
            menuBridge.closeMenu();

// 获取Item的position。
            final int adapterPosition = menuBridge.getAdapterPosition();
//            删除操作
            RxHttpUtils.createApi(ApiService.class)
                    .delInternalLetter(MyApplication.token, mMessageAdapter.getItem(adapterPosition).getId() + "")
                    .compose(Transformer.<NumberModel>switchSchedulers())
                    .subscribe(new CommonObserver<NumberModel>() {
                        @Override
                        protected void onSuccess(NumberModel numberModel) {
                            // Only status 1 removes the row; any other status leaves the list
                            // unchanged, though visibility is still rechecked below.
                            if (numberModel != null && numberModel.getStatus() == 1) {
                                mMessageAdapter.getData().remove(adapterPosition);
                                mMessageAdapter.notifyDataSetChanged();
                            }
                            // Deleting the last letter leaves the list empty, so the empty view
                            // replaces the list.
                            if (mMessageAdapter.getData() == null
                                    || mMessageAdapter.getData().size() == 0){
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {

                        }
                    });
        }
    };

    private SwipeItemClickListener mSwipeItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
        }
    };

    private void initData() {
        // Asks for page mCurrentPage with a page size of 10, sending the token held in
        // MyApplication.
        RxHttpUtils.createApi(ApiService.class)
                .getInternalLetter(MyApplication.token, mCurrentPage, 10)
                .compose(Transformer.<MessageListModel>switchSchedulers())
                .subscribe(new CommonObserver<MessageListModel>() {
                    @Override
                    protected void onSuccess(MessageListModel messageListModel) {
                        // An answer missing any level of the nested data is ignored, with no list
                        // update and no call to loadMoreFinish.
                        if (messageListModel != null && messageListModel.getData() != null
                                && messageListModel.getData().getData() != null) {
                            List<MessageListModel.DataBeanX.DataBean> currentData = messageListModel.getData().getData();
                            List<MessageListModel.DataBeanX.DataBean> data = mMessageAdapter.getData();
                            // The adapter may hold no list before its first setData, so a new one
                            // is started.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            // New letters are appended, so pages build up. Example: page 1 brings
                            // 10 and page 2 brings 4, giving 14 rows and loadMoreFinish(false,
                            // false) because 4 is below 10.
                            data.addAll(currentData);
                            if (data.size() != 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            mMessageAdapter.setData(data);
                            mMessageAdapter.notifyDataSetChanged();
                            // A page holding fewer than 10 letters is the last one.
                            mRecyclerView.loadMoreFinish(false, currentData.size() >= 10);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request reports a load-more error with code 0, and the footer
                        // shows the message.
                        mRecyclerView.loadMoreError(0, "请求失败");
                    }
                });
    }
}
