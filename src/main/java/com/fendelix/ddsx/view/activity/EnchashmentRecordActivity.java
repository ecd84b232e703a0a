/*
 * Fetches the user's withdrawal records with the application token, lists them in a RecyclerView,
 * and opens EncashDetailActivity for a tapped record. init must run before initData so the adapter
 * exists when the response arrives. mDataBeans is shared between the success callback, which sets
 * it, and the item click handler, which reads it by position, so it mirrors what the adapter
 * shows. The empty view is shown on an error, on a network failure or when the list is empty.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.EnchashmentRecordAdapter;
import com.fendelix.ddsx.model.EncashRecordModel;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.List;

/**
 * <p>
 * 提现记录
 */
public class EnchashmentRecordActivity extends BaseDetailActivity {

    /**
     * Created in init with no data; the list from each successful response replaces its contents
     * through setNewData.
     */
    private EnchashmentRecordAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enchashment_record);
        setTitleName(getString(R.string.page_title_enchashment_record));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
        // Order matters: init builds the adapter that onSuccess later fills.
        initData();
    }

    private void initData() {
        RxHttpUtils
                .createApi(ApiService.class)
                .getUserEncashRecord(MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<EncashRecordModel>() {
                    // A server-side error only shows the empty view with its default image and
                    // text, unlike networkError below, which swaps both.
                    @Override
                    protected void onError(String msg) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(EncashRecordModel model) {
                        // An empty list shows the empty view; otherwise it is hidden so the list
                        // shows through.
                        if (model.getData().size() < 1) {
                            mEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mEmpty.setVisibility(View.GONE);
                        }
                        // Kept in the field so the click handler can look up the record at the
                        // same position the adapter displays.
                        mDataBeans = model.getData();
                        mAdapter.setNewData(mDataBeans);

                    }

                    @Override
                    protected void networkError(String msg) {
                        mEmpty.setVisibility(View.VISIBLE);
                        // Replaces the empty view's default text and image with the network-error
                        // ones.
                        mTvEmpty.setText("网络出问题了，请检查网络！");
                        mIvEmpty.setImageResource(R.drawable.network_error);
                    }
                });
    }

    /**
     * Null until the first successful response; rows, and so clicks, exist only after this list
     * has been handed to the adapter.
     */
    private List<EncashRecordModel.DataBean> mDataBeans;
    private void init() {
        mAdapter = new EnchashmentRecordAdapter(R.layout.item_enchashment_record, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A record with status 3 shows the toast "审核未通过" instead of opening details; every
                // other status opens the detail page.
                if (mDataBeans.get(position).getStatus()==3){
                    ToastUtils.showToast("审核未通过");
                }else {
                    Intent intent = new Intent(EnchashmentRecordActivity.this,
                            EncashDetailActivity.class);
                    // EncashDetailActivity reads it back with getSerializableExtra("data").
                    intent.putExtra("data", mDataBeans.get(position));
                    startActivity(intent);
                }

            }
        });
    }
}
