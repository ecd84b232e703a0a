/*
 * Shows the signed-in user's profile, donation totals, love-points level and a menu list, or a
 * login prompt when no one is logged in. init chooses between the two states. When logged in, it
 * starts initData's network requests and builds the RecyclerView, with a message header, once per
 * view. Replies from those requests write into the bound views and the header's count badge. init
 * runs from both onCreateView and onResume, and the message count is refreshed again whenever the
 * fragment is shown after being hidden.
 */
package com.fendelix.ddsx.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.UserCenterAdapter;
import com.fendelix.ddsx.manager.UserCenterManager;
import com.fendelix.ddsx.model.NumberModel;
import com.fendelix.ddsx.model.UserCenterMultpleModel;
import com.fendelix.ddsx.model.UserInfoModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.SizeUtils;
import com.fendelix.ddsx.view.activity.AboutUsActivity;
import com.fendelix.ddsx.view.activity.EnchashmentRecordActivity;
import com.fendelix.ddsx.view.activity.MessageActivity;
import com.fendelix.ddsx.view.activity.UserIdeaActivity;
import com.fendelix.ddsx.view.activity.UserMarkActivity;
import com.fendelix.ddsx.view.activity.UserPointsActivity;
import com.fendelix.ddsx.view.activity.UserPointsDetailActivity;
import com.fendelix.ddsx.widget.CircleImage;
import com.fendelix.ddsx.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends Fragment {
    @BindView(R.id.iv_user_image)
    CircleImage mIvUserImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_donation_points)
    TextView mTvDonationPoints;
    @BindView(R.id.tv_donation_times)
    TextView mTvDonationTimes;
    @BindView(R.id.tv_donation_money)
    TextView mTvDonationMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRvUserCenterDetail;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.ll_not_login)
    LinearLayout mLlNotLogin;
    @BindView(R.id.level)
    ImageView mLevel;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null outside that span.
     */
    Unbinder unbinder;
    /**
     * Menu rows built once per fragment instance and reused when the view is recreated.
     */
    private List<UserCenterMultpleModel> mDatas;
    private UserCenterAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the whole init each time the fragment resumes, so login state and profile data
        // are refetched; on first display this follows the call in onCreateView, so the requests
        // go out twice.
        init();

    }

    /**
     * Default texts with zero counts; onSuccess overwrites both with the server's figures.
     */
    private String times = "累计捐赠 0 次";
    private String money = "累计捐款 0 元";
    private boolean hadOpenLogin = false;
    private int point;

    /**
     * Sends the user-info, volunteer and message-count requests only when a token is set; with an
     * empty token nothing is requested and the views keep their current values.
     */
    private void initData() {

        System.out.println(MyApplication.token);
        if (!TextUtils.isEmpty(MyApplication.token)) {
            RxHttpUtils.createApi(ApiService.class).getUserInfo(MyApplication.token)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<UserInfoModel>() {
                        @Override
                        protected void onSuccess(UserInfoModel userInfoModel) {
                            // A reply after the view was destroyed finds its views unbound.
                            if (getView() == null) {
                                return;
                            }
                            UserInfoModel.DataBean data = userInfoModel.getData();
                            // With helpnum 7, times becomes a string of length 8, so the zoom call
                            // below receives 4 and 8 as its range arguments.
                            times = "累计捐赠 " + data.getHelpnum() + " 次";
                            money = "累计捐款 " + data.getTotalMoney() + " 元";
                            mTvDonationTimes.setText(SizeUtils.textSizeZoom(1.6f, times, 4, times.length()));
                            // Unlike the line above, the money text passes a fixed 12 (6 + 6)
                            // rather than its own length.
                            mTvDonationMoney.setText(SizeUtils.textSizeZoom(1.6f, money, 4, 6 + 6));
                            int point = data.getLoveintegral();
                            mTvDonationPoints.setText("爱心积分" + point);
                            // Maps points to a level badge in bands: up to 49, 50 to 99, 100 to
                            // 199, 200 to 499, 500 to 999, then 1000 and above for the last image.
                            // For example, 150 fails the first two tests and picks img_jingying,
                            // and negative values fall into the first band.
                            if (point <= 49) {
                                mLevel.setImageResource(R.drawable.img_xinxiu);
                            } else if (49 < point && point < 100) {
                                mLevel.setImageResource(R.drawable.img_daren);
                            } else if (99 < point && point < 200) {
                                mLevel.setImageResource(R.drawable.img_jingying);
                            } else if (199 < point && point < 500) {
                                mLevel.setImageResource(R.drawable.img_dashi);
                            } else if (499 < point && point < 1000) {
                                mLevel.setImageResource(R.drawable.img_yuanlao );
                            } else {
                                mLevel.setImageResource(R.drawable.img_wangzhe);
                            }
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.user_icon)
                                    .error(R.drawable.user_icon);
                            // Loads the avatar URL center-cropped, showing user_icon while loading
                            // and if the load fails.
                            Glide.with(getActivity()).load(data.getHeadimgurl()).apply(options).into(mIvUserImage);
                            mTvUserName.setText(data.getNickname());
                            // Stores the points in the static MyApplication.mUserPoint so the
                            // value outlives this fragment.
                            MyApplication.mUserPoint = data.getLoveintegral();
                        }

                        // Failures are ignored; the views keep whatever they showed before.
                        @Override
                        protected void onError(String errorMsg) {
                        }
                    });
            UserCenterManager.getInstance().fetchVolunteer(getActivity(), false);
            initMessageNumber();
        }
    }

    /**
     * Asks for the unread message count and shows it in the header badge; does nothing without a
     * token.
     */
    private void initMessageNumber() {
        if (!TextUtils.isEmpty(MyApplication.token)) {
            RxHttpUtils.createApi(ApiService.class).countInternalLetter(MyApplication.token)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<NumberModel>() {
                        @Override
                        protected void onSuccess(NumberModel numberModel) {
                            int messageNumber = numberModel.getData();
                            // Clamps the count to 0..999 so the badge shows at most three digits;
                            // for example, 1200 is shown as 999, and -3 becomes 0 and hides the
                            // badge.
                            if (messageNumber < 0) {
                                messageNumber = 0;
                            } else if (messageNumber > 999) {
                                messageNumber = 999;
                            }
                            if (messageNumber > 0) {
                                // mNumTextView exists only after getHeaderView has run in init, so
                                // a reply arriving earlier is dropped.
                                if (mNumTextView != null) {
                                    mNumTextView.setVisibility(View.VISIBLE);
                                    mNumTextView.setText("" + messageNumber + "");
                                }
                            } else {
                                if (mNumTextView != null) {
                                    mNumTextView.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {

                        }
                    });
        }

    }

    /**
     * Chooses the screen state from the login check; when logged out, it shows the login panel and
     * returns before any request or list setup.
     */
    private void init() {
        if (!CheckLoginUtil.isLogin()) {
            mLlNotLogin.setVisibility(View.VISIBLE);
            return;
        }
        mLlNotLogin.setVisibility(View.GONE);
        initData();
        if (mDatas == null) {
            mDatas = new ArrayList<>();
            String[] titles = getResources().getStringArray(R.array.user_center_titles);
            int[] icons = {R.drawable.ic_encashment, R.drawable.ic_mark, R.drawable.ic_about, R.drawable.ic_suggestion, R.drawable.icon_loginout};
            // Each title becomes a type-1 row, and indices 3, 5 and 6 get an extra type-2 row
            // inserted just before it; titles and icons are read at the same index, so each title
            // index needs a matching icon.
            for (int i = 0; i < titles.length; i++) {
                if (i == 3 || i == 5 || i == 6) {
                    mDatas.add(new UserCenterMultpleModel(2, titles[i], icons[i]));
                }
                mDatas.add(new UserCenterMultpleModel(1, titles[i], icons[i]));
            }
        }
        // The adapter is created once for each view, so the header and click listener are attached
        // only once to it.
        if (mRvUserCenterDetail.getAdapter() == null) {
            mAdapter = new UserCenterAdapter(mDatas);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            mRvUserCenterDetail.setLayoutManager(layoutManager);
            // Replaces the default divider with the item_divider_2dp drawable.
            DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_2dp));
            mRvUserCenterDetail.addItemDecoration(divider);
            mRvUserCenterDetail.setAdapter(mAdapter);
            // The header holds the messages row and its count badge, set up in getHeaderView.
            mAdapter.addHeaderView(getHeaderView());
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // Positions 0, 1, 2 and 4 set a target activity; position 5 opens the logout
                    // confirmation instead, and other positions leave the intent without a class.
                    switch (position) {
                        case 0:   //兑现记录
                            intent.setClass(getActivity(), EnchashmentRecordActivity.class);
                            break;
                        case 1:   //心愿标签
                            intent.setClass(getActivity(), UserMarkActivity.class);
                            break;
                        case 2:   //关于我们
                            intent.setClass(getActivity(), AboutUsActivity.class);
                            break;
                        case 4:   //意见
                            intent.setClass(getActivity(), UserIdeaActivity.class);
                            break;
                        case 5:  //退出登录
                            final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "退出登录？", "提示");
                            dialog.show();
                            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    // On confirm, clears stored preferences and the in-memory
                                    // token before calling MainActivity.loginOut; the cast
                                    // requires the host activity to be MainActivity.
                                    dialog.dismiss();
                                    PrefUtils.clear();
                                    MyApplication.token = "";
                                    ((MainActivity) getActivity()).loginOut();
                                }

                                @Override
                                public void doCancel() {
                                    dialog.dismiss();
                                }
                            });
                    }
                    // Runs for every position, including logout and positions with no target; the
                    // exception from starting an intent with no class is swallowed by the empty
                    // catch.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Badge in the header row; assigned in getHeaderView and written by initMessageNumber.
     */
    private TextView mNumTextView;

    private View getHeaderView() {
        // Reuses the menu row layout for the messages row, then keeps its count view in
        // mNumTextView.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_center, null);
        ImageView icon = headerView.findViewById(R.id.iv_user_center_icon);
        icon.setImageResource(R.drawable.ic_message);
        TextView title = headerView.findViewById(R.id.tv_user_center_title);
        title.setText("我的消息");
        mNumTextView = headerView.findViewById(R.id.tv_news_num);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);

            }
        });
        return headerView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not fire when a fragment is only shown or hidden, so the message count is
        // refreshed here when the fragment becomes visible.
        if (!hidden) {
            initMessageNumber();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call on the same binder throws.
        unbinder.unbind();
    }

    /**
     * Routes the three bound clicks: the avatar opens the points screen when logged in and
     * otherwise starts login, the login button starts login and sets hadOpenLogin, and the points
     * text opens the points detail screen.
     */
    @OnClick({R.id.iv_user_image, R.id.bt_login, R.id.tv_donation_points})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_image:  //登陆 用户中心 头像
                if (CheckLoginUtil.isLogin()) {
                    startActivity(new Intent(getActivity(), UserPointsActivity.class));
                } else {
                    CheckLoginUtil.login(getActivity());
                }
                break;
            case R.id.bt_login:
                CheckLoginUtil.login(getActivity());
                hadOpenLogin = true;
                break;
            case R.id.tv_donation_points: //爱心积分
                startActivity(new Intent(getActivity(), UserPointsDetailActivity.class));
                break;
        }
    }
}
