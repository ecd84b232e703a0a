/*
 * Shows one aid item, a donation project, a student loan or a student grant, chosen by the
 * pageType extra, and sends the user from it to donate, withdraw, post feedback, verify, report,
 * share, like or bookmark. init reads the extras, sets up the two image lists and fetches the like
 * and bookmark state once. onResume then calls initData each time, which loads the matching
 * detail, fills the views, sets confirmButtonState and confirmType, and finally calls getConfirm
 * for the verifier list. onViewClicked reads those fields, so where a click leads depends on the
 * last detail loaded.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.NetWorkObserver;
import com.fendelix.ddsx.common.adapter.ProjectConfirmCircleImageAdapter;
import com.fendelix.ddsx.common.adapter.ProjectDetailImageAdapter;
import com.fendelix.ddsx.model.CheckMarkModel;
import com.fendelix.ddsx.model.FundDetailModel;
import com.fendelix.ddsx.model.ImageBean;
import com.fendelix.ddsx.model.LoanDetailModel;
import com.fendelix.ddsx.model.MarkOrNotModel;
import com.fendelix.ddsx.model.ProjectConfirmModel;
import com.fendelix.ddsx.model.ProjectDetailModel;
import com.fendelix.ddsx.model.ProjectLoveModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.StringUtils;
import com.fendelix.ddsx.widget.BigImageDialog;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * 项目详情页
 */

public class ProjectDetailActivity extends BaseDetailActivity {


    /**
     * Page and request types. The values 1 to 3 match pageType, and they are also the type sent
     * to getConfirm.
     */
    public static final int TYPE_PROJECT_GET_CONFIRM = 1;//为项目受捐方确权
    public static final int TYPE_LOAN_FOR_CONFIRM = 2;
    public static final int TYPE_FUND_FOR_CONFIRM = 3;
    /**
     * Title of the loaded item. It is shown in the header and passed as the "title" extra to the
     * verify, verifier-list and report screens.
     */
    String title;
    /**
     * Header text picked in init from the project_type_names array by pageType.
     */
    String pageTitle;
    /**
     * Built anew on every share click. share dismisses it first, so share must only run from
     * inside the dialog, after this is set.
     */
    private BottomDialog mShareDialog;
    /**
     * Whole project detail, kept for the edit screen. It is set only by initProjectData, so it
     * stays null on loan and grant pages and until the first project load succeeds.
     */
    private ProjectDetailModel.DataBean mDataBean;
    List mDetailImageDatas;
    /**
     * Images of the current item. The image grid's click handler indexes this list by adapter
     * position, so it must be the same list that was handed to mProjectDetailImageAdapter.
     */
    private List<ImageBean> mImageBeans;
    /**
     * True when the last getConfirm reply says the current user has already verified this item. It
     * is forwarded to ProjectConfirmActivity.
     */
    private boolean mHasConfirm;
    /**
     * 0 or 1 for a project, 2 for a loan, 3 for a grant. Every loader, request type and button
     * rule below branches on it.
     */
    int pageType;
    /**
     * Number of verifier entries in the last getConfirm reply. It is passed on when the full
     * verifier list is opened.
     */
    int confirmCount;
    /**
     * Intent "id", 0 when absent. It is sent with every request and added as "id" to every screen
     * started from onViewClicked.
     */
    int projectId;
    /**
     * Chooses where the main button leads: 0 single-donor donation, 1 withdrawal, 2 feedback news,
     * 3 verification, 4 a toast only, 5 multi-donor donation. It starts at 0 and is changed only
     * by the loaders and checkUser.
     */
    private int confirmButtonState;
    /**
     * Project value from the server. It is passed to the withdrawal screen, and checkUser state 4
     * treats residue == 0 as the case that disables withdrawal.
     */
    private int residue;
    /**
     * Target amount as the server's string. It is the "donateMoney" extra for the single-donor
     * screen.
     */
    private String donateMoney;
    private String total;
    /**
     * Parsed project balance. If parsing fails it keeps its previous value, 0.0 on first load, and
     * checkUser then treats the project as having nothing to withdraw.
     */
    double balance;
    /**
     * Like count shown next to the header icon. It is set from checkProjectLove and then moved by
     * one on each toggle reply, without asking the server again.
     */
    private int dotCount;
    /**
     * Percent shown in the bar. Loan and grant pages use only 0 or 100 from their review status;
     * project pages compute it from the donated and target amounts.
     */
    private int mProgress;
    /**
     * Intro text used as the share message. share cuts it to 60 characters.
     */
    private String shareText;
    /**
     * URL of the item's first image. share returns without sharing while this is empty.
     */
    private String shareImage;
    /**
     * Target minus donated. For example "5000" and "1200" give 3800.0. It is sent as a Double
     * extra, unlike the String donateMoney.
     */
    private Double remainingMoney;
    /**
     * Whether the server marks the current user as the owner (own == 1). It is passed to the
     * verifier list screen.
     */
    private boolean isOwn;

    /**
     * The five view_gone views are hidden by the loan and grant loaders; project pages leave them
     * as laid out.
     */
    @BindView(R.id.view_gone1)
    LinearLayout mViewGone1;
    @BindView(R.id.view_gone2)
    View mViewGone2;
    @BindView(R.id.view_gone3)
    LinearLayout mViewGone3;
    @BindView(R.id.view_gone4)
    View mViewGone4;
    @BindView(R.id.view_gone5)
    LinearLayout mViewGone5;

    /**
     * Every case either returns early or fills the one Intent built below and breaks. All cases
     * that break reach the shared tail, which adds projectId and starts the activity.
     */
    @OnClick({R.id.report, R.id.share, R.id.mark, R.id.button_confirm, R.id.tv_detail_more_prove, R.id.tv_detail_more_news, R.id.tv_detail_charity_record_detail, R.id.tv_detail_ranking_list, R.id.button_update})
    public void onViewClicked(View view) {
        // Created before the switch so each case only sets a target class and its own extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.button_confirm:
                // Not logged in: open login and return, so nothing else starts.
                if (!CheckLoginUtil.isLogin()) {
                    CheckLoginUtil.login(this);
                    return;
                }
                // Uses the state chosen by the last load; see the confirmButtonState field.
                switch (confirmButtonState) {
                    /**接受捐助确权*/
                    case 0:
                        intent.setClass(this, DonateForOneActivity.class);
                        intent.putExtra("donateMoney", donateMoney);
                        break;
                    /**申请提现*/
                    case 1:
                        intent.setClass(this, ApplyEncashActivity.class);
                        intent.putExtra("residue", residue);
                        intent.putExtra("total", total);
                        break;
                    case 2:
                        intent.setClass(this, PublicNewsActivity.class);
                        intent.putExtra("projectConfirmNews", true);
                        break;
                    case 3://帮ta认证
                        intent.setClass(this, ConfirmProjectActivity.class);
                        intent.putExtra("title", title);
                        // confirmType (1 project, 2 loan, 3 grant) tells the verify screen what
                        // kind of item it is.
                        intent.putExtra("type", confirmType);
                        break;
                    case 4://申请勤工俭学
                        // State 4 only shows a toast and returns before the shared startActivity.
                        ToastUtils.showToast("正在开发中");
                        return;
                    case 5: // 献爱心
                        intent.setClass(this, MoreToOneDonateActivity.class);
                        // Sends the remaining amount as a Double. Case 0 sends the target as a
                        // String under the same key.
                        intent.putExtra("donateMoney", remainingMoney);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.button_update:
                // Only project pages (pageType 0 or 1) open the editor. Loan and grant pages
                // return here.
                if (pageType != 0 && pageType != 1) {
                    return;
                }
                intent.setClass(this, ReleaseProjectActivity.class);
                intent.putExtra("type", pageType);
                // The editor gets the whole parsed detail together with pageType as "type".
                intent.putExtra("data", mDataBean);
                break;
            case R.id.tv_detail_more_prove:
                intent.setClass(this, ProjectConfirmActivity.class);
                intent.putExtra("type", confirmType);
                intent.putExtra("confirmCount", confirmCount);
                intent.putExtra("hasConfirm", mHasConfirm);
                intent.putExtra("isOwn", isOwn);
                intent.putExtra("title", title);
                break;
            case R.id.tv_detail_charity_record_detail:
                intent.setClass(this, ProjectCharityRecordActivity.class);
                break;
            case R.id.tv_detail_more_news:
                intent.setClass(this, ProjectNewsActivity.class);
                break;
            case R.id.share:
                if (!CheckLoginUtil.isLogin()) {
                    CheckLoginUtil.login(this);
                    return;
                }
                if (CheckLoginUtil.isLogin()) {
                    // The dialog's two rows call share with the platform name strings that
                    // JShareInterface.share takes, one for a chat and one for moments.
                    mShareDialog = BottomDialog.create(getSupportFragmentManager())
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View rootView) {
                                    View rlWechat = rootView.findViewById(R.id.mRlWechat);
                                    View rlWeixinCircle = rootView.findViewById(R.id.mRlWeixinCircle);
                                    rlWechat.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            share("Wechat");
                                        }
                                    });
                                    rlWeixinCircle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            share("WechatMoments");
                                        }
                                    });
                                }
                            })
                            .setLayoutRes(R.layout.dialog_layout)
                            .setDimAmount(0.2f)
                            .setTag("BottomDialog");
                    mShareDialog.show();
                    // Returns so the shared tail doesn't start an activity; the dialog handles
                    // everything from here.
                    return;
                }
                break;
            case R.id.report:
                if (!CheckLoginUtil.isLogin()) {
                    CheckLoginUtil.login(this);
                    return;
                }
                intent.setClass(this, ReportActivity.class);
                intent.putExtra("title", title);
                // The report screen gets pageType as "type", not confirmType.
                intent.putExtra("type", pageType);
                break;
            case R.id.mark:
                if (!CheckLoginUtil.isLogin()) {
                    CheckLoginUtil.login(this);
                    return;
                }
                /**收藏*/
                if (CheckLoginUtil.isLogin()) {
                    // Toggles the bookmark on the server and returns without starting a screen.
                    markOrNot();
                    return;
                }
                break;
            case R.id.tv_detail_ranking_list:
                intent.setClass(this, LoveRankActivity.class);
                break;
            default:
                break;
        }
        // Every path that reaches this point adds projectId as "id", so each target screen knows
        // which item it belongs to.
        intent.putExtra("id", projectId);
        startActivity(intent);
    }

    /**
     * Closes the dialog, then loads the share image through Glide as a Bitmap. Sharing happens
     * only in the callback, after the image is ready, and nothing is sent if shareImage is empty.
     */
    private void share(String type) {
        mShareDialog.dismiss();
        if (StringUtils.isEmpty(shareImage)) {
            return;
        }
        Glide.with(this)
                .asBitmap()
                .load(shareImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Re-encodes the bitmap as PNG bytes and decodes them back with a sample
                        // size of 4. A 1200x800 image becomes about 300x200 in RGB_565.
                        Bitmap scaleBitmap = getScaleBitmap(bitmapBytes(resource), 4);
                        ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(3);
                        shareParams.setTitle("一起为贫困学子加油助力");
                        String text = shareText;
                        // The message is capped at 60 characters. A 150-character intro is sent as
                        // its first 60.
                        if (text.length() > 60) {
                            text = text.substring(0, 60);
                        }
                        shareParams.setText(text);
                        shareParams.setShareType(3);
                        // The shared link carries projectId as its id query value.
                        shareParams.setUrl("http://api.charity.example/auth/oauth?callback=http://web.charity.example/Detail?id="+projectId);
                        shareParams.setImageData(scaleBitmap);
                        // The outcome arrives on mShareListener with the platform name used here.
                        JShareInterface.share(type, shareParams, mShareListener);
                    }
                });

    }

    /**
     * Lossless PNG encoding of the whole bitmap. The quality argument is ignored for PNG, so 100
     * changes nothing.
     */
    public static byte[] bitmapBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Two-pass decode. The first pass reads only the size; the second decodes at 1/size per side,
     * so size 4 keeps about one pixel in sixteen. RGB_565 stores two bytes per pixel and drops
     * alpha.
     */
    public Bitmap getScaleBitmap(byte[] bt, int size) {
        //缩放bitmap
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //设置inJustDecodeBounds为true后，decodeByteArray并不分配空间，但计算出了图片的高度和宽度信息
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this fills opts.outWidth and opts.outHeight and allocates
        // no pixels.
        BitmapFactory.decodeByteArray(bt, 0, bt.length, opts);
        opts.inSampleSize = size;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // Must be reset to false, or the second decode would again return no bitmap.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bt, 0, bt.length, opts);
    }

    /**
     * Each JShare callback wraps a status text in a message for handler. The handler was created
     * on the thread that built the activity, so the message is handled on that thread's looper
     * whatever thread reports the result.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int i, int errorCode, Throwable throwable) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                // Failure text joins the throwable's message and the platform error code.
                message.obj = "分享失败:" + throwable.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };
    /**
     * All three senders put a String in msg.obj, so this cast holds for every message the listener
     * sends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String body = (String) msg.obj;
        }
    };

    /**
     * Supplies this screen's layout. ButterKnife.bind in onCreate needs these views to exist.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_detail);
    }

    /**
     * Order matters: super.onCreate, then binding views, then init, because init uses the bound
     * RecyclerViews and the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reloads the detail every time the screen comes back to the front, for example after the
     * editor or a donation screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * pageType 0 and 1 load a project, 2 a loan, and 3 or any other value a grant.
     */
    private void initData() {
        switch (pageType) {
            case 0://项目详情页
            case 1://为项目受捐方确权
                initProjectData();
                break;
            case 2://为学生贷款项目确权
                initLoanDetail();
                break;
            case 3://为学生助学金项目确权
            default:
                initFundDetail();
                break;
        }
    }

    /**
     * Loads the grant detail with the saved token and rebuilds the page in grant form. A reply
     * without data, or a network error, shows the empty view; onError changes nothing on screen.
     */
    private void initFundDetail() {
        RxHttpUtils.createApi(ApiService.class).getStudentFundDetail(projectId, MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<FundDetailModel>() {

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(FundDetailModel fundDetailModel) {
                        FundDetailModel.DataBean dataBean = fundDetailModel.getData();
                        // A failed reply (e.g. an id the server does not know) carries no data.
                        if (dataBean == null) {
                            mEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Grant pages hide all five view_gone sections.
                        mViewGone1.setVisibility(View.GONE);
                        mViewGone2.setVisibility(View.GONE);
                        mViewGone3.setVisibility(View.GONE);
                        mViewGone4.setVisibility(View.GONE);
                        mViewGone5.setVisibility(View.GONE);
                        // Set on each successful load. The verify and verifier-list screens
                        // receive it as "type".
                        confirmType = TYPE_FUND_FOR_CONFIRM;
                        // Status 1 gives progress 100 and the green approved label. Any other
                        // status gives 0 and the red under-review label.
                        if (dataBean.getStatus() == 1) {//审核通过
                            mProgress = 100;
                            mTvDetailVolunteerName.setText("已通过");
                            mTvDetailVolunteerName.setTextColor(getResources().getColor(R.color.green_default));
                            mTvDetailVolunteerName.setBackgroundResource(R.drawable.round_bg_green);
                        } else {//待审核
                            mProgress = 0;
                            mTvDetailVolunteerName.setText("审核中");
                            mTvDetailVolunteerName.setTextColor(getResources().getColor(R.color.red));
                            mTvDetailVolunteerName.setBackgroundResource(R.drawable.round_bg_red);
                        }
                        shareText = dataBean.getIntroduction();
                        // A null or empty image list throws here and is caught, leaving shareImage
                        // as it was.
                        try {
                            shareImage = dataBean.getImg().get(0).getUrl();
                        }catch (Exception e){}
                        title = dataBean.getTitle();
                        mTvDetailTitle.setText(title);
                        mTvDetailProgress.setText("助学进度：" + mProgress + "%");
                        mPbDetailProgress.setProgress(mProgress);
                        mTvDetailTargetMoney.setText("贷款金额/年：" + dataBean.getMoney());
                        // Grant and loan pages show a fixed funder line in place of a donation
                        // count.
                        mTvDetailDonateTimes.setText("出资方：国家开发银行");
                        // INVISIBLE hides the donated amount but keeps its space in the layout.
                        mTvDetailDonateMoney.setVisibility(View.INVISIBLE);
                        mImageBeans = dataBean.getImg();
                        // The adapter gets the same list that mImageBeans now holds, which keeps
                        // click positions in step.
                        mProjectDetailImageAdapter.setNewData(mImageBeans);
                        mExpandTextView.setText(dataBean.getIntroduction());
                        setTargetTag(dataBean.getAge(), dataBean.getSex(), dataBean.getStage());
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.user_icon)
                                .error(R.drawable.user_icon);
                        // The avatar slot shows the first image: a placeholder while loading, the
                        // same icon on error. The try covers an empty or null list.
                        try {
                            Glide.with(ProjectDetailActivity.this).load(dataBean.getImg().get(0).getUrl())
                                    .apply(options)
                                    .into(mIvDetailTargetImage);
                        }catch (Exception e){}
                        mTvTargetName.setText(dataBean.getName());
                        isOwn = dataBean.getOwn() == 1;
                        // Non-owners get the verify button (state 3). Owners get a disabled button
                        // in state 4.
                        if (dataBean.getOwn() == 0) {
                            mButtonConfirm.setText("帮TA证实");
                            confirmButtonState = 3;
                        } else {
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("申请勤工俭学");
                            confirmButtonState = 4;
                        }
                        // This method runs only when pageType is 3 or outside 0 to 2, so the grant
                        // branch is the one taken here.
                        switch (pageType) {
                            case TYPE_PROJECT_GET_CONFIRM:
                            case 0:
                                getConfirm(projectId, TYPE_PROJECT_GET_CONFIRM);
                                break;
                            case TYPE_LOAN_FOR_CONFIRM:
                                getConfirm(projectId, TYPE_LOAN_FOR_CONFIRM);
                                break;
                            case TYPE_FUND_FOR_CONFIRM:
                            default:
                                getConfirm(projectId, TYPE_FUND_FOR_CONFIRM);
                                break;
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Same flow as initFundDetail for a student loan. Here onError also shows the empty view, and
     * the amount label gets a currency suffix.
     */
    private void initLoanDetail() {
        RxHttpUtils.createApi(ApiService.class).getStudentLoanDetail(projectId, MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<LoanDetailModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(LoanDetailModel loanDetailModel) {
                        // Clears the empty view left by an earlier failed load before
                        // repopulating.
                        mEmpty.setVisibility(View.GONE);
                        LoanDetailModel.DataBean dataBean = loanDetailModel.getData();
                        // A failed reply (e.g. an id the server does not know) carries no data.
                        if (dataBean == null) {
                            mEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        mViewGone1.setVisibility(View.GONE);
                        mViewGone2.setVisibility(View.GONE);
                        mViewGone3.setVisibility(View.GONE);
                        mViewGone4.setVisibility(View.GONE);
                        mViewGone5.setVisibility(View.GONE);
                        confirmType = TYPE_LOAN_FOR_CONFIRM;
                        // Set before the status branch so it is already correct if later steps
                        // throw.
                        isOwn = dataBean.getOwn() == 1;
                        if (dataBean.getStatus() == 1) {//审核通过
                            mProgress = 100;
                            mTvDetailVolunteerName.setText("已通过");
                            mTvDetailVolunteerName.setTextColor(getResources().getColor(R.color.green_default));
                            mTvDetailVolunteerName.setBackgroundResource(R.drawable.round_bg_green);
                        } else {//待审核
                            mProgress = 0;
                            mTvDetailVolunteerName.setText("审核中");
                            mTvDetailVolunteerName.setTextColor(getResources().getColor(R.color.red));
                            mTvDetailVolunteerName.setBackgroundResource(R.drawable.round_bg_red);
                        }
                        shareText = dataBean.getIntroduction();
                        try {
                            shareImage = dataBean.getImg().get(0).getUrl();
                        }catch (Exception e){}
                        title = dataBean.getTitle();
                        mTvDetailTitle.setText(title);
                        mTvDetailProgress.setText("助学进度：" + mProgress + "%");
                        mPbDetailProgress.setProgress(mProgress);
                        mTvDetailTargetMoney.setText("贷款金额/年：" + dataBean.getMoney() + "元");
                        mTvDetailDonateTimes.setText("出资方：国家开发银行");
                        mTvDetailDonateMoney.setVisibility(View.INVISIBLE);
                        mImageBeans = dataBean.getImg();
                        mProjectDetailImageAdapter.setNewData(mImageBeans);
                        mExpandTextView.setText(dataBean.getIntroduction());
                        setTargetTag(dataBean.getAge(), dataBean.getSex(), dataBean.getStage());
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.user_icon)
                                .error(R.drawable.user_icon);
                        try {
                            Glide.with(ProjectDetailActivity.this).load(dataBean.getImg().get(0).getUrl())
                                    .apply(options)
                                    .into(mIvDetailTargetImage);
                        }catch (Exception e){}
                        mTvTargetName.setText(dataBean.getName());

                        if (dataBean.getOwn() == 0) {
                            mButtonConfirm.setText("帮TA证实");
                            confirmButtonState = 3;
                        } else {
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("申请勤工俭学");
                            confirmButtonState = 4;
                        }
                        // This method runs only when pageType is 2, so the loan branch is the one
                        // taken.
                        switch (pageType) {
                            case TYPE_PROJECT_GET_CONFIRM:
                            case 0:
                                getConfirm(projectId, TYPE_PROJECT_GET_CONFIRM);
                                break;
                            case TYPE_LOAN_FOR_CONFIRM:
                                getConfirm(projectId, TYPE_LOAN_FOR_CONFIRM);
                                break;
                            case TYPE_FUND_FOR_CONFIRM:
                            default:
                                getConfirm(projectId, TYPE_FUND_FOR_CONFIRM);
                                break;
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loads a donation project and stores the amounts, balance, residue and ownership that
     * checkUser and the button handlers read later. A reply with no data returns with the empty
     * view hidden and the fields untouched.
     */
    private void initProjectData() {
        RxHttpUtils.createApi(ApiService.class).getProjectDetail(projectId, MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new NetWorkObserver<ProjectDetailModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onSuccess(ProjectDetailModel projectDetailModel) {
                        mEmpty.setVisibility(View.GONE);
                        // A null model or null data ends here, before any field is changed.
                        if (null == projectDetailModel || null == projectDetailModel.getData())
                            return;
                        mDataBean = projectDetailModel.getData();
                        confirmType = TYPE_PROJECT_GET_CONFIRM;
                        title = mDataBean.getTitle();
                        residue = mDataBean.getResidue();
                        total = mDataBean.getTotalMoney();
                        donateMoney = mDataBean.getTarget_amount();
                        // Worked case: target "5000", donated "1200" gives 3800.0.
                        remainingMoney = Double.parseDouble(mDataBean.getTarget_amount()) - Double.parseDouble(mDataBean.getTotalMoney());
                        // Copies the volunteer's phone and name into static fields of
                        // MyApplication, so they outlive this screen.
                        MyApplication.vmobile = mDataBean.getVmobile();
                        MyApplication.vname = mDataBean.getVname();
                        // The balance parse has its own try, so a bad balance value doesn't stop
                        // the rest of the page from filling.
                        try {
                            balance = Double.parseDouble(mDataBean.getBalance());
                        } catch (Exception e) {

                        }
                        shareText = mDataBean.getDetails();
                        try {
                            shareImage = mDataBean.getImage1().get(0).getUrl();
                        }catch (Exception e){}
                        isOwn = mDataBean.getOwn() == 1;
                        // Donated over target times 100, truncated toward zero: 1200/5000 gives
                        // 24, 4999.5/5000 gives 99. A zero target makes the double Infinity or
                        // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                        mProgress = (int) (Double.parseDouble(mDataBean.getTotalMoney()) / Double.parseDouble(mDataBean.getTarget_amount()) * 100);
                        mTvDetailTitle.setText(title);
                        mTvDetailProgress.setText("助学进度：" + mProgress + "%");
                        mPbDetailProgress.setProgress(mProgress);
                        mTvDetailTargetMoney.setText("目标金额：" + mDataBean.getTarget_amount() + "元");
                        mTvDetailDonateTimes.setText("捐款次数：" + mDataBean.getHelpNum());
                        mTvDetailDonateMoney.setText("已捐金额：" + mDataBean.getTotalMoney() + "元");
                        mTvDetailVolunteerName.setText("志愿者：" + mDataBean.getVname());
                        // Donation count shown in parentheses next to the records heading.
                        mTvDetailCharityRecordNum.setText("（" + mDataBean.getHelpNum() + "）");
                        mImageBeans = mDataBean.getImage1();
                        mProjectDetailImageAdapter.setNewData(mImageBeans);
                        mExpandTextView.setText(mDataBean.getDetails());
                        setTargetTag(mDataBean.getAge(), mDataBean.getGender(), mDataBean.getGrade());
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.user_icon)
                                .error(R.drawable.user_icon);
                        try {
                            Glide.with(ProjectDetailActivity.this).load(mDataBean.getImage1().get(0).getUrl())
                                    .apply(options)
                                    .into(mIvDetailTargetImage);
                        }catch (Exception e){}
                        mTvTargetName.setText(mDataBean.getName());
                        // Must come after mProgress, balance and residue are set, because
                        // checkUser reads all three.
                        checkUser(mDataBean.getState(), mDataBean.getOwn());
                        // This method runs only for pageType 0 or 1, so the project branch is the
                        // one taken.
                        switch (pageType) {
                            case TYPE_PROJECT_GET_CONFIRM:
                            case 0:
                                getConfirm(projectId, TYPE_PROJECT_GET_CONFIRM);
                                break;
                            case TYPE_LOAN_FOR_CONFIRM:
                                getConfirm(projectId, TYPE_LOAN_FOR_CONFIRM);
                                break;
                            case TYPE_FUND_FOR_CONFIRM:
                            default:
                                getConfirm(projectId, TYPE_FUND_FOR_CONFIRM);
                                break;
                        }
                    }

                    @Override
                    protected void networkError(String errorMsg) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }


                });
    }

    /**
     * 0 待审核
     * 1 未认证
     * 2 未开启
     * 3 暂停
     * 4 认证
     */
    private void checkUser(int state, int own) {
        // Sets the main button's text, color, enabled flag and confirmButtonState from pageType,
        // the project state, ownership and the stored mProgress, balance and residue. Only
        // pageType 0 and 1 are handled; they agree on states 1, 3 and 4 and differ in state 2.
        // State 0, unknown states and the non-owner case of state 1 leave the button unchanged.
        // Branches that disable the button keep the previous confirmButtonState.
        switch (pageType) {
            /**项目详情页*/
            case 0:
                switch (state) {
                    case 0:
                        break;
                    case 1://未认证
                        if (own == 1) {
                            // An unverified project seen by its owner hides the bottom action row,
                            // shows the update button and shows a disabled pending label.
                            mLlBtContainer.setVisibility(View.GONE);
                            mUpdateButton.setVisibility(View.VISIBLE);
                            confirmButtonState = 0;
                            mButtonConfirm.setBackgroundResource(R.color.red_ff5a5a);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("待审核");
                        }
                        break;
                    case 2://未开启
                        // A non-owner, or an owner at 0% progress, gets the single-donor donate
                        // action (state 0). An owner with any progress gets withdrawal (state 1);
                        // for example, an owner at 24% sees withdraw.
                        if (own != 1 || mProgress == 0) {//不是自己或者进度为零
                            mButtonConfirm.setText("献爱心");
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            confirmButtonState = 0;
                        } else {
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setText("申请提现");
                            confirmButtonState = 1;
                        }
                        break;
                    case 3://暂停
                        mButtonConfirm.setBackgroundResource(R.color.green_gray);
                        mButtonConfirm.setEnabled(false);
                        mButtonConfirm.setText("已暂停");
                        break;
                    case 4://认证
                        // Checked in order. Owner with balance > 0 and residue 0 gets a disabled
                        // withdraw. Owner with balance 0 gets feedback (state 2). Owner with
                        // balance > 0 and residue not 0 gets an enabled withdraw (state 1). Anyone
                        // else, including an owner with a negative balance, gets a disabled donate
                        // label. For example, balance 300 with residue 0 is disabled, and with
                        // residue 2 it is enabled.
                        if (own == 1 && balance > 0 && residue == 0) {//自己并且可提现金额大于零
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("申请提现");
                        } else if (own == 1 && balance == 0) {
                            mButtonConfirm.setText("项目反馈");
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            confirmButtonState = 2;
                        } else if (own == 1 && balance > 0) {
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setText("申请提现");
                            confirmButtonState = 1;
                        } else {
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                            mButtonConfirm.setText("献爱心");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1://为项目受捐方确权
                switch (state) {
                    case 0:
                        break;
                    case 1://未认证
                        if (own == 1) {
                            mLlBtContainer.setVisibility(View.GONE);
                            mUpdateButton.setVisibility(View.VISIBLE);
                            confirmButtonState = 0;
                            mButtonConfirm.setBackgroundResource(R.color.red_ff5a5a);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("待审核");
                        }
                        break;
                    case 2://未开启
                        // Progress from 0 to 99 gives anyone the multi-donor donate action (state
                        // 5). At 100 or more, non-owners get a disabled donate label and owners
                        // get withdrawal (state 1). A negative progress matches no branch.
                        if (mProgress >= 0 && mProgress < 100) {//进度未满
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setText("献爱心");
                            confirmButtonState = 5;
                        } else if (own != 1 && mProgress >= 100) {
                            mButtonConfirm.setText("献爱心");
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                        } else if (own == 1 && mProgress >= 100) {//自己并且进度已满
                            mButtonConfirm.setText("申请提现");
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            confirmButtonState = 1;
                        }
                        break;
                    case 3://暂停
                        mButtonConfirm.setBackgroundResource(R.color.green_gray);
                        mButtonConfirm.setEnabled(false);
                        mButtonConfirm.setText("已暂停");
                        break;
                    case 4://认证
                        if (own == 1 && balance > 0 && residue == 0) {//自己并且可提现金额大于零
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("申请提现");
                        } else if (own == 1 && balance == 0) {
                            mButtonConfirm.setText("项目反馈");
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            confirmButtonState = 2;
                        } else if (own == 1 && balance > 0) {
                            mButtonConfirm.setBackgroundResource(R.color.green_default);
                            mButtonConfirm.setEnabled(true);
                            mButtonConfirm.setText("申请提现");
                            confirmButtonState = 1;
                        } else {
                            mButtonConfirm.setBackgroundResource(R.color.green_gray);
                            mButtonConfirm.setEnabled(false);
                            mButtonConfirm.setText("献爱心");
                        }
                        break;
                    default:
                        break;
                }
                break;

        }
    }

    /**
     * 1 project, 2 loan, 3 grant, set by whichever loader last succeeded. It is 0 until then, and
     * onViewClicked sends it as "type" to the verification screens.
     */
    private int confirmType;

    /**
     * 为项目受捐方确权的数据
     */
    private void getConfirm(final int id, int type) {
        // Fetches verifiers for the item and request type, then fills the avatar row, the count
        // text and mHasConfirm from the reply. onError leaves the previous verifier data on
        // screen.
        RxHttpUtils.createApi(ApiService.class).getConfirm(id, type, 1, MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ProjectConfirmModel>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(ProjectConfirmModel projectConfirmModel) {
                        List data = projectConfirmModel.getData().getData();
                        // Counts only the entries in this reply.
                        confirmCount = data.size();
                        mProjectConfirmCircleImageAdapter.setNewData(data);
                        mTvDetailProvePersion.setText("有 " + data.size() + " 人为他证实");
                        mTvDetailMoreProve.setText("查看更多");
                        // myConfirm 1 means the current user has verified; any other value means
                        // not.
                        mHasConfirm = projectConfirmModel.getMyConfirm() == 1;
                    }
                });
    }

    /**
     * Gender 1 shows male and any other value female. Grade 1 shows primary school, 2 junior high,
     * and any other value senior high. Age 12 shows as "12" followed by the age unit.
     */
    private void setTargetTag(int age, int gender, int grade) {
        mTvDetailTag3.setText(age + "岁");
        mTvDetailTag2.setText(gender == 1 ? "男" : "女");
        mTvDetailTag1.setText(grade == 1 ? "小学" :
                grade == 2 ? "初中" : "高中");
    }

    /**
     * Looked up with findViewById in init instead of ButterKnife. checkUser shows it for an
     * owner's unverified project.
     */
    private Button mUpdateButton;

    @BindView(R.id.pb_detail_progress)
    ProgressBar mPbDetailProgress;
    @BindView(R.id.tv_detail_progress)
    TextView mTvDetailProgress;
    @BindView(R.id.tv_detail_donate_times)
    TextView mTvDetailDonateTimes;
    @BindView(R.id.tv_detail_donate_money)
    TextView mTvDetailDonateMoney;
    @BindView(R.id.tv_detail_volunteer_name)
    TextView mTvDetailVolunteerName;
    @BindView(R.id.tv_detail_charity_record_num)
    TextView mTvDetailCharityRecordNum;
    @BindView(R.id.tv_detail_news_num)
    TextView mTvDetailNewsNum;
    @BindView(R.id.rv_detail_image)
    RecyclerView mRvDetailImage;
    /**
     * Both adapters start with no data in init and are filled through setNewData by the loaders
     * and getConfirm.
     */
    ProjectDetailImageAdapter mProjectDetailImageAdapter;
    @BindView(R.id.rv_detail_persion)
    RecyclerView mRvDetailPersion;
    ProjectConfirmCircleImageAdapter mProjectConfirmCircleImageAdapter;
    @BindView(R.id.button_confirm)
    Button mButtonConfirm;
    @BindView(R.id.iv_mark_img)
    ImageView mIvMarkImg;
    /**
     * Shown when a detail load fails or returns no data. The loan and project loaders hide it
     * again on success.
     */
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.report)
    LinearLayout mReport;
    @BindView(R.id.mark)
    LinearLayout mMark;
    @BindView(R.id.share)
    LinearLayout mShare;
    @BindView(R.id.ll_bt_container)
    LinearLayout mLlBtContainer;
    @BindView(R.id.iv_report_img)
    ImageView mIvReportImg;
    @BindView(R.id.rl_pb_container)
    RelativeLayout mRlPbContainer;
    @BindView(R.id.expand_collapse)
    ImageButton mExpandCollapse;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mExpandTextView;
    @BindView(R.id.expandable_text)
    TextView mExpandableText;
    @BindView(R.id.iv_detail_target_image)
    ImageView mIvDetailTargetImage;
    @BindView(R.id.iv_share_img)
    ImageView mIvShareImg;
    @BindView(R.id.tv_detail_charity_record_detail)
    TextView mTvDetailCharityRecordDetail;
    @BindView(R.id.tv_detail_more_news)
    TextView mTvDetailMoreNews;
    @BindView(R.id.tv_detail_more_prove)
    TextView mTvDetailMoreProve;
    @BindView(R.id.tv_detail_prove_persion)
    TextView mTvDetailProvePersion;
    @BindView(R.id.tv_detail_ranking_list)
    TextView mTvDetailRankingList;
    @BindView(R.id.tv_detail_tag1)
    TextView mTvDetailTag1;
    @BindView(R.id.tv_detail_tag2)
    TextView mTvDetailTag2;
    @BindView(R.id.tv_detail_tag3)
    TextView mTvDetailTag3;
    @BindView(R.id.tv_detail_tag4)
    TextView mTvDetailTag4;
    @BindView(R.id.tv_detail_target_money)
    TextView mTvDetailTargetMoney;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.tv_target_name)
    TextView mTvTargetName;

    /**
     * Reads pageType and id first, because the header title, checkProjectLove and checkMark all
     * depend on them.
     */
    private void init() {
        mUpdateButton = findViewById(R.id.button_update);
        // Callers send 0 or 1 for a project, 2 for a loan and 3 for a fund, the range used by
        // initData and the TYPE_ constants; 0 and 1 share the first title, 2 and 3 take titles 1 and 2.
        pageType = getIntent().getIntExtra("pageType", 0);
        // 0 and 1 use title 0; 2 uses title 1 and 3 uses title 2. Any larger pageType needs an
        // array entry at pageType - 1.
        if (pageType <= 1)
            pageTitle = getResources().getStringArray(R.array.project_type_names)[0];
        else
            pageTitle = getResources().getStringArray(R.array.project_type_names)[pageType - 1];

        projectId = getIntent().getIntExtra("id", 0);
        setTitleName(pageTitle);
        mProjectDetailImageAdapter = new ProjectDetailImageAdapter(R.layout.item_detail_project_image, null);
        // Item images are laid out four per row.
        GridLayoutManager gridManager = new GridLayoutManager(this, 4);
        mRvDetailImage.setLayoutManager(gridManager);
        mRvDetailImage.setAdapter(mProjectDetailImageAdapter);
        mProjectDetailImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mImageBeans, the list last given to this adapter, and the
                // full image opens in a dialog.
                String imageUrl = mImageBeans.get(position).getUrl();
                new BigImageDialog(ProjectDetailActivity.this, 0, imageUrl)
                        .show();
            }
        });
        mProjectConfirmCircleImageAdapter = new ProjectConfirmCircleImageAdapter(R.layout.item_detail_volunteer_circle_image, null);
        // Verifier avatars scroll in a single horizontal row.
        LinearLayoutManager linearManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvDetailPersion.setLayoutManager(linearManager);
        mRvDetailPersion.setAdapter(mProjectConfirmCircleImageAdapter);
        // Like and bookmark state are fetched once here, not again in onResume.
        checkProjectLove();
        checkMark();
    }

    /**
     * Maps pageType to a request type (0 or 1 to 1, 2 to 2, anything else to 3) and asks whether
     * the user has liked the item. On success it shows the header action with the right icon and
     * count, and only then makes it clickable.
     */
    private void checkProjectLove() {
        int type = 0;
        switch (pageType) {
            case TYPE_PROJECT_GET_CONFIRM:
            case 0:
                type = 1;
                break;
            case TYPE_LOAN_FOR_CONFIRM:
                type = 2;
                break;
            case TYPE_FUND_FOR_CONFIRM:
            default:
                type = 3;
                break;
        }
        RxHttpUtils.createApi(ApiService.class).checkProjectLove(type, projectId, MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ProjectLoveModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ProjectLoveModel projectLoveModel) {
                        ProjectLoveModel.DataBean data = projectLoveModel.getData();
                        rightActionContainer.setVisibility(View.VISIBLE);
                        // Base count that loveOrNot later raises or lowers by one.
                        dotCount = data.getCountData();
                        if (projectLoveModel.getData().getDotresult() == 1) {
                            rightActionIcon.setImageResource(R.drawable.ic_project_loved);
                        } else {
                            rightActionIcon.setImageResource(R.drawable.ic_project_love);
                        }
                        rightActionTitle.setText("" + dotCount);
                        // Because the listener is attached only after a successful check, likes
                        // can't be toggled before the current state is known.
                        rightActionContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loveOrNot();
                            }
                        });
                    }
                });
    }

    /**
     * 点赞
     */
    private void loveOrNot() {
        // Posts the form fields relation_id, type (same mapping as checkProjectLove) and token. A
        // reply of 1 means now liked and adds one to the count; 0 means unliked and subtracts one.
        // Any other value leaves the count unchanged but rewrites the text, so 7 becomes 8 on a
        // like.
        Map<String, String> map = new HashMap<>();
        map.put("relation_id", "" + projectId);
        int type = 0;
        switch (pageType) {
            case TYPE_PROJECT_GET_CONFIRM:
            case 0:
                type = 1;
                break;
            case TYPE_LOAN_FOR_CONFIRM:
                type = 2;
                break;
            case TYPE_FUND_FOR_CONFIRM:
            default:
                type = 3;
                break;
        }
        map.put("type", "" + type);
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class).loveOrNot(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MarkOrNotModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MarkOrNotModel markOrNotModel) {
                        if (markOrNotModel.getData() == 1) {
                            dotCount++;
                            rightActionIcon.setImageResource(R.drawable.ic_project_loved);
                            ToastUtils.showToast("点赞成功");
                        }
                        if (markOrNotModel.getData() == 0) {
                            dotCount--;
                            rightActionIcon.setImageResource(R.drawable.ic_project_love);
                            ToastUtils.showToast("取消点赞");
                        }
                        rightActionTitle.setText("" + dotCount);
                    }
                });
    }

    /**
     * Same type mapping as checkProjectLove. Status 1 shows the bookmarked icon, 0 the plain one;
     * any other status leaves the icon as it was. Errors show a toast.
     */
    private void checkMark() {
        int type = 0;
        switch (pageType) {
            case TYPE_PROJECT_GET_CONFIRM:
            case 0:
                type = 1;
                break;
            case TYPE_LOAN_FOR_CONFIRM:
                type = 2;
                break;
            case TYPE_FUND_FOR_CONFIRM:
            default:
                type = 3;
                break;
        }
        RxHttpUtils.createApi(ApiService.class).checkMark(type, projectId, MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CheckMarkModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CheckMarkModel checkMarkModel) {
                        if (checkMarkModel.getStatus() == 1) {
                            mIvMarkImg.setImageResource(R.drawable.ic_project_marked);
                        }
                        if (checkMarkModel.getStatus() == 0) {
                            mIvMarkImg.setImageResource(R.drawable.ic_project_mark);
                        }
                    }
                });
    }

    /**
     * 收藏
     */
    private void markOrNot() {
        // Toggles the bookmark with the same form fields as loveOrNot. A reply of 1 shows the
        // bookmarked icon with a toast, 0 the plain icon with a toast. No count is kept for
        // bookmarks.
        Map<String, String> map = new HashMap<>();
        map.put("relation_id", "" + projectId);
        int type = 0;
        switch (pageType) {
            case TYPE_PROJECT_GET_CONFIRM:
            case 0:
                type = 1;
                break;
            case TYPE_LOAN_FOR_CONFIRM:
                type = 2;
                break;
            case TYPE_FUND_FOR_CONFIRM:
            default:
                type = 3;
                break;
        }
        map.put("type", "" + type);
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class).markOrNot(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MarkOrNotModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(MarkOrNotModel markOrNotModel) {
                        if (markOrNotModel.getData() == 1) {
                            mIvMarkImg.setImageResource(R.drawable.ic_project_marked);
                            ToastUtils.showToast("收藏成功");
                        }
                        if (markOrNotModel.getData() == 0) {
                            mIvMarkImg.setImageResource(R.drawable.ic_project_mark);
                            ToastUtils.showToast("取消收藏");
                        }
                    }
                });
    }

}
