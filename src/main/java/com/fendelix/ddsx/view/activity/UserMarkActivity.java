/*
 * Shows the user's bookmarked projects. onCreate sets up the list and adapter, then requests the
 * bookmarks with the session token. A non-empty result replaces the adapter data and hides the
 * empty view. An empty result, a server error or a network failure shows the empty view instead,
 * and a network failure also swaps its image and text. The loaded list is kept in mDataBeans so a
 * tapped row can be turned into a project detail intent.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.UserMarkedAdapter;
import com.fendelix.ddsx.model.UserMarkedModel;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.List;

/**
 * 我的收藏: the user's marked projects. A row opens project detail as the user's project list does.
 */
public class UserMarkActivity extends BaseDetailActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    View mIvEmpty;
    @BindView(R.id.image_empty)
    ImageView mImageEmpty;
    @BindView(R.id.text_empty)
    TextView mTextEmpty;
    private UserMarkedAdapter mAdapter;
    /**
     * Set from the response and handed to the adapter; row clicks index into it by adapter
     * position, so the two must stay in step.
     */
    private List<UserMarkedModel.DataBeanX.DataBean> mDataBeans;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_mark);
        setTitleName("我的收藏");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // init must run first, because it creates mAdapter, which onSuccess fills.
        init();
        initData();
    }

    private void initData() {
        RxHttpUtils.createApi(ApiService.class)
                .getEnshrine(MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<UserMarkedModel>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // A plain error shows the empty view with the image and text it already
                        // has.
                        mIvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(UserMarkedModel model) {
                        mDataBeans = model.getData().getData();
                        // With zero bookmarks the adapter is left as created, so the list stays
                        // empty behind the empty view.
                        if (mDataBeans.size() < 1) {
                            mIvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mIvEmpty.setVisibility(View.GONE);
                            mAdapter.setNewData(mDataBeans);
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        mIvEmpty.setVisibility(View.VISIBLE);
                        mImageEmpty.setImageResource(R.drawable.network_error);
                        mTextEmpty.setText("网络出问题了，请检查网络！");
                    }
                });
    }

    private void init() {
        // The adapter starts with no data; content arrives through setNewData once the request
        // succeeds.
        mAdapter = new UserMarkedAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Rows are separated by the 4dp divider drawable instead of the decoration's default line.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_4dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // pageType as UserProjectFragment gives it: item type (all_type) 2 or 3 passes through,
        // otherwise project type 3 gives 1 and anything else 0.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMarkedModel.DataBeanX.DataBean bean = mDataBeans.get(position);
                Intent intent = new Intent(UserMarkActivity.this, ProjectDetailActivity.class);
                // Example: itemType 0 with type 3 sends pageType 1, while itemType 3 sends 3
                // whatever its type.
                if (bean.getItemType() == 2 || bean.getItemType() == 3) {
                    intent.putExtra("pageType", bean.getItemType());
                } else if (bean.getType() == 3) {
                    intent.putExtra("pageType", 1);
                } else {
                    intent.putExtra("pageType", 0);
                }
                // The bean's id travels with pageType as the only other extra.
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
    }
}
