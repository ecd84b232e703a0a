/*
 * Shows the confirmations for one project, which is identified by intent extras. onCreate binds
 * the views, registers with EventBus, and then calls init and initData in that order. init reads
 * the extras and sets up the list and the confirm button. initData requests the confirmations
 * through ApiService.getConfirm and passes the result to the adapter, showing the empty layout
 * when the list is empty. A confirm click needs a logged-in user and opens ConfirmProjectActivity.
 * A "finishConfirmList" event closes this screen.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.ProjectConfirmAdapter;
import com.fendelix.ddsx.model.DataSynEvent;
import com.fendelix.ddsx.model.ProjectConfirmModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectConfirmActivity extends BaseDetailActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm_count)
    TextView mTvConfirmCount;
    @BindView(R.id.button_confirm)
    Button mButtonConfirm;
    private ProjectConfirmAdapter mAdapter;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    private int mType;
    String  title;
    int  mID;
    int  confirmCount;
    boolean hasConfirm;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_confirm);
        setTitleName("证实列表");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding only finds the views if the content view has been set by the time super.onCreate
        // returns.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // init must run first, because initData sends mID and mType in its request and its
        // callback writes into mAdapter, and init sets all three.
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the register call in onCreate. Without it the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent dataSynEvent) {
        if(dataSynEvent!= null){
            // Only the order "finishConfirmList" has an effect here. Null events and any other
            // order are ignored.
            if("finishConfirmList".equals(dataSynEvent.getOrder())) {
                finish();
            }
        }
    }

    private void initData() {
        RxHttpUtils
                .createApi(ApiService.class)
                .getConfirm(mID,mType,1, MyApplication.token)
                .compose(Transformer.<ProjectConfirmModel>switchSchedulers())
                .subscribe(new CommonObserver<ProjectConfirmModel>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }
                    @Override
                    protected void onSuccess(ProjectConfirmModel projectConfirmModel) {
                        // The list is the inner getData() of the response's getData(). An empty
                        // list (size 0) shows the empty layout, and the list is still handed to
                        // the adapter so earlier items are replaced.
                        if (projectConfirmModel.getData().getData().size()<1){
                            mEmpty.setVisibility(View.VISIBLE);
                        }else {
                            mEmpty.setVisibility(View.GONE);
                        }
                        mAdapter.setNewData(projectConfirmModel.getData().getData());
                    }
                });
    }


    private void init() {

        // When extras are missing the defaults are: id 0, confirmCount 0, type 0, title null,
        // hasConfirm false and isOwn false.
        mID = getIntent().getIntExtra("id", 0);
        confirmCount = getIntent().getIntExtra("confirmCount", 0);
        mType = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        // Concatenating with "" turns the int into text, for example 5 becomes "5". Passing the
        // int on its own would pick the setText overload that takes a resource id.
        mTvConfirmCount.setText(""+confirmCount);

        hasConfirm = getIntent().getBooleanExtra("hasConfirm",false);
        // The adapter starts with no data. initData fills it once the request succeeds.
        mAdapter = new ProjectConfirmAdapter(R.layout.item_confirm, null);
        // LinearLayout.VERTICAL and LinearLayoutManager.VERTICAL have the same value, so this
        // gives a vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);

        // If the isOwn extra is true, the confirm button is hidden. Otherwise it is shown.
        if (getIntent().getBooleanExtra("isOwn",false)){
            mButtonConfirm.setVisibility(View.GONE);
        }else {
            mButtonConfirm.setVisibility(View.VISIBLE);
        }

        // This check runs separately from isOwn. With hasConfirm true and isOwn false, the button
        // is visible but disabled, greyed, and shows the already-confirmed label.
        if (hasConfirm){
            mButtonConfirm.setEnabled(false);
            mButtonConfirm.setBackgroundResource(R.color.green_gray);
            mButtonConfirm.setText("您已帮TA证实");
        }
    }

    @OnClick(R.id.button_confirm)
    public void onViewClicked() {
        // A user who is not logged in is sent to log in, and nothing else happens on this click.
        if (!CheckLoginUtil.isLogin()) {
            CheckLoginUtil.login(this);
            return;
        }
        // Only id, title and type are forwarded. confirmCount and hasConfirm are not sent to the
        // next screen.
        Intent intent = new Intent(this, ConfirmProjectActivity.class);
        intent.putExtra("id", mID);
        intent.putExtra("title", title);
        intent.putExtra("type", mType);
        startActivity(intent);
    }
}
