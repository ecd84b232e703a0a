/*
 * Shows one volunteer's profile, with their projects in two tabs. init reads the name, address,
 * description, image URL and id from the launching intent. If any of the three text extras is
 * missing or empty, it first fetches the volunteer by id; otherwise it renders straight away. Both
 * paths end in loadData, which fills the header, loads the image with Glide and builds two
 * ProjectStatusFragment pages, each given the id in its arguments.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.common.adapter.PageAdapter;
import com.fendelix.ddsx.model.VolunteerDetailModel;
import com.fendelix.ddsx.model.VolunteerProjectDetailModel;
import com.fendelix.ddsx.model.VolunteersItemModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.view.fragment.ProjectStatusFragment;
import com.fendelix.ddsx.widget.CircleImage;

import java.util.ArrayList;
import java.util.List;

//志愿者详情页面
public class VolunteerDetailActivity extends BaseDetailActivity {
    @BindView(R.id.iv_volunteer_image)
    CircleImage mIvVolunteerImage;
    @BindView(R.id.tv_volunteer_name)
    TextView mTvVolunteerName;
    @BindView(R.id.tv_volunteer_certification)
    ImageView mTvVolunteerCertification;
    @BindView(R.id.tv_volunteer_address)
    TextView mTvVolunteerAddress;
    @BindView(R.id.tv_volunteer_desc)
    TextView mTvVolunteerDesc;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * These fields are filled from the intent or else from the network reply, and loadData reads
     * them.
     */
    String address;
    List<VolunteerProjectDetailModel> datas;
    String desc;
    String volunteerName;
    /**
     * Defaults to 0 when the intent has no id extra; it is used both for the fetch and for the
     * fragments' arguments.
     */
    int id;
    private String volunteerImg;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_volunteer_detail);
        setTitleName(getString(R.string.volunteer_detail));

    }

    void init() {
        address = getIntent().getStringExtra("address");
        id = getIntent().getIntExtra("id", 0);
        desc = getIntent().getStringExtra("desc");
        volunteerName = getIntent().getStringExtra("name");
        volunteerImg = getIntent().getStringExtra("headImg");
        // The image extra is not part of this check, so a missing headImg alone does not trigger a
        // fetch, while an address of length 0 does.
        if (address == null || address.length() < 1 || desc == null || desc.length() < 1
                || volunteerName == null || volunteerName.length() < 1) {
            loadInfo();
        } else {
            loadData();
        }

    }

    /**
     * Fetches the volunteer by id and rebuilds all four display fields from the first entry of the
     * reply before calling loadData.
     */
    private void loadInfo() {
        RxHttpUtils.createApi(ApiService.class)
                .getVolunteer(id)
                .compose(Transformer.<VolunteersItemModel>switchSchedulers())
                .subscribe(new CommonObserver<VolunteersItemModel>() {
                    @Override
                    protected void onSuccess(VolunteersItemModel volunteersItemModel) {
                        try {
                            // Only the first entry is used; an empty or missing list throws here
                            // and lands in the catch.
                            VolunteerDetailModel volunteerDetailModel = volunteersItemModel.getData().get(0);
                            // The address is the province, city, town and street parts joined with
                            // commas; a null part appears as the text null.
                            address = volunteerDetailModel.getProvice_name() + "," + volunteerDetailModel.getCity_name() + "," + volunteerDetailModel.getTown_name() + "," + volunteerDetailModel.getAddr();
                            desc = volunteerDetailModel.getDescribe();
                            volunteerName = volunteerDetailModel.getName();
                            volunteerImg = volunteerDetailModel.getVolunteer_img();
                            loadData();
                        } catch (Exception error) {
                            ToastUtils.showToast("获取志愿者信息失败");
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * Expects desc, address, volunteerName, volunteerImg and id to be set already; it is called
     * from init or from loadInfo's success path.
     */
    private void loadData() {
        mTvVolunteerDesc.setText(desc);
        mTvVolunteerAddress.setText(address);
        mTvVolunteerName.setText(volunteerName);
        // The user icon shows both while the image loads and when loading fails; centerCrop fills
        // the view's bounds.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.user_icon)
                .error(R.drawable.user_icon);

        Glide.with(this).load(volunteerImg).apply(options).into(mIvVolunteerImage);
        // The same bundle, holding only the id, is set on both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        // Adds the two pages only when the list does not already hold exactly two, so a repeat
        // call on a filled list adds no more.
        if (mFragments.size() != 2) {
            Fragment projectStatusFragment = new ProjectStatusFragment(0, 1, true);
            Fragment projectStatusFragment1 = new ProjectStatusFragment(1, 1, true);
            projectStatusFragment.setArguments(bundle);
            projectStatusFragment1.setArguments(bundle);
            mFragments.add(projectStatusFragment);
            mFragments.add(projectStatusFragment1);
        }

        // Tab titles come from the volunteer_details array by page position.
        PageAdapter pageAdapter = new PageAdapter(this.getSupportFragmentManager(),
                getResources().getStringArray(R.array.volunteer_details),
                mFragments,
                mFragments.size());
        mViewpager.setAdapter(pageAdapter);
        // Called after setAdapter, so the tabs take their titles from this adapter.
        mTablayout.setupWithViewPager(mViewpager);

    }

}
