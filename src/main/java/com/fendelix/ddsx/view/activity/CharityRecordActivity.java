/*
 * Lists the signed-in user's charity records. onCreate binds the views, then init sets up the list
 * with an empty adapter, and then initData fetches the records using MyApplication.token. initData
 * either fills the adapter or shows the empty view. The fetched list is kept in mDataBeans, and
 * the child-click handler and openProjectDetail index it by adapter position, so it must be the
 * same list the adapter shows.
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
import com.fendelix.ddsx.common.adapter.CharityRecordAdapter;
import com.fendelix.ddsx.model.UserCharityRecordModel;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.List;

/**
 * 我的捐请记录
 */
public class CharityRecordActivity extends BaseDetailActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Container shown when there is nothing to list, whether because of no data, a server error or
     * a network failure; only the network-failure path changes its image and text.
     */
    @BindView(R.id.iv_empty)
    View mIvEmpty;
    @BindView(R.id.image_empty)
    ImageView mImageEmpty;
    @BindView(R.id.text_empty)
    TextView mTextEmpty;
    private CharityRecordAdapter mAdapter;
    /**
     * The same list that is handed to the adapter; it stays null until a load succeeds.
     */
    private List<UserCharityRecordModel.DataBean> mDataBeans;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charity_record);
        setTitleName(getString(R.string.page_title_charity_record));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        // switchSchedulers runs the request off the main thread and delivers the callbacks back on
        // it, which is why they can change views directly.
        RxHttpUtils.createApi(ApiService.class)
                .getCharityRecord(MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<UserCharityRecordModel>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // A server-reported error keeps the default empty image and text.
                        mIvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(UserCharityRecordModel model) {
                        mDataBeans = model.getData();
                        // An empty result shows the empty view and leaves the adapter with no
                        // rows.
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
                        // Only this path replaces the empty image and message with the
                        // network-error ones.
                        mImageEmpty.setImageResource(R.drawable.network_error);
                        mTextEmpty.setText("网络出问题了，请检查网络！");
                    }
                });
    }

    private void init() {
        // The adapter starts with no data; rows appear when initData calls setNewData.
        mAdapter = new CharityRecordAdapter(R.layout.item_charity_record, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider drawable sets the gap between rows.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_4dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Branches on which child view inside a row was tapped. The project name opens the
                // project detail, and the volunteer info opens the volunteer detail with the
                // record's vid as "id".
                switch (view.getId()) {
                    case R.id.tv_project_name:
                        openProjectDetail(position);
                        break;
                    case R.id.tv_volunteer_info:
                        Intent intent = new Intent();
                        intent.setClass(CharityRecordActivity.this, VolunteerDetailActivity.class);
                        intent.putExtra("id", mDataBeans.get(position).getVid());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void openProjectDetail(final int position) {
        Intent intent = new Intent();
        intent.setClass(this, ProjectDetailActivity.class);
        // Sends the record's cid as "id". State 3 adds pageType 0, state 4 adds pageType 1, and
        // any other state adds no pageType. For example, a record with cid 12 and state 4 sends id
        // 12 and pageType 1.
        intent.putExtra("id", mDataBeans.get(position).getCid());
        if (mDataBeans.get(position).getState() == 3){
            intent.putExtra("pageType",0);
        }
        if (mDataBeans.get(position).getState() == 4){
            intent.putExtra("pageType",1);
        }
        startActivity(intent);
    }
}
