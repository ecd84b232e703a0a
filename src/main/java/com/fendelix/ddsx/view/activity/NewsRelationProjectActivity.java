/*
 * Lets the user pick projects to relate to a news article. The list comes from one request for the
 * stored volunteer's projects. Ticks reach mProjectIds as String events on the EventBus, and
 * unticks are handled in each row's click listener. The activity registers with the bus in
 * onCreate and unregisters in onDestroy, so ticks are collected only while it exists.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.NewsRelationProjectAdapter;
import com.fendelix.ddsx.model.ProjectItemModel;
import com.fendelix.ddsx.model.ProjectModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the stored volunteer's projects to relate to a news article. The right action posts the
 * ticked ids as a List, which PublicNewsActivity takes, and closes.
 */
public class NewsRelationProjectActivity extends BaseDetailActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    private NewsRelationProjectAdapter mAdapter;
    /**
     * Chosen ids as strings, built as item.getId() + "" so that add and remove match. They are
     * kept in tick order with no duplicates.
     */
    private List<String> mProjectIds = new ArrayList<>();

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_relation_project);
        setTitleName("关联项目");
        setRightActionTitle("确定", 0, 0);
        rightActionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the list object itself, not a copy. It is a List event, so this activity's
                // String subscriber does not receive it.
                EventBus.getDefault().post(mProjectIds);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the list loads, so no tick event from the adapter can arrive unheard.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        // The adapter posts an id only when a box is ticked; an untick is read here from the box,
        // and each bound box shows whether its id is chosen.
        mAdapter = new NewsRelationProjectAdapter(R.layout.item_news_relation_project, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ProjectItemModel item) {
                super.convert(helper, item);
                final CheckBox checkBox = helper.getView(R.id.checkbox);
                // When recycled rows are rebound, each box is restored from mProjectIds, so a tick
                // is neither lost on scrolling nor shown on the wrong row.
                checkBox.setChecked(mProjectIds.contains(item.getId() + ""));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // By the time onClick runs the box has already toggled, so unchecked here
                        // means the user just cleared it.
                        if (!checkBox.isChecked()) {
                            mProjectIds.remove(item.getId() + "");
                        }
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // class 1 and the states of the API's comment; the volunteer id is the one stored at login.
        RxHttpUtils.createApi(ApiService.class)
                .getProject(1, "init+ing+ok", PrefUtils.getInt("volunteerId", 0) + "", MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ProjectModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ProjectModel model) {
                        // Null or empty data shows the empty view; the adapter receives the data
                        // either way.
                        if (model.getData() == null || model.getData().size() < 1) {
                            mEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mEmpty.setVisibility(View.GONE);
                        }
                        mAdapter.setNewData(model.getData());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String projectId) {
        // This guard keeps a re-tick from adding the same id twice.
        if (!mProjectIds.contains(projectId)) {
            mProjectIds.add(projectId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no more ids are collected.
        EventBus.getDefault().unregister(this);
    }
}
