/*
 * Lets the user ask for a cash withdrawal of up to a balance passed in by the starting intent. On
 * start it fetches the user's stored bank details; if they are found, it fills and locks the bank
 * fields, and a submit goes straight to the withdrawal request. Otherwise a submit first saves the
 * bank name, card number and ID number, and sends the withdrawal only after a reply containing
 * SUCCESS. Tapping the description reopens the bank fields and brings back the save step, while
 * isSubmit keeps to one submit chain at a time.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.manager.HomeManager;
import com.fendelix.ddsx.model.EncashBankInfoModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckInputUtil;
import com.fendelix.ddsx.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyEncashActivity extends BaseDetailActivity {

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_max_money)
    TextView mTvMaxMoney;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.bt_encash)
    Button mBtEncash;
    /**
     * Largest amount that may be requested, read from the "residue" extra. It is 0 when that extra
     * is absent, so any positive amount then fails checkInput.
     */
    int residue;
    /**
     * Sent as cid in the withdrawal request; 0 if the intent has no "id" extra.
     */
    private int id;
    /**
     * Blocks a second submit while the submit's requests are in flight. Every onError, and every
     * onSuccess that ends them, sets it back to false.
     */
    private boolean isSubmit;
    // true when the bank info has to be saved before applying; so until the lookup finds it saved
    Boolean saveBankInfoFirst = true;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_encash);
        setTitleName("申请提现");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        residue = intent.getIntExtra("residue", 0);
        id = intent.getIntExtra("id", 0);
        mTvMaxMoney.setText("您当前可申请的最大提现金额为" + residue + "元");
        // Prefills the full balance; for example, residue 350 shows "350" in the amount field.
        mEtMoney.setText(residue + "");
        RxHttpUtils
                .createApi(ApiService.class)
                .getEncashBankInfo(MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<EncashBankInfoModel>() {
                    // A failed lookup is ignored, so the fields stay as laid out and saveBankInfoFirst is
                    // left unchanged.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(EncashBankInfoModel encashBankInfoModel) {
                        EncashBankInfoModel.DataBean data = encashBankInfoModel.getData();
                        // The details count as stored if the card has at least 10 characters or
                        // the bank name has at least 3. Then they are shown read-only and a submit
                        // skips the save step.
                        if (data.getBank_card().length() >= 10 || data.getOpen_bank().length() >= 3) {
                            mEtBankName.setText(data.getOpen_bank());
                            mEtBankNum.setText(data.getBank_card());
                            mEtBankName.setEnabled(false);
                            mEtBankNum.setEnabled(false);
                            saveBankInfoFirst = false;
                        } else {
                            mEtBankName.setEnabled(true);
                            mEtBankNum.setEnabled(true);
                            saveBankInfoFirst = true;
                        }
                    }
                });
    }

    @OnClick({R.id.tv_desc, R.id.bt_encash, R.id.tv_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_desc:
                // Unlocks the bank fields and brings back the save step, so edited details are
                // stored before the next withdrawal request.
                mEtBankName.setEnabled(true);
                mEtBankNum.setEnabled(true);
                saveBankInfoFirst = true;
                break;
            case R.id.bt_encash:
                // Validation runs before the guard, so a rejected form never sets isSubmit.
                if (!checkInput()) return;
                if (isSubmit) return;
                isSubmit = true;
                if (saveBankInfoFirst)
                    updateBankInfo();
                else
                    applyEncash();
                break;
            case R.id.tv_total:
                // Opens a fixed explanatory image in ImageInfoActivity through the imageResource
                // extra.
                Intent intent = new Intent(this, ImageInfoActivity.class);
                intent.putExtra("imageResource", R.drawable.encash_desc);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the typed bank name, card number and ID number with the session token. The withdrawal
     * is sent only if the reply text contains SUCCESS.
     */
    private void updateBankInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("open_bank", mEtBankName.getText().toString());
        map.put("bank_card", mEtBankNum.getText().toString());
        map.put("id_code", mEtIdNum.getText().toString());
        map.put("token", MyApplication.token);
        RxHttpUtils
                .createApi(ApiService.class)
                .updateBankInfo(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        isSubmit = false;
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // Stays true only when the chain goes on into applyEncash, which clears it
                        // when that request ends; any other reply ends the submit here.
                        isSubmit = s.contains("SUCCESS");
                        if (s.contains("SUCCESS")) {
                            applyEncash();
                        } else {
                            ToastUtils.showToast("信息有误，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Checks the fields in order and stops at the first failure: card format, a non-empty bank
     * name, a whole-number amount no larger than residue, then ID format. The card and ID checks
     * add no toast in this method. For example, with residue 200 both "250" and "12.5" get the
     * amount toast.
     */
    private Boolean checkInput() {

        if (!CheckInputUtil.isCardCodeFormat(mEtBankNum.getText().toString())) return false;

        if (StringUtils.isEmpty(mEtBankName.getText().toString())) {
            ToastUtils.showToast("请输入开户行");
            return false;
        }

        int money;
        try {
            // Only whole numbers parse; "12.5", an empty field or a value beyond int range all
            // land in the catch.
            money = Integer.parseInt(mEtMoney.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("金额有误，请检查");
            return false;
        }
        if (money > residue) {
            ToastUtils.showToast("金额有误，请检查");
            return false;
        }
        if (!CheckInputUtil.isIDFormat(mEtIdNum.getText().toString())) {

            return false;
        }

        return true;
    }

    /**
     * Reads the amount and ID number from the fields again at send time, and sends them as upmoney
     * and usercode along with cid and the token.
     */
    private void applyEncash() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", id + "");
        map.put("upmoney", mEtMoney.getText().toString());
        map.put("usercode", mEtIdNum.getText().toString());
        map.put("token", MyApplication.token);
        RxHttpUtils
                .createApi(ApiService.class)
                .applyEncash(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        isSubmit = false;
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // Cleared on every reply, so the user can submit again whether the server
                        // accepted or refused.
                        isSubmit = false;
                        if (s.contains("SUCCESS")) {
                            ToastUtils.showToast("申请成功");
                            // On success the home dialog is shown through HomeManager, with this
                            // activity as context.
                            HomeManager.getInstance().showHomeDialog(ApplyEncashActivity.this);
                        } else
                            ToastUtils.showToast("申请失败");
                    }
                });
    }
}
