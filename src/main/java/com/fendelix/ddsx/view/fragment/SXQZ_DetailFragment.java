/*
 * Shows one help-request page picked by an integer type, and handles its two taps: a row that
 * opens a local HTML page of application rules, and a button that starts the matching application
 * screen after login and volunteer checks. The type comes in through the constructor, is copied
 * into the fragment arguments and is read back in onCreateView, after which init fills the image,
 * description and rules link. Before leaving, onViewClicked sets the shared
 * MyApplication.currentPage, which SXQZ_Fragment passes to setCurrentItem on resume. For a type 0
 * volunteer not yet confirmed, fatchVolunteer first refreshes the stored volunteer state from the
 * server and then decides.
 */
package com.fendelix.ddsx.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.DialogUtils;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.view.activity.ApplyFundActivity;
import com.fendelix.ddsx.view.activity.ApplyLoanActivity;
import com.fendelix.ddsx.view.activity.HtmlActivity;
import com.fendelix.ddsx.view.activity.ReleaseProjectActivity;

@SuppressLint("ValidFragment")
public class SXQZ_DetailFragment extends Fragment {


    @BindView(R.id.iv_ssqz_image)
    ImageView mIvSsqzImage;
    @BindView(R.id.tv_ssqz_desc)
    TextView mTvSsqzDesc;
    @BindView(R.id.tv_ssqz_read_law)
    TextView mTvSsqzReadLaw;
    @BindView(R.id.ll_sxqz_read_law_container)
    LinearLayout mLlSxqzReadLawContainer;
    @BindView(R.id.bt_ssqz_request_help)
    Button mBtSsqzRequestHelp;
    Unbinder unbinder;

    private View mRootView;
    /**
     * Picks the page content and the click targets; a value with no matching case in init leaves
     * the views as the layout sets them.
     */
    int type = 0;
    /**
     * Type is passed to the constructor and kept in the fragment arguments as well, from which a
     * fragment that the system builds again through the no-argument constructor reads it.
     * SuppressLint silences the lint warning about a non-default constructor.
     */
    public SXQZ_DetailFragment(int type) {

        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    /**
     * Used when the system builds the fragment again; onCreateView then takes type from the saved
     * arguments, not from this field.
     */
    public SXQZ_DetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_sxqz__detail, container, false);
            unbinder = ButterKnife.bind(this, view);
            // Type is read from the arguments each time the view is built, so a fragment rebuilt
            // through the empty constructor shows the same page as the one first built with a
            // type.
            type = getArguments().getInt("type");

            // Must run after bind and after type is read, because it writes into the bound views
            // according to type.
            init();
        return view;
    }

    private void init() {
        switch (type){
            case 0:
                mTvSsqzDesc.setText(getResources().getString(R.string.one_to_one_desc));
                mIvSsqzImage.setImageResource(R.drawable.p2p);
                // The one-to-one page has no rules link; INVISIBLE hides the row but keeps its
                // space in the layout, unlike GONE.
                mLlSxqzReadLawContainer.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvSsqzDesc.setText(getResources().getString(R.string.student_loan_desc));
                mIvSsqzImage.setImageResource(R.drawable.loan);
                mTvSsqzReadLaw.setText("《爱心贷款申请流程及要求》");
                break;
            case 3:
                mTvSsqzDesc.setText(getResources().getString(R.string.student_fund_desc));
                mIvSsqzImage.setImageResource(R.drawable.fund);
                mTvSsqzReadLaw.setText("《爱心基金申请流程及要求》");
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners, so init and onViewClicked
        // may only run again once a new view is bound.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_sxqz_read_law_container, R.id.bt_ssqz_request_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sxqz_read_law_container://法规明细
                // The title and path extras are set only for types 2 and 3, the pages where init
                // shows the rules row.
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                switch (type) {
                    case 2://助学贷款
                        // Stored before leaving so that SXQZ_Fragment reselects this tab on
                        // resume: its page list is types 0, 2 and 3, so type 2 sits at position 1
                        // and type 3 at position 2.
                        MyApplication.currentPage = 1;
                        intent.putExtra("title", "助学贷款申请流程及要求");
                        intent.putExtra("path", "file:///android_asset/zxdklc.html");
                        break;
                    case 3://助学基金
                        MyApplication.currentPage = 2;
                        intent.putExtra("title", "助学基金申请流程及要求");
                        intent.putExtra("path", "file:///android_asset/zxjjlc.html");
                        break;
                }
                startActivity(intent);
                break;
            case R.id.bt_ssqz_request_help://申请救助
                Intent helpIntent = null;
                //判断是否登录过
                if (!CheckLoginUtil.isLogin()) {
                    // A user who is not logged in is sent to the login flow, and the method
                    // returns, so none of the type checks below run.
                    CheckLoginUtil.login(getActivity());
                    return;
                }
                switch (type) {
                    case 0:
                        // Type 0 needs a volunteer. A volunteer not confirmed locally goes through
                        // fatchVolunteer, which refreshes the stored state before deciding. A
                        // non-volunteer gets the apply dialog.
                        if (CheckLoginUtil.isVolunteer()) {
                            //判断志愿者是否审核通过
                            if (!CheckLoginUtil.isVolunteerConfirm()) {
                                fatchVolunteer();
                                return;
                            }
                            MyApplication.currentPage = 0;
                            helpIntent = new Intent(getActivity(), ReleaseProjectActivity.class);
                            // fatchVolunteer's success path sends the same extra value 4, so both
                            // routes open ReleaseProjectActivity the same way.
                            helpIntent.putExtra("type", 4);
                        } else {
                            DialogUtils.showDialog(getActivity(),"去申请","取消");
                            return;
                        }
                        break;
                    // Unlike case 0, an unconfirmed volunteer here gets the change-info dialog at
                    // once, with no server request.
                    case 1:

                        if (CheckLoginUtil.isVolunteer()) {
                            //判断志愿者是否审核通过
                            if (!CheckLoginUtil.isVolunteerConfirm()) {
                                DialogUtils.showChangeVolunteerInfoDialog(getActivity(),"修改资料","取消");
                                return;
                            }
                            MyApplication.currentPage = 1;
                            helpIntent = new Intent(getActivity(), ReleaseProjectActivity.class);
                            helpIntent.putExtra("type", 3);
                        }else {
                            DialogUtils.showDialog(getActivity(),"去申请","取消");
                            return;
                        }
                        break;
                    case 2://助学贷款
                        // Loan and fund applications need only a login; no volunteer check is
                        // made.
                        MyApplication.currentPage = 1;
                        helpIntent = new Intent(getActivity(), ApplyLoanActivity.class);
                        break;
                    case 3://助学基金
                        MyApplication.currentPage = 2;
                        helpIntent = new Intent(getActivity(), ApplyFundActivity.class);
                        break;
                }
                try {
                    // Any exception thrown while starting the activity is caught and ignored.
                    startActivity(helpIntent);
                }catch (Exception e){
                    
                }
                break;
        }
    }

    //刷新状态
    public void fatchVolunteer() {
        // Requests the volunteer record for the token held in MyApplication. onError does nothing,
        // so a failed call leaves the stored state unchanged and shows nothing.
        RxHttpUtils
                .createApi(ApiService.class)
                .fetchVolunteer(MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<FatchVolunteerModel>() {

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(FatchVolunteerModel fatchVolunteerModel) {
                        System.out.println(fatchVolunteerModel);
                        // Preferences are updated only when the reply status is 1. With any other
                        // status, the check below runs on the values already stored.
                        if (fatchVolunteerModel.getStatus() == 1) {

                            PrefUtils.putBoolean("volunteer", true);
                            PrefUtils.putInt("volunteerId", fatchVolunteerModel.getData().getId());
                            PrefUtils.putString("bankName", fatchVolunteerModel.getData().getOpen_bank());
                            // The record's own status 1 counts as confirmed; the raw status is
                            // also kept under volunteerConfirmStatus.
                            PrefUtils.putBoolean("volunteerConfirm",fatchVolunteerModel.getData().getStatus() == 1?true:false);
                            PrefUtils.putString("volunteerName", fatchVolunteerModel.getData().getName());
                            PrefUtils.putInt("volunteerConfirmStatus",fatchVolunteerModel.getData().getStatus());
                        }
                        // A reply after the page was closed only stores the state.
                        if (!isAdded()) {
                            return;
                        }
                        //判读志愿者是否已经审核
                        if (!CheckLoginUtil.isVolunteerConfirm()) {
                            // If the volunteer is still unconfirmed after the refresh, the
                            // change-info dialog is shown and publishing is not opened.
                            DialogUtils.showChangeVolunteerInfoDialog(getActivity(),"修改资料","取消");
                            return;
                        }
                        // Confirmed: this ends the same way as the confirmed branch of case 0 in
                        // onViewClicked.
                        MyApplication.currentPage = 0;
                        Intent intent = new Intent(getActivity(), ReleaseProjectActivity.class);
                        intent.putExtra("type", 4);
                        startActivity(intent);
                    }
                });
    }
}
