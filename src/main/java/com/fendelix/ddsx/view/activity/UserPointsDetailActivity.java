/*
 * Lists the user's point records. init builds a vertical RecyclerView with dividers and an empty
 * UserPointsDetailAdapter. initData then requests records with MyApplication.token and hands the
 * returned list to the adapter. The total shown comes from the global MyApplication.mUserPoint,
 * not from the response, and a failed request shows its message as a toast.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.UserPointsDetailAdapter;
import com.fendelix.ddsx.model.UserCharityRecordModel;
import com.fendelix.ddsx.protocal.ApiService;

//用户积分明细页
public class UserPointsDetailActivity extends BaseDetailActivity {
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in init before the request goes out; the success callback writes into it.
     */
    private UserPointsDetailAdapter mAdapter;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_points_detail);
        setTitleName("积分明细");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Order matters: initData's callback uses mAdapter, which init creates.
        init();
        initData();

    }

    private void initData() {

        RxHttpUtils.createApi(ApiService.class)
                .getCharityRecord(MyApplication.token)
                .compose(Transformer.<UserCharityRecordModel>switchSchedulers())
                .subscribe(new CommonObserver<UserCharityRecordModel>() {
                    @Override
                    protected void onSuccess(UserCharityRecordModel userCharityRecordModel) {
                        mAdapter.setNewData(userCharityRecordModel.getData());
                        // The header total is set only once data arrives, and from the global
                        // value rather than the response.
                        mTvPoint.setText(MyApplication.mUserPoint + "");

                    }

                    @Override
                    protected void onError(String msg) {
                        // The observer's failure message is shown as is; the list keeps whatever
                        // it held, empty on first load.
                        ToastUtils.showToast(msg);
                    }
                });

    }

    private void init() {
        // Starts with no data; the list fills when initData's request succeeds.
        mAdapter = new UserPointsDetailAdapter(R.layout.item_user_point, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
    }
}
