/*
 * Shows a paged list of volunteers that the user narrows through four chained wheel-dialog
 * pickers. The first picker is filled at start-up, and each lower one is filled after a value is
 * chosen in the level above. Each picker list begins with a synthetic entry of id 0, so choosing
 * it falls back to the query one level up. A choice resets the levels below it, sets the filter
 * mode in type, clears the shown rows and requests page 1. Later pages come from the adapter's
 * load-more callback, which replays the request matching type with mCurrentPage. The five
 * volunteer request handlers share mCurrentPage, hasMore and mVolunteerDatas and update them the
 * same way.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.common.WheelViewDialogCallBack;
import com.fendelix.ddsx.common.adapter.CityMenuAdapter;
import com.fendelix.ddsx.common.adapter.CountyMenuAdapter;
import com.fendelix.ddsx.common.adapter.ProvenceMenuAdapter;
import com.fendelix.ddsx.common.adapter.TownMenuAdapter;
import com.fendelix.ddsx.common.adapter.VolunteerAdapter;
import com.fendelix.ddsx.model.CityModel;
import com.fendelix.ddsx.model.CountyModel;
import com.fendelix.ddsx.model.ProvenceModel;
import com.fendelix.ddsx.model.TownModel;
import com.fendelix.ddsx.model.VolunteerModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有志愿者
 */
public class AllVolunteerActivity extends BaseDetailActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until that call
     * runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.provence)
    TextView mProvence;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.county)
    TextView mCounty;
    @BindView(R.id.town)
    TextView mTown;

    /**
     * Each list holds the server entries for one level, with a synthetic entry of id 0 at index 0.
     * The matching dialog list holds only the names in the same order, so the index the wheel
     * dialog returns picks the same entry from both lists.
     */
    List<ProvenceModel.DataBean> provenceList = new ArrayList<>();
    List<CityModel.DataBean> cityList = new ArrayList<>();
    List<CountyModel.DataBean> countyList = new ArrayList<>();
    List<TownModel.DataBean> townList = new ArrayList<>();
    /**
     * Name lists handed to the wheel dialogs. They are rebuilt only inside the fetch callbacks, so
     * until a fetch succeeds a picker shows its previous names, or none at start-up.
     */
    List<String> provenceDialogList = new ArrayList<>();
    List<String> cityDialogList = new ArrayList<>();
    List<String> countyDialogList = new ArrayList<>();
    List<String> townDialogList = new ArrayList<>();
    /**
     * The selected id for each level. A value of 0 means nothing is chosen or the synthetic entry
     * was picked. The click guards use 0 to keep a lower picker closed until a real value exists
     * above it.
     */
    private int mProvenceId;
    private long mCityId;
    private long mCountyId;
    private long mTownId;
    private CustomPopWindow mListPopWindow;
    private RecyclerView mPopupRecyclerView;
    private ProvenceMenuAdapter mProvenceMenuAdapter;
    private CityMenuAdapter mCityMenuAdapter;
    private CountyMenuAdapter mCountyMenuAdapter;
    private TownMenuAdapter mTownMenuAdapter;
    private VolunteerAdapter mAdapter;
    /**
     * Mirrors the rows added to mAdapter in the same order, so the item click handler can look an
     * item up by adapter position. Every picker choice clears both together.
     */
    private List<VolunteerModel.DataBean> mVolunteerDatas = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is set back to 1 on each picker choice. It is
     * incremented only after a page arrives, so after a failed request the next load-more asks for
     * the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Set to false once a page comes back shorter than per_page. The load-more runnable then
     * returns without requesting anything.
     */
    private boolean hasMore;
    /**
     * Filter mode read by loadMore: 0 all, 1 province, 2 city, 3 county, 4 town. The picker
     * handlers set it before the first request of a new filter, except that getVolunteerAll sets 0
     * itself.
     */
    private int type;

    @Override
    protected void onActivityCreate(Bundle paramBundle) {
        setContentView(R.layout.activity_all_volunteer);
        setTitleName(getString(R.string.all_volunteer));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() dereferences mRecyclerView, so ButterKnife.bind must come before it. init() must
        // in turn precede the first volunteer request, because that request's callbacks write into
        // mAdapter.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
        getProvenceData();
        getVolunteerAll(mCurrentPage);
        // mListPopWindow is touched only from picker callbacks, which need a user tap. Building it
        // at the end of onCreate therefore still has it ready before any of them can run.
        initPopupWindow();
    }

    private void initPopupWindow() {
        // Inflated with no parent because the view is placed in a popup window rather than an
        // existing view group.
        View contentView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);
        mPopupRecyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPopupRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mPopupRecyclerView.addItemDecoration(dividerItemDecoration);
        // The popup wraps its content width and has a fixed height of 1000.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, 1000)
                .create();
    }


    /**
     * 初始化数据
     */
    private void init() {
        // The adapter starts with no data. Rows arrive through addData in the request callbacks,
        // and picker choices empty it with setNewData(null).
        mAdapter = new VolunteerAdapter(R.layout.item_volunteer, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The custom drawable sets the gap between volunteer rows instead of the default divider.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_12dp));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Registers the load-more listener once. The same listener serves every filter mode
        // because it dispatches on type.
        loadMore();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mVolunteerDatas, which stays aligned with the adapter rows
                // because both are cleared and appended together.
                VolunteerModel.DataBean item = mVolunteerDatas.get(position);
                Intent intent = new Intent(AllVolunteerActivity.this, VolunteerDetailActivity.class);
                intent.putExtra("desc", item.getDescribe());
                // Joins the province, city and town names and the street address with commas, for
                // example "P,C,T,A"; the county name is not part of it.
                intent.putExtra("address", item.getProvice_name() + "," + item.getCity_name() + ","
                        + item.getTown_name() + "," + item.getAddr());
                intent.putExtra("name", item.getName());
                intent.putExtra("id", item.getId());
                intent.putExtra("headImg", item.getVolunteer_img());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.fl_city, R.id.fl_county, R.id.fl_provence, R.id.fl_town})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_city:
                // The city picker stays closed until a real province is chosen, since with id 0 no
                // city list has been loaded for it.
                if (mProvenceId == 0) {
                    return;
                }
                DialogUtils.showWheelViewDialog(AllVolunteerActivity.this, cityDialogList, new WheelViewDialogCallBack() {
                    @Override
                    public void onSelected(int index, String item) {
                        try {
                            // Clears the county and town labels, lists and ids so their pickers
                            // stay closed until a new county list arrives. Any exception here is
                            // swallowed so the selection itself still goes ahead.
                            mCounty.setText("区县");
                            mTown.setText("街道");
                            countyList.clear();
                            townList.clear();
                            // lower levels no longer match the new city
                            mCountyId = 0;
                            mTownId = 0;
                        } catch (Exception e) {

                        }
                        // Index 0 is the synthetic entry with id 0. Picking it leaves mCityId at
                        // 0, so the list falls back to the province query with type 1; a real city
                        // gives type 2.
                        mCityId = cityList.get(index).getCity_id();
                        mCity.setText(cityList.get(index).getCity_name());
                        mListPopWindow.dissmiss();
                        // Loads the county names for the next picker. The request is sent even
                        // when the id is 0.
                        getCountyData(mCityId);
                        mCurrentPage = 1;
                        type = mCityId == 0 ? 1 : 2;
                        // The adapter and its mirror are cleared together so positions stay
                        // aligned before page 1 of the new filter is appended.
                        mAdapter.setNewData(null);
                        mVolunteerDatas.clear();
                        if (mCityId == 0){
                            getVolunteerByProvence(mCurrentPage);
                        }else {
                            getVolunteerByCity(mCurrentPage);
                        }
                    }

                });
                break;
            case R.id.fl_county:
                // The county picker stays closed until a real city is selected.
                if (mCityId == 0) {
                    return;
                }
                DialogUtils.showWheelViewDialog(AllVolunteerActivity.this, countyDialogList, new WheelViewDialogCallBack() {
                    @Override
                    public void onSelected(int index, String item) {
                        // Only the town level lies below a county, so only its label, list and id
                        // are reset here.
                        try {
                            mTown.setText("街道");
                            townList.clear();
                            mTownId = 0;
                        } catch (Exception e) {

                        }
                        // Same fallback as for cities: id 0 re-queries by city with type 2, and a
                        // real county gives type 3.
                        mCountyId = countyList.get(index).getCounty_id();
                        mCounty.setText(countyList.get(index).getCounty_name());
                        mListPopWindow.dissmiss();
                        getTownData(mCountyId);
                        mCurrentPage = 1;
                        type = mCountyId == 0 ? 2 : 3;
                        mAdapter.setNewData(null);
                        mVolunteerDatas.clear();
                        if (mCountyId == 0){
                            getVolunteerByCity(mCurrentPage);
                        }else {
                            getVolunteerByCounty(mCurrentPage);
                        }
                    }

                });
                break;
            case R.id.fl_provence:
                // The province picker has no guard. Its names come from the fetch started in
                // onCreate, and the list is empty until that fetch succeeds.
                DialogUtils.showWheelViewDialog(AllVolunteerActivity.this, provenceDialogList, new WheelViewDialogCallBack() {
                    @Override
                    public void onSelected(int index, String item) {
                        try {
                            // A new province invalidates all three lower levels, so their labels,
                            // lists and ids are reset before the new selection is read.
                            mCity.setText("城市");
                            mCounty.setText("区县");
                            mTown.setText("街道");
                            cityList.clear();
                            countyList.clear();
                            townList.clear();
                            // lower levels no longer match the new province
                            mCityId = 0;
                            mCountyId = 0;
                            mTownId = 0;
                        } catch (Exception e) {

                        }
                        // Picking id 0 goes back to the unfiltered list. type is set to 1 below,
                        // but getVolunteerAll overwrites it with 0, so load-more then keeps
                        // fetching the unfiltered list.
                        mProvenceId = provenceList.get(index).getProvice_id();
                        mProvence.setText(provenceList.get(index).getProvice_name());
                        mListPopWindow.dissmiss();
                        // Runs even for id 0; the city picker then stays closed because of the
                        // mProvenceId guard.
                        getCityData(mProvenceId);
                        mCurrentPage = 1;
                        type = 1;
                        mAdapter.setNewData(null);
                        mVolunteerDatas.clear();
                        if (mProvenceId == 0){
                            getVolunteerAll(mCurrentPage);
                        }else {
                            getVolunteerByProvence(mCurrentPage);

                        }
                    }

                });
                break;
            case R.id.fl_town:
                // The town picker stays closed until a real county is selected.
                if (mCountyId == 0) {
                    return;
                }
                DialogUtils.showWheelViewDialog(AllVolunteerActivity.this, townDialogList, new WheelViewDialogCallBack() {
                    @Override
                    public void onSelected(int index, String item) {
                        // Town is the lowest level, so nothing below it is reset. Id 0 falls back
                        // to the county query with type 3, and a real town gives type 4.
                        mTown.setText(townList.get(index).getTown_name());
                        mTownId = townList.get(index).getTown_id();
                        mListPopWindow.dissmiss();
                        mCurrentPage = 1;
                        type = mTownId == 0 ? 3 : 4;
                        mAdapter.setNewData(null);
                        mVolunteerDatas.clear();
                        if (mTownId == 0){
                            getVolunteerByCounty(mCurrentPage);
                        }else {
                            getVolunteerByTown(mCurrentPage);
                        }
                    }

                });
                break;
        }
    }

    private void showPopListView(View anchor, final BaseQuickAdapter adapter) {
        mPopupRecyclerView.setAdapter(adapter);
        mListPopWindow.showAsDropDown(anchor, 0, 20);
    }


    /**
     * 获取省份信息
     */
    private void getProvenceData() {
        // Fetched once from onCreate. onError is empty, so on failure the province picker keeps an
        // empty name list.
        RxHttpUtils
                .createApi(ApiService.class)
                .getProvince()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ProvenceModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(ProvenceModel response) {
                        // The field is initialised at declaration, so the null branch only matters
                        // if it is ever set to null.
                        if (provenceList == null) {
                            provenceList = new ArrayList<>();
                        }
                        provenceList.clear();
                        // The synthetic entry with id 0 sits at index 0 and gives the "all" choice
                        // that undoes the province filter.
                        provenceList.add(new ProvenceModel.DataBean(0, 0, "全部"));
                        provenceList.addAll(response.getData());
                        if (provenceDialogList == null) {
                            provenceDialogList = new ArrayList<>();
                        } else {
                            provenceDialogList.clear();
                        }

                        // Copies the names in list order so a dialog index maps straight back to
                        // provenceList.
                        for (int i = 0; i < provenceList.size(); i++) {
                            provenceDialogList.add(provenceList.get(i).getProvice_name());
                        }
                    }
                });

    }

    /**
     * 获取城市信息
     */
    private void getCityData(int provenceId) {
        // Called after each province choice. Like the other region fetches, it replaces the whole
        // city list on success and leaves the old one on error.
        RxHttpUtils
                .createApi(ApiService.class)
                .getCity(provenceId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CityModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(CityModel response) {
                        if (cityList == null) {
                            cityList = new ArrayList<>();
                        }
                        cityList.clear();
                        // Synthetic id-0 entry first, so picking it keeps mCityId at 0 and selects
                        // the province-level query.
                        cityList.add(new CityModel.DataBean(0, 0, 0, "全部"));
                        cityList.addAll(response.getData());
                        if (cityDialogList == null) {
                            cityDialogList = new ArrayList<>();
                        } else {
                            cityDialogList.clear();
                        }

                        for (int i = 0; i < cityList.size(); i++) {
                            cityDialogList.add(cityList.get(i).getCity_name());
                        }
                    }
                });
    }

    /**
     * 获取区县信息
     */
    private void getCountyData(long cityId) {
        // Called after each city choice, including id 0.
        RxHttpUtils
                .createApi(ApiService.class)
                .getCounty(cityId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CountyModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(CountyModel response) {
                        if (countyList == null) {
                            countyList = new ArrayList<>();
                        }
                        countyList.clear();
                        // Synthetic id-0 entry first, which maps to falling back to the city
                        // query.
                        countyList.add(new CountyModel.DataBean(0, 0, 0, "全部"));
                        countyList.addAll(response.getData());
                        if (countyDialogList == null) {
                            countyDialogList = new ArrayList<>();
                        } else {
                            countyDialogList.clear();
                        }

                        for (int i = 0; i < countyList.size(); i++) {
                            countyDialogList.add(countyList.get(i).getCounty_name());
                        }
                    }
                });
    }

    /**
     * 获取乡镇信息
     */
    private void getTownData(long countyId) {
        // Called after each county choice; it fills the lowest picker.
        RxHttpUtils
                .createApi(ApiService.class)
                .getTown(countyId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<TownModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(TownModel response) {
                        if (townList == null) {
                            townList = new ArrayList<>();
                        }
                        townList.clear();
                        // Synthetic id-0 entry first, which maps to falling back to the county
                        // query.
                        townList.add(new TownModel.DataBean(0, 0, 0, "全部"));
                        townList.addAll(response.getData());
                        if (townDialogList == null) {
                            townDialogList = new ArrayList<>();
                        } else {
                            townDialogList.clear();
                        }

                        for (int i = 0; i < townList.size(); i++) {
                            townDialogList.add(townList.get(i).getTown_name());
                        }
                    }
                });
    }


    /**
     * 获取全部志愿者信息
     */
    private void getVolunteerAll(int page) {
        // Resets type itself, so every caller, including the province handler after it sets type
        // to 1, ends in mode 0.
        type = 0;
        RxHttpUtils
                .createApi(ApiService.class)
                .searchVolunteerAll(page,"1")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VolunteerModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Marks the load as failed in the adapter. mCurrentPage is not
                        // incremented, so the next attempt asks for the same page.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(VolunteerModel response) {
                        // Example with per_page 10: page 1 returns 10 rows, so mCurrentPage
                        // becomes 2, hasMore true and loadMoreComplete runs. Page 2 then returns 4
                        // rows, so mCurrentPage becomes 3, hasMore false and loadMoreEnd runs.
                        mCurrentPage++;
                        mVolunteerDatas.addAll(response.getData());
                        mAdapter.addData(response.getData());
                        // The size-0 test matters only when per_page is 0. Otherwise an empty page
                        // already fails the size < per_page test and ends paging.
                        if (response.getData().size() == 0 || response.getData().size() < response.getPer_page()) {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 按省份获取志愿者信息
     */
    private void getVolunteerByProvence(int page) {
        // Reads mProvenceId from the field, not a parameter, so the request uses whatever
        // selection is current when it is built. The city, county and town requests do the same
        // with their ids.
        RxHttpUtils
                .createApi(ApiService.class)
                .searchVolunteerByProvince(mProvenceId, page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VolunteerModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(VolunteerModel response) {
                        // Same paging bookkeeping as getVolunteerAll: advance the page, append to
                        // both lists, then end or continue load-more by the page size.
                        mCurrentPage++;
                        mVolunteerDatas.addAll(response.getData());
                        mAdapter.addData(response.getData());
                        if (response.getData().size() == 0 || response.getData().size() < response.getPer_page()) {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 按城市获取志愿者信息
     */
    private void getVolunteerByCity(int page) {
        // Used both for a real city and for the id-0 fallback from the county picker.
        RxHttpUtils
                .createApi(ApiService.class)
                .searchVolunteerByCity(mCityId, page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VolunteerModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(VolunteerModel response) {
                        // Appending to mVolunteerDatas and the adapter in the same order keeps
                        // item clicks pointing at the right row.
                        mCurrentPage++;
                        mVolunteerDatas.addAll(response.getData());
                        mAdapter.addData(response.getData());
                        if (response.getData().size() == 0 || response.getData().size() < response.getPer_page()) {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 按区县获取志愿者信息
     */
    private void getVolunteerByCounty(int page) {
        // Used both for a real county and for the id-0 fallback from the town picker.
        RxHttpUtils
                .createApi(ApiService.class)
                .searchVolunteerByCounty(mCountyId, page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VolunteerModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(VolunteerModel response) {
                        // A short page ends paging for this filter until a picker choice starts
                        // again from page 1.
                        mCurrentPage++;
                        mVolunteerDatas.addAll(response.getData());
                        mAdapter.addData(response.getData());
                        if (response.getData().size() == 0 || response.getData().size() < response.getPer_page()) {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }


    /**
     * 按街道获取志愿者信息
     */
    private void getVolunteerByTown(int page) {
        // Only reached with a nonzero mTownId, since id 0 is routed to the county query instead.
        RxHttpUtils
                .createApi(ApiService.class)
                .searchVolunteerByTown(mTownId, page)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<VolunteerModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(VolunteerModel response) {
                        // Same page arithmetic: one increment per successful page, none on error.
                        mCurrentPage++;
                        mVolunteerDatas.addAll(response.getData());
                        mAdapter.addData(response.getData());
                        if (response.getData().size() == 0 || response.getData().size() < response.getPer_page()) {
                            hasMore = false;
                            mAdapter.loadMoreEnd();
                        } else {
                            hasMore = true;
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A delay of 0 runs the request on a later pass of the main message queue, not
                // inside the adapter's callback.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the last page came back short, further load-more triggers do
                        // nothing until a picker choice resets the list.
                        if (hasMore == false) {
                            return;
                        }
                        hasMore = true;

                        // Replays the query for the current filter mode with the next page. Values
                        // outside 0 to 4 request nothing.
                        switch (type) {
                            case 0:
                                getVolunteerAll(mCurrentPage);
                                break;
                            case 1:
                                getVolunteerByProvence(mCurrentPage);
                                break;
                            case 2:
                                getVolunteerByCity(mCurrentPage);
                                break;
                            case 3:
                                getVolunteerByCounty(mCurrentPage);
                                break;
                            case 4:
                                getVolunteerByTown(mCurrentPage);
                                break;

                        }
                    }
                }, 0);

            }
        }, mRecyclerView);
        // Asks the adapter not to trigger load-more while its rows do not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage();
    }
}
