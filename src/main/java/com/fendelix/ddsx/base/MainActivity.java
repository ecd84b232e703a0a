/*
 * Hosts the four bottom tabs (home, projects, news, person center) and the add button of the main
 * screen. setFragment creates each tab's fragment on first use, adds it to the container once and
 * afterwards switches by hiding the current fragment and showing the chosen one; check then
 * recolors tab labels and icons and sets the status bar style for that tab. Clicks from the tab
 * bar, the home fragment and the add dialog all arrive in one onClick. On creation it registers
 * for EventBus events, which can bring back the home tab, checks a stored login token against the
 * server and asks whether a newer app version exists.
 */
package com.fendelix.ddsx.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.FragmentFactory;
import com.fendelix.ddsx.manager.UserCenterManager;
import com.fendelix.ddsx.model.ApkUpdateModel;
import com.fendelix.ddsx.model.DataSynEvent;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.model.UserCharityRecordModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.DialogUtils;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.StatusBarUtil;
import com.fendelix.ddsx.utils.Utilities;
import com.fendelix.ddsx.view.activity.AllVolunteerActivity;
import com.fendelix.ddsx.view.activity.IssueProjectActivity;
import com.fendelix.ddsx.view.activity.PublicNewsActivity;
import com.fendelix.ddsx.view.fragment.MainFragment;
import com.fendelix.ddsx.view.fragment.ProjectStatusFragment;
import com.fendelix.ddsx.widget.ServiceDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The index in this array and the two below is the tab position used by setFragment and check:
     * 0 home, 1 projects, 2 news, 3 person center.
     */
    private LinearLayout[] mCheckLayouts = new LinearLayout[4];

    private ImageView[] mCheckImageViews = new ImageView[4];

    private TextView[] mCheckTextViews = new TextView[4];

    private View mAddView;//主页面的添加控件

    /**
     * Replaced by a new dialog on each showAddDialog call; onClick dismisses whichever one is
     * showing after any click.
     */
    private Dialog mDialog;//添加跟其他页面的跳转所需要的弹窗


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored after a recreate: setFragment(0) below builds the
        // home tab afresh, which would otherwise be added over the restored ones.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Paired with unregister in onDestroy, so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        mCheckLayouts[0] = (LinearLayout) findView(R.id.ll_main_page);
        mCheckLayouts[1] = (LinearLayout) findView(R.id.ll_project_page);
        mCheckLayouts[2] = (LinearLayout) findView(R.id.ll_news_page);
        mCheckLayouts[3] = (LinearLayout) findView(R.id.ll_person_center_page);
        mCheckImageViews[0] = (ImageView) findView(R.id.iv_main_page);
        mCheckImageViews[1] = (ImageView) findView(R.id.iv_project_page);
        mCheckImageViews[2] = (ImageView) findView(R.id.iv_news_page);
        mCheckImageViews[3] = (ImageView) findView(R.id.iv_person_center_page);
        mCheckTextViews[0] = (TextView) findView(R.id.tv_main_page);
        mCheckTextViews[1] = (TextView) findView(R.id.tv_project_page);
        mCheckTextViews[2] = (TextView) findView(R.id.tv_news_page);
        mCheckTextViews[3] = (TextView) findView(R.id.tv_person_center_page);
        mAddView = findView(R.id.view_add);
        mAddView.setOnClickListener(this);
        // Every tab layout reports to onClick, which finds the tab index by matching the view
        // against this array.
        for (int i = 0; i < mCheckLayouts.length; i++) {
            mCheckLayouts[i].setOnClickListener(this);
        }

        // Must come before the next line, because mHomeFragment is first created inside
        // setFragment(0).
        setFragment(0);
        // Passes this activity as the home fragment's listener, so clicks the fragment forwards
        // are handled by onClick below.
        mHomeFragment.setMainPageClickListener(this);
        // The token check runs only when a login exists.
        if (CheckLoginUtil.isLogin()) {
            checkTokenValid();
        }

        // The version check runs on every creation, logged in or not.
        getApkInfo();
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private boolean checkSelfPermissionAll(String[] permissionList) {
        boolean write;
        for (String permission : permissionList) {
            write = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!write) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matched in onRequestPermissionsResult so only this app's own request is handled there.
     */
    public static final int MY_PERMISSION_REQUEST_CODE = 10000; //权限码

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array leaves hasAllGranted true, so no dialog appears.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean hasAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }
            if (!hasAllGranted) {
                //弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("备份通讯录需要访问")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //引导用户到设置中去进行设置
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // The package: URI selects this app's page in the system app-details
                            // settings.
                            intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                            // The settings screen starts in its own task, is kept out of history
                            // and out of recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        }
                    }).setNegativeButton("退出", null);
                builder.show();
            }
        }
    }

    /**
     * Delivered on the main thread, so fragment transactions are allowed; only the order
     * "openHome" acts, and the constant-first equals copes with a null order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent dataSynEvent) {
        if (dataSynEvent != null && "openHome".equals(dataSynEvent.getOrder())) {
            setFragment(0);
        }
    }

    /**
     * The fragment now shown; null means nothing is in the container yet, so setFragment adds
     * without hiding anything.
     */
    Fragment mCurrentFragment;
    int currentPosition;
    /**
     * The tab fragments are created on first use and kept, except the person-center one, which
     * loginOut replaces.
     */
    MainFragment mHomeFragment ;
    Fragment mProjectFragment;
    Fragment mNewsFragment;
    Fragment mPersonCenterFragment;

    public void loginOut() {
        // The old person-center fragment is removed, and dropping the reference makes setFragment(3)
        // build and add a fresh one in its place.
        getSupportFragmentManager().beginTransaction().remove(mPersonCenterFragment).commit();
        mPersonCenterFragment = null;
        // With mCurrentFragment null, setFragment(3) takes the first-add path and adds the new
        // fragment with no hide step.
        mCurrentFragment = null;
        setFragment(3);
    }

    /**
     * A position outside 0 to 3 leaves fragment null, so no transaction is committed, but check
     * still runs and greys every label.
     */
    public void setFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = null;

        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new MainFragment();
                }
                fragment = mHomeFragment;
                break;
            case 1:
                if (mProjectFragment == null) {
                    mProjectFragment = new ProjectStatusFragment(1, 0);
                }
                fragment = mProjectFragment;
                break;
            case 2:
                if (mNewsFragment == null) {
                    mNewsFragment = FragmentFactory.createFragment(position);
                }
                fragment = mNewsFragment;
                break;
            case 3:
                if (mPersonCenterFragment == null) {
                    mPersonCenterFragment = FragmentFactory.createFragment(position);
                }
                // Falling into default only reaches its break, so the result is the same as
                // breaking here.
                fragment = mPersonCenterFragment;
            default:
                break;
        }

        // After this first add, mCurrentFragment equals fragment, so the block below is skipped
        // and the committed transaction is not reused.
        if (mCurrentFragment == null && fragment != null) {
            fragmentTransaction.add(R.id.rl_fragment_container, fragment).commit();
            mCurrentFragment = fragment;
        }

        // Example: home shown, news tapped for the first time, so news is not added yet: home is
        // hidden and news added. Tapping home next finds it added, so news is hidden and home
        // shown, keeping its state. The show path uses commitAllowingStateLoss, so it goes through
        // even after the activity's state is saved.
        if (mCurrentFragment != fragment && fragment != null) {
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(mCurrentFragment).add(R.id.rl_fragment_container, fragment).commit();
            } else {
                fragmentTransaction.hide(mCurrentFragment).show(fragment).commitAllowingStateLoss();
            }
            mCurrentFragment = fragment;
        }

        // Runs even when the tab was already current, so a repeated tap only reapplies the same
        // styling.
        check(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Failures are ignored, and a status of 0 ends the handling without any dialog.
     */
    public void getApkInfo() {
        RxHttpUtils.createApi(ApiService.class).getApkInfo(1)
            .compose(Transformer.switchSchedulers())
            .subscribe(new CommonObserver<ApkUpdateModel>() {
                @Override
                protected void onError(String errorMsg) {

                }

                @Override
                protected void onSuccess(ApkUpdateModel data) {
                    // Stays 0 when version_code is not an integer, so the comparison below never
                    // shows a dialog in that case.
                    int code = 0;
                    if (data.getStatus() == 0) {
                        return;
                    }
                    String versionCode = data.getData().getVersion_code();
                    try {
                        code = Integer.parseInt(versionCode);
                    } catch (Exception e) {
                    }
                    // Example: server "12" against installed 11 shows the update dialog; "11" or
                    // less shows nothing.
                    if (code > Utilities.getVersionCode(MainActivity.this)) {
                        //提示有新的版本更新
                        ServiceDialog.alertAppUpdateDialog(MainActivity.this, data.getData());
                    }
                }
            });
    }

    /**
     * Status 10030, or an answer that fails otherwise, clears the token and all stored preferences,
     * which logs the user out locally. A transport failure (offline, timeout) keeps the login.
     */
    public void checkTokenValid() {
        RxHttpUtils.createApi(ApiService.class).getCharityRecord(MyApplication.token)
            .compose(Transformer.switchSchedulers())
            .subscribe(new CommonObserver<UserCharityRecordModel>() {
                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof IOException)) {
                        super.onError(e);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    MyApplication.token = "";
                    PrefUtils.clear();
                }

                @Override
                protected void onSuccess(UserCharityRecordModel data) {
                    if (data.getStatus() == 10030) {
                        MyApplication.token = "";
                        PrefUtils.clear();

                    }
                }
            });
    }

    /**
     * The switch runs the action for the clicked id; then any showing add dialog is dismissed, and
     * last the add button opens the dialog while a tab layout switches to its tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_layout:
            case R.id.tv_more:
                setFragment(2);
                break;
            case R.id.volunteer_layout:
                Intent intent = new Intent(this, AllVolunteerActivity.class);
                startActivity(intent);
                break;
            case R.id.project_layout:
                setFragment(1);
                break;
            case R.id.iv_news_flash:
                // Not logged in leads to login; logged in but not a volunteer gets the apply
                // dialog; a volunteer not yet confirmed gets the edit-info dialog; only a
                // confirmed volunteer reaches PublicNewsActivity.
                if (CheckLoginUtil.isLogin()) {
                    if (CheckLoginUtil.isVolunteer()) {
                        if (CheckLoginUtil.isVolunteerConfirm()) {
                            Intent i = new Intent(this, PublicNewsActivity.class);
                            startActivity(i);
                        } else {
                            DialogUtils.showChangeVolunteerInfoDialog(this, "修改资料", "取消");
                        }
                    } else {
                        DialogUtils.showDialog(this, "去申请", "取消");
                    }
                } else {
                    CheckLoginUtil.login(this);
                }
                break;
            case R.id.iv_volunteer:
                if (CheckLoginUtil.isLogin()) {
                    UserCenterManager.getInstance().fetchVolunteer(this, true);
                } else {
                    CheckLoginUtil.login(this);
                }
                break;
            case R.id.iv_project:
                Intent intent1 = new Intent(this, IssueProjectActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
        // Runs after every click, so dialog buttons with no case above, such as fl_all and
        // iv_cancel, still close the dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // When logged in, volunteer data is fetched before the dialog opens, so its label follows
        // the server's answer; a failed request or a logged-out user gets the not-volunteer label.
        if (v.equals(mAddView)) {
            if (CheckLoginUtil.isLogin()) {
                RxHttpUtils.createApi(ApiService.class).fetchVolunteer(MyApplication.token)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<FatchVolunteerModel>() {
                        @Override
                        protected void onError(String errorMsg) {
                            showAddDialog(false);
                        }

                        @Override
                        protected void onSuccess(FatchVolunteerModel data) {
                            System.out.println(data);
                            // Only status 1 writes the volunteer fields; any other status leaves
                            // earlier stored values untouched.
                            if (data.getStatus() == 1) {
                                PrefUtils.putBoolean("volunteer", true);
                                PrefUtils.putInt("volunteerId", data.getData().getId());
                                PrefUtils.putString("bankName", data.getData().getOpen_bank());
                                // volunteerConfirm is true only when the record's own status is 1;
                                // the raw status is stored as well.
                                PrefUtils.putBoolean("volunteerConfirm", data.getData().getStatus() == 1);
                                PrefUtils.putString("volunteerName", data.getData().getName());
                                PrefUtils.putInt("volunteerConfirmStatus", data.getData().getStatus());
                            }
                            // The label is chosen by CheckLoginUtil.isVolunteer() after the write
                            // above, not by the response directly.
                            showAddDialog(CheckLoginUtil.isVolunteer());
                        }
                    });

            } else {
                showAddDialog(false);
            }
        } else {
            // A view that is none of the tab layouts, such as a dialog button, changes no tab.
            for (int i = 0; i < mCheckLayouts.length; i++) {
                if (v.equals(mCheckLayouts[i])) {
                    setFragment(i);
                }
            }
        }

    }

    /**
     * Builds a new full-screen dialog on each call and keeps it in mDialog; its buttons use this
     * activity as listener, so their clicks return through onClick.
     */
    private void showAddDialog(boolean isVolunteer) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_main_page_dialog_add, null);
        mDialog = new Dialog(this);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams windowManagerParams = window.getAttributes();
        windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManagerParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowManagerParams);
        // A transparent, unpadded decor view lets the inflated layout fill the screen edge to edge
        // with no default dialog frame.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        mDialog.show();
        TextView textView = (TextView) view.findViewById(R.id.tv_be_volunteer);
        if (isVolunteer) {
            textView.setText("我的志愿者");
        } else {
            textView.setText("成为志愿者");
        }
        view.findViewById(R.id.fl_all).setOnClickListener(this);
        view.findViewById(R.id.iv_project).setOnClickListener(this);
        view.findViewById(R.id.iv_news_flash).setOnClickListener(this);
        view.findViewById(R.id.iv_volunteer).setOnClickListener(this);
        view.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * Colors the chosen label theme red and the others gray; a position outside 0 to 3 greys every
     * label and changes no icon or status bar.
     */
    private void check(int position) {

      for (int i = 0; i < mCheckLayouts.length; i++) {
            if (i == position) {
                mCheckTextViews[i].setTextColor(getResources().getColor(R.color.theme_red));
            } else {
            mCheckTextViews[i].setTextColor(getResources().getColor(R.color.gray_aaa));
            }
        }
        switch (position) {
            case 0:
                // Home and person center use a transparent status bar; projects and news use
                // initSystemBarTint instead.
                StatusBarUtil.transparencyBar(this,R.color.theme_red);
                setMainImage(true);
                setProjectImage(false);
                setNewsImage(false);
                setPersonCenterImage(false);
                break;
            case 1:
                initSystemBarTint();
                setMainImage(false);
                setProjectImage(true);
                setNewsImage(false);
                setPersonCenterImage(false);
                break;
            case 2://初始化沉浸式状态栏
                initSystemBarTint();
                setMainImage(false);
                setProjectImage(false);
                setNewsImage(true);
                setPersonCenterImage(false);
                break;
            case 3:
                StatusBarUtil.transparencyBar(this,R.color.theme_red);
                setMainImage(false);
                setProjectImage(false);
                setNewsImage(false);
                setPersonCenterImage(true);
                break;
            default:
                break;
        }
    }

    /**
     * This helper and the three after it each swap one tab icon between its checked and normal
     * drawable, at the same index as its tab.
     */
    private void setMainImage(boolean isCheck) {
        if (isCheck) {
            mCheckImageViews[0].setImageResource(R.drawable.ic_main_page_check);
        } else {
            mCheckImageViews[0].setImageResource(R.drawable.ic_main_page_normal);
        }
    }

    private void setProjectImage(boolean isCheck) {
        if (isCheck) {
            mCheckImageViews[1].setImageResource(R.drawable.ic_project_page_check);
        } else {
            mCheckImageViews[1].setImageResource(R.drawable.ic_project_page_normal);
        }
    }

    private void setNewsImage(boolean isCheck) {
        if (isCheck) {
            mCheckImageViews[2].setImageResource(R.drawable.ic_news_page_check);
        } else {
            mCheckImageViews[2].setImageResource(R.drawable.ic_news_page_normal);
        }
    }

    private void setPersonCenterImage(boolean isCheck) {
        if (isCheck) {
            mCheckImageViews[3].setImageResource(R.drawable.ic_person_center_page_check);
        } else {
            mCheckImageViews[3].setImageResource(R.drawable.ic_person_center_page_normal);
        }
    }


}
