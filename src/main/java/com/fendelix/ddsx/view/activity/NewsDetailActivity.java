/*
 * Detail screen for a news item. onCreate fills the header text views and loads the content, plus
 * an optional video, into the web view. It then prepares the related-project list and fetches that
 * list only when the item names projects. The fetched list is kept in mDatas and handed to the
 * adapter, so the click handler reads the same list by position.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.common.adapter.NewsAboutProjectAdapter;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.model.ProjectModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.List;

/**
 * Shows the news item from the "data" extra: title, author, date and its HTML content, then the
 * projects named by its comma-joined project_id. A project row opens project detail.
 */
public class NewsDetailActivity extends BaseDetailActivity {
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_news_author)
    TextView mTvNewsAuthor;
    @BindView(R.id.tv_news_time)
    TextView mTvNewsTime;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_about_project)
    TextView mTvAboutProject;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NewsAboutProjectAdapter mAdapter;
    /**
     * Null until a fetch succeeds; row clicks index into this list.
     */
    private List<ProjectItemModel> mDatas;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_detail);
        setTitleName("资讯详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's views, so it comes after super.onCreate; the bound fields
        // are null before this line.
        ButterKnife.bind(this);
        NewsItemModel model = (NewsItemModel) getIntent().getSerializableExtra("data");
        // The home news cards may hand over a null item; there is nothing to show then.
        if (model == null) {
            finish();
            return;
        }
        mTvNewsTitle.setText(model.getTitle());
        mTvNewsAuthor.setText(model.getAuthor());
        mTvNewsTime.setText(StringUtils.formatTime(model.getDate()));
        String content = StringUtils.formatString(model.getContent());
        // A video, if present, goes after the text as an HTML5 video element at full width with
        // player controls.
        if (!StringUtils.isEmpty(model.getVideo())) {
            content += "<video style=\"width:100%\" controls=\"controls\" src=\"" + model.getVideo() + "\"></video>";
        }
        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, relative links and images in the content cannot resolve against
        // any site; the text is read as UTF-8.
        mWebview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // The adapter is set up before the fetch, so onSuccess always finds mAdapter in place.
        init();
        // With no project_id, no request is made and the heading keeps the visibility the layout
        // gives it.
        if (!StringUtils.isEmpty(model.getProject_id())) {
            initData(model.getProject_id());
        }
    }

    private void init() {
        mAdapter = new NewsAboutProjectAdapter(R.layout.item_search_detail, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Nested scrolling is turned off so the list moves with the surrounding page rather than
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // pageType as the volunteer project list gives it: project type 3 gives 1, others 0.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewsDetailActivity.this, ProjectDetailActivity.class);
                // position indexes mDatas, the same list the adapter shows, so rows and data stay
                // aligned.
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("pageType", mDatas.get(position).getType() == 3 ? 1 : 0);
                startActivity(intent);
            }
        });
    }

    private void initData(String projectIds) {
        // The ids go to the API as one comma-joined string, with the same state string that the
        // relation screen passes.
        RxHttpUtils.createApi(ApiService.class)
                .getProject(projectIds, "init+ing+ok")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ProjectModel>() {
                    // A failed request leaves the related section unchanged.
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(ProjectModel model) {
                        // mDatas is stored even when empty, but the heading is shown and the rows
                        // replaced only when there is at least one project.
                        mDatas = model.getData();
                        if (mDatas != null && mDatas.size() > 0) {
                            mTvAboutProject.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(mDatas);
                        }
                    }
                });
    }
}
