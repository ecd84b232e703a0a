/*
 * Shows the news items for one project in a vertical list and opens a detail screen when an item
 * is tapped. onCreate binds the views, then init reads the project id and sets up the adapter and
 * click handler, then initData requests that project's news. A successful response fills both
 * mDatas and the adapter, and it switches the empty view on or off. The click handler indexes
 * mDatas, so its positions match the list handed to setNewData.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.common.adapter.NewsAdapter;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.model.NewsModel;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.List;

public class ProjectNewsActivity extends BaseDetailActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    private NewsAdapter mAdapter;
    private List<NewsItemModel> mDatas;
    private int mId;

    /**
     * Sets the layout that ButterKnife.bind in onCreate searches for the bound views.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_news);
        setTitleName("相关资讯");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before init, which uses mRecyclerView. init must run before initData,
        // whose callback needs mAdapter and whose request needs mId.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        ApiService api = RxHttpUtils.createApi(ApiService.class);
        // Only page 1 is requested. The error callback is empty, so a failed request leaves the
        // list without rows and mEmpty in its layout state.
        api.getNews(mId,1).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<NewsModel>() {
            @Override
            protected void onError(String errorMsg) {

            }

            @Override
            protected void onSuccess(NewsModel model) {
                // For example, 0 items shows mEmpty and 3 items hides it.
                if (model.getData().size() < 1){
                    mEmpty.setVisibility(View.VISIBLE);
                }else {
                    mEmpty.setVisibility(View.GONE);
                }
                // Kept so the click handler can look up the tapped item by position.
                mDatas = model.getData();
                mAdapter.setNewData(mDatas);
            }
        });

    }

    private void init() {
        // Falls back to 0 when the launching intent carries no "id" extra.
        mId = getIntent().getIntExtra("id", 0);
        // Starts with no data; rows appear only after initData succeeds.
        mAdapter = new NewsAdapter(R.layout.item_news, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows exist only once onSuccess has set mDatas, so position always indexes a
                // filled list.
                Intent intent = new Intent(ProjectNewsActivity.this, NewsDetailActivity.class);
                // NewsItemModel is Serializable. The item travels under the "data" key.
                intent.putExtra("data", mDatas.get(position));
                startActivity(intent);
            }
        });
    }
}
