/*
 * Collects the second step of a volunteer application and submits it with the name, email, qq and
 * phone passed in by the launching intent. The step covers a four-level region pick (province,
 * city, county, town), a street address, a work unit, a description of at most 100 characters and
 * agreement to two statements. The province list is fetched once at creation. Each lower level is
 * fetched only after a pick at the level above, and each response opens its own popup under the
 * address field, all sharing mListPopWindow. Image urls come from MyApplication.imageUrls, an
 * EventBus event or an existing volunteer record, and at least three are required before
 * submitting. For a user already marked as a volunteer, the form is prefilled from a serialized
 * record, and that record's id is sent instead of 0.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zhouwei.library.CustomPopWindow;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.CityMenuAdapter;
import com.fendelix.ddsx.common.adapter.CountyMenuAdapter;
import com.fendelix.ddsx.common.adapter.ProvenceMenuAdapter;
import com.fendelix.ddsx.common.adapter.TownMenuAdapter;
import com.fendelix.ddsx.model.AddVolunteerModel;
import com.fendelix.ddsx.model.CityModel;
import com.fendelix.ddsx.model.CountyModel;
import com.fendelix.ddsx.model.EventMessageModel;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.model.ProvenceModel;
import com.fendelix.ddsx.model.TownModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.StringUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyVolunteerSecondActivity extends BaseDetailActivity {

    @BindView(R.id.tv_address_select)
    TextView mTvAddressSelect;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.tv_desc_count)
    TextView mTvDescCount;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.shenming1)
    TextView mShenming1;
    @BindView(R.id.shenming2)
    TextView mShenming2;
    @BindView(R.id.bt_complete)
    Button mBtComplete;
    /**
     * Each list holds the latest response for its level. The item click handlers index into these
     * lists by position, so a list must match what its popup shows.
     */
    List<ProvenceModel.DataBean> provenceList;
    List<CityModel.DataBean> cityList;
    List<CountyModel.DataBean> countyList;
    List<TownModel.DataBean> townList;
    private CustomPopWindow mListPopWindow;
    /**
     * Ids of the picked region levels. The province id is an int because getCityData takes an int.
     * The lower levels are longs and are sent as strings.
     */
    private long mCityId;
    private int mProvenceId;
    private long mCountyId;
    private long mTownId;
    private String mProvenceName;
    private String mCityName;
    private String mCountyName;
    private String mTownName;
    /**
     * beVolunteer sends index 0 as the volunteer image and indexes 1 and 2 as the id images.
     */
    private List<String> mImgUrls;
    private FatchVolunteerModel.DataBean mVolunteerData;
    /**
     * Stays 0 for a new application and is set from the record when one is being edited.
     */
    private int volunteerId = 0;
    private String name;
    private String email;
    private String qq;
    private String phone;

    /**
     * Supplies the layout and the title to the base activity.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_volunteer_second);
        setTitleName("志愿者申请");
    }

    /**
     * Binding comes before init because init writes into the bound views. Registering lets Event
     * deliver image urls. Provinces are fetched up front so the list is usually ready by the time
     * the address field is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        getProvenceData();
    }

    private void init() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        email = intent.getStringExtra("email");
        qq = intent.getStringExtra("qq");
        phone = intent.getStringExtra("phone");
        // Prefill happens only when the stored login state says volunteer and the intent carries a
        // record.
        if (CheckLoginUtil.isVolunteer()) {
            mVolunteerData = (FatchVolunteerModel.DataBean) getIntent().getSerializableExtra("volunteerData");
            if (mVolunteerData != null) {
                // A fresh list is created here so the submit fallback can add the record's old
                // urls to it.
                mImgUrls = new ArrayList<>();
                volunteerId = mVolunteerData.getId();
                mProvenceName = mVolunteerData.getProvice_name();
                mCityName = mVolunteerData.getCity_name();
                mCountyName = mVolunteerData.getCounty_name();
                mTownName = mVolunteerData.getTown_name();
                mEtDesc.setText(mVolunteerData.getDescribe());
                // Shows the current length over the 100 limit. For example, a 37-character
                // description shows "37/100".
                mTvDescCount.setText(mEtDesc.getText().toString().length() + "/100");
                mEtCompany.setText(mVolunteerData.getWork());
                mTvAddressSelect.setText(mVolunteerData.getAllAddress());
                mEtAddress.setText(mVolunteerData.getAddr());
                // The ids arrive as strings. Because the catch is empty, the first one that fails
                // to parse stops the rest, and those keep their earlier values (0 by default). For
                // example, a non-numeric city leaves city, county and town at 0 while the province
                // id is set.
                try {
                    mProvenceId = Integer.parseInt(mVolunteerData.getProvice());
                    mCityId = Long.valueOf(mVolunteerData.getCity());
                    mCountyId = Long.valueOf(mVolunteerData.getCounty());
                    mTownId = Long.valueOf(mVolunteerData.getTown());
                } catch (Exception e) {

                }
            }
        }
        // The counter follows every edit. The 100 limit itself is checked only on submit.
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvDescCount.setText(mEtDesc.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Errors are ignored, so provenceList stays null if this request fails.
     */
    private void getProvenceData() {
        RxHttpUtils.createApi(ApiService.class).
                getProvince().
                compose(Transformer.switchSchedulers()).
                subscribe(new CommonObserver<ProvenceModel>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void onSuccess(ProvenceModel provenceModel) {
                        provenceList = provenceModel.getData();
                    }
                });

    }

    /**
     * Stores the cities for the chosen province and builds an adapter whose click records the city
     * and moves on to counties. It then opens the popup and fills it.
     */
    private void getCityData(int id) {
        RxHttpUtils.createApi(ApiService.class).
                getCity(id).
                compose(Transformer.switchSchedulers()).
                subscribe(new CommonObserver<CityModel>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void onSuccess(CityModel cityModel) {
                        cityList = cityModel.getData();
                        final BaseQuickAdapter<CityModel.DataBean, BaseViewHolder> cityMenuAdapter = new CityMenuAdapter(R.layout.item_drop_down_menu, null);
                        cityMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes cityList, which this same response set.
                                mCityId = cityList.get(position).getCity_id();
                                mCityName = cityList.get(position).getCity_name();
                                // The county request is asynchronous, so its popup only appears
                                // when the response arrives. That response replaces
                                // mListPopWindow, so the dismiss below still closes this city
                                // list.
                                getCountyData(mCityId);
                                mListPopWindow.dissmiss();
                            }
                        });
                        showPopListView(mTvAddressSelect, cityMenuAdapter);
                        cityMenuAdapter.setNewData(cityList);
                    }
                });
    }

    /**
     * Same pattern one level down: a county click records the county and requests towns.
     */
    private void getCountyData(long cityId) {
        RxHttpUtils.createApi(ApiService.class).
                getCounty(cityId).
                compose(Transformer.switchSchedulers()).
                subscribe(new CommonObserver<CountyModel>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void onSuccess(CountyModel countyModel) {
                        countyList = countyModel.getData();
                        //listView中点击
                        final BaseQuickAdapter<CountyModel.DataBean, BaseViewHolder> countyMenuAdapter = new CountyMenuAdapter(R.layout.item_drop_down_menu, null);
                        countyMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                mCountyId = countyList.get(position).getCounty_id();
                                mCountyName = countyList.get(position).getCounty_name();
                                getTownData(mCountyId);
                                mListPopWindow.dissmiss();
                            }
                        });
                        showPopListView(mTvAddressSelect, countyMenuAdapter);
                        countyMenuAdapter.setNewData(countyList);
                    }
                });
    }

    /**
     * This is the last level. A town click finishes the pick and writes the full address text.
     */
    private void getTownData(long countyId) {
        RxHttpUtils.createApi(ApiService.class).
                getTown(countyId).
                compose(Transformer.switchSchedulers()).
                subscribe(new CommonObserver<TownModel>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void onSuccess(TownModel townModel) {
                        townList = townModel.getData();
                        final BaseQuickAdapter<TownModel.DataBean, BaseViewHolder> townMenuAdapter = new TownMenuAdapter(R.layout.item_drop_down_menu, null);
                        townMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                mTownId = townList.get(position).getTown_id();
                                mTownName = townList.get(position).getTown_name();
                                mListPopWindow.dissmiss();
                                // The four names are joined with no separator. For example, "A",
                                // "B", "C" and "D" become "ABCD".
                                mTvAddressSelect.setText(mProvenceName + mCityName + mCountyName + mTownName);
                            }
                        });
                        showPopListView(mTvAddressSelect, townMenuAdapter);
                        townMenuAdapter.setNewData(townList);
                    }
                });
    }

    /**
     * Every call builds a new popup and overwrites mListPopWindow. Each item click handler
     * dismisses whichever popup was created last. The height is fixed at 1000, so long lists
     * scroll inside it. It opens 20 below the anchor.
     */
    private void showPopListView(View view, BaseQuickAdapter adapter) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);
        handleListView(contentView, adapter);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, 1000)
                .create()
                .showAsDropDown(view, 0, 20);
    }

    /**
     * Gives the popup's RecyclerView a vertical list with dividers and attaches the adapter for
     * this level.
     */
    private void handleListView(View contentView, BaseQuickAdapter adapter) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single handler for the four clickable views wired up by the binding class.
     */
    @OnClick({R.id.tv_address_select, R.id.shenming1, R.id.shenming2, R.id.bt_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address_select:
                // A new adapter and popup are built on every tap, so each tap restarts the pick at
                // the province level.
                BaseQuickAdapter<ProvenceModel.DataBean, BaseViewHolder> provenceMenuAdapter = new ProvenceMenuAdapter(R.layout.item_drop_down_menu, null);
                provenceMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clears the lower lists from an earlier pick. Before any fetch at a level
                        // its list is null, and the empty catch skips the rest of the clears.
                        try {
                            cityList.clear();
                            countyList.clear();
                            townList.clear();
                        } catch (Exception e) {

                        }
                        mProvenceId = provenceList.get(position).getProvice_id();
                        mProvenceName = provenceList.get(position).getProvice_name();
                        // The lower names no longer match; the picks that follow set them again.
                        mCityName = mCountyName = mTownName = null;
                        getCityData(mProvenceId);
                        mListPopWindow.dissmiss();
                    }
                });
                showPopListView(mTvAddressSelect, provenceMenuAdapter);
                provenceMenuAdapter.setNewData(provenceList);
                break;
            case R.id.shenming1:
                Intent intent = new Intent(ApplyVolunteerSecondActivity.this, HtmlActivity.class);
                intent.putExtra("title", "叮当尚学平台申明");
                intent.putExtra("path", "file:///android_asset/platform_desc.html");
                startActivity(intent);
                break;
            case R.id.shenming2:
                Intent intent2 = new Intent(ApplyVolunteerSecondActivity.this, HtmlActivity.class);
                intent2.putExtra("title", "叮当尚学志愿者服务申明");
                intent2.putExtra("path", "file:///android_asset/volunteer_desc.html");
                startActivity(intent2);
                break;
            case R.id.bt_complete:
                // Checks run in order: address, street address, description, its length, work
                // unit, agreement, images. The first failure shows a toast and stops.
                if (mProvenceName == null || mCityName == null || mCountyName == null || mTownName == null) {
                    ToastUtils.showToast("请选择地址");
                    return;
                }
                if (StringUtils.isEmpty(mEtAddress.getText().toString())) {
                    ToastUtils.showToast("请输入详细地址");
                    return;
                }
                if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
                    ToastUtils.showToast("请输入志愿者描述");
                    return;
                }
                // length() counts UTF-16 units, so 101 or more is rejected.
                if (mEtDesc.getText().toString().length() > 100) {
                    ToastUtils.showToast("志愿者描述最多100字");
                    return;
                }
                // Only a completely empty work unit is rejected here. Unlike the checks above,
                // StringUtils.isEmpty is not used.
                if (mEtCompany.getText().toString().length() < 1) {
                    ToastUtils.showToast("请输入工作单位");
                    return;
                }
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showToast("请阅读并同意相关申明");
                    return;
                }
                // Global uploaded urls win. Otherwise the list is rebuilt from the record,
                // volunteer image first and then each id image, matching the order beVolunteer
                // reads. If neither branch applies, a list delivered by Event is kept.
                if (MyApplication.imageUrls != null && MyApplication.imageUrls.urlList != null) {
                    mImgUrls = MyApplication.imageUrls.urlList;
                } else if (mVolunteerData != null && mVolunteerData.getId_img() != null && mVolunteerData.getVolunteer_img() != null) {
                    mImgUrls.add(mVolunteerData.getVolunteer_img());
                    for (int i = 0; i < mVolunteerData.getId_img().size(); i++) {
                        mImgUrls.add(mVolunteerData.getId_img().get(i).getUrl());
                    }
                }
                // No urls when the first step's upload failed or has not returned yet.
                if (mImgUrls == null || mImgUrls.size() < 3) {
                    ToastUtils.showToast("请上传图片");
                    return;
                }
                beVolunteer();
                break;
        }
    }

    /**
     * Runs on the main thread and replaces the whole url list with the posted one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageModel eventMessageModel) {
        mImgUrls = eventMessageModel.urlList;
    }

    /**
     * Builds the form map from the fields and the picks, then posts it.
     */
    private void beVolunteer() {
        // Produces a JSON array of two url objects. For example, urls [p, a, b] give
        // [{"url":"a"},{"url":"b"}], and the urls are inserted without escaping.
        String idImg = "[{\"url\":\"" + mImgUrls.get(1) + "\"},{\"url\":\"" + mImgUrls.get(2) + "\"}]";
        System.out.println(idImg);
        long currentTimeMillis = System.currentTimeMillis();
        // The submission time uses the year-month-day hours:minutes:seconds pattern in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date(currentTimeMillis));
        Map map = new HashMap<>();
        map.put("id", volunteerId);
        map.put("volunteer_img", mImgUrls.get(0));
        map.put("id_img", idImg);
        map.put("date", format);
        map.put("name", name);
        map.put("qq", qq);
        map.put("email", email);
        // The province goes in as an int, while city, county and town go in as strings.
        map.put("provice", mProvenceId);
        map.put("city", mCityId + "");
        map.put("county", mCountyId + "");
        map.put("town", mTownId + "");
        map.put("provice_name", mProvenceName);
        map.put("city_name", mCityName);
        map.put("county_name", mCountyName);
        map.put("town_name", mTownName);
        map.put("addr", mEtAddress.getText().toString());
        map.put("work", mEtCompany.getText().toString());
        map.put("describe", mEtDesc.getText().toString());
        map.put("mobile", phone);
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class).
                addVolunteer(map).
                compose(Transformer.switchSchedulers()).
                subscribe(new CommonObserver<AddVolunteerModel>() {
                    // Clearing the global urls on error makes the next submit fall back to the
                    // event list or the record.
                    @Override
                    protected void onError(String message) {
                        ToastUtils.showToast(message);
                        MyApplication.imageUrls = null;
                    }

                    @Override
                    protected void onSuccess(AddVolunteerModel addVolunteerModel) {
                        MyApplication.imageUrls = null;
                        // Status 1 means accepted: the volunteer flags are stored and the returned
                        // data is saved as the volunteer id. Data that is not numeric leaves the
                        // stored id unchanged. Any other status shows the data as a message.
                        if (addVolunteerModel.getStatus() == 1) {
                            PrefUtils.putBoolean("volunteer", true);
                            PrefUtils.putBoolean("volunteerConfirm", false);
                            try {
                                PrefUtils.putInt("volunteerId", Integer.parseInt(addVolunteerModel.getData()));
                            } catch (Exception e) {

                            }
                            startActivity(new Intent(ApplyVolunteerSecondActivity.this, AwaitVolunteerActivity.class));
                        } else {
                            ToastUtils.showToast(addVolunteerModel.getData());
                        }
                    }
                });
    }
}
