/*
 * Lets the user pick a donation amount for one project and sends it on to payment. The amount
 * lives in the string donateMoney, written by the six preset buttons, the free-amount field's
 * watcher and its focus listener. showNuoDouLayout, the deduction switch and the donate button
 * read it. The cap comes from the intent, and the user's stencil balance arrives later through
 * StencilObserver, which writes mStencil. Every 100 yuan donated can be reduced by 1 yuan at a
 * cost of 10 stencils. The donate button checks the amount, fills PayParams and opens
 * SelectPayTypeActivity.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.model.PayParams;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.StringUtils;

public class MoreToOneDonateActivity extends BaseDetailActivity {
    @BindView(R.id.et_other_money)
    EditText mEtOtherMoney;
    @BindView(R.id.et_msg)
    EditText mEtMsg;
    @BindView(R.id.bt_donate)
    Button mBtDonate;
    @BindView(R.id.switch_name)
    Switch mSwitchName;
    /**
     * The chosen amount as text. It is "0" when nothing is chosen or the field is emptied.
     */
    String donateMoney = "0";
    @BindView(R.id.tv_donate_money)
    TextView mTvDonateMoney;
    /**
     * Upper limit from the "donateMoney" extra, 0 when the extra is missing; the watcher and the
     * donate button both compare against it.
     */
    private double maxMoney;

    private TextView mTvMaxMoney;
    private int mId;
    private TextView mNuoDouText;
    private Switch mSwitchNuoDou;
    private View mNuoDouLayout;
    /**
     * Set only by showNuoDouLayout; the deduction switch uses it to decide whether to subtract
     * deductMoney.
     */
    private boolean isCanUseStencil;
    /**
     * Yuan to subtract from the amount, equal to the stencil count shown divided by 10.
     */
    private int deductMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_to_one_donate);
        setTitleName("献爱心");

    }

    private void init() {
        mNuoDouLayout = findViewById(R.id.ll_nuo_dou);
        mNuoDouText = findViewById(R.id.tv_nuo_dou);
        mSwitchNuoDou = findViewById(R.id.switch_nuo_dou);
        // Cap and project id are read from the intent that started this screen.
        maxMoney = getIntent().getDoubleExtra("donateMoney", 0);
        mTvMaxMoney = findViewById(R.id.tv_max_money);
        mTvMaxMoney.setText("*最多捐助" + maxMoney + "元");
        mId = getIntent().getIntExtra("id", 0);
        mEtOtherMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field counts as "0", so parsing and the nuo dou check always get a
                // value.
                donateMoney = s.toString();
                if (donateMoney.length() < 1) {
                    donateMoney = "0";
                }
                double money = parseMoney(donateMoney);
                // Typing above the cap puts the cap back into the field. This fires the watcher
                // again, and that second pass stops because the cap is not above itself. Example:
                // cap 500.0, typing 600 shows a toast and the field becomes "500.0".
                if (money > maxMoney) {
                    ToastUtils.showToast("您捐款的金额超出项目筹款上限");
                    donateMoney = "" + maxMoney;
                    mEtOtherMoney.setText(donateMoney);
                }
                mTvDonateMoney.setText(donateMoney);
                //判断是否可以使用诺豆
                showNuoDouLayout(donateMoney);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtOtherMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the free field clears every preset highlight and resets the amount to
                // "0" even though the field's text stays unchanged.
                if (hasFocus) {
                    mTv10.setBackgroundResource(R.drawable.green_line_rect_round);
                    mTv20.setBackgroundResource(R.drawable.green_line_rect_round);
                    mTv30.setBackgroundResource(R.drawable.green_line_rect_round);
                    mTv50.setBackgroundResource(R.drawable.green_line_rect_round);
                    mTv100.setBackgroundResource(R.drawable.green_line_rect_round);
                    mTv200.setBackgroundResource(R.drawable.green_line_rect_round);
                    mTv10.setTextColor(getResources().getColor(R.color.green_default));
                    mTv20.setTextColor(getResources().getColor(R.color.green_default));
                    mTv30.setTextColor(getResources().getColor(R.color.green_default));
                    mTv50.setTextColor(getResources().getColor(R.color.green_default));
                    mTv100.setTextColor(getResources().getColor(R.color.green_default));
                    mTv200.setTextColor(getResources().getColor(R.color.green_default));
                    donateMoney = "0";
                }
            }
        });
        mSwitchNuoDou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The deduction shows only when the switch is on, showNuoDouLayout allowed it and
                // at least 1 yuan can be deducted. Example: 250 with deductMoney 2 shows "248.0".
                if (isChecked && isCanUseStencil && deductMoney !=0) {
                    if (!StringUtils.isEmpty(donateMoney)) {
                        double money = 0.0;
                        try {
                            money = Double.valueOf(donateMoney);
                        } catch (Exception e) {

                        }
                        if (money != 0) {
                            mTvDonateMoney.setText(
                                    "" + (money - deductMoney)
                            );
                        } else {
                            mTvDonateMoney.setText(donateMoney);
                        }
                    }else {
                        mTvDonateMoney.setText(donateMoney);
                    }
                }else {
                    mTvDonateMoney.setText(donateMoney);
                }
            }
        });
        String unionid = PrefUtils.getString("unionid", "");
        if (!StringUtils.isEmpty(unionid)) {
            // The stencil balance is requested only when a unionid is stored; until the answer
            // arrives mStencil stays 0 and the deduction row stays hidden.
            RxHttpUtils.createApi(ApiService.class).getStencilByUnionid(unionid)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new StencilObserver(this));
        }

    }

    /**
     * The user's stencil balance, written by StencilObserver and read by showNuoDouLayout.
     */
    int mStencil;

    /**
     * 判断是否可以用诺豆抵扣
     *
     * @param money 捐款金额
     */
    private void showNuoDouLayout(String money) {
        // The deduction row shows only when the balance is above 10 and the amount is at least
        // 100. Text that is no number parses to 0 and hides the row.
        if (!StringUtils.isEmpty(money)) {
            if (mStencil > 10) {
                double amount = 0;
                try {
                    amount = Double.valueOf(money);
                } catch (Exception e) {

                }
                if (amount == 0 || amount < 100) {
                    mNuoDouLayout.setVisibility(View.GONE);
                    isCanUseStencil = false;
                } else {
                    isCanUseStencil = true;
                    mNuoDouLayout.setVisibility(View.VISIBLE);
                    // Example: amount 250 and balance 35 give 250 / 100 = 2 and 35 / 10 = 3, so 2
                    // is kept and the text offers 20 stencils for 2 yuan.
                    int nuoDou = ((int) amount) / 100;
                    int maxStencil = mStencil / 10;
                    if (nuoDou >= maxStencil) {
                        nuoDou = maxStencil;
                    }
                    deductMoney = nuoDou;
                    String string = "可用" + nuoDou * 10 + "诺豆抵" + nuoDou + "元";
                    int redColor = getResources().getColor(R.color.theme_red);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(redColor);
                    SpannableString spannableString = new SpannableString(string);
                    // The first span colours the stencil count, starting after the two leading
                    // characters. The second span starts 5 characters later and colours the yuan
                    // figure, stopping before the last character.
                    spannableString.setSpan(redSpan, 2, String.valueOf(nuoDou * 10).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(redColor), String.valueOf(nuoDou * 10).length() + 5, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mNuoDouText.setText(spannableString);
                }

            } else {
                mNuoDouLayout.setVisibility(View.GONE);
                isCanUseStencil = false;
            }
        } else {
            mNuoDouLayout.setVisibility(View.GONE);
            isCanUseStencil = false;
        }
    }

    @OnClick({R.id.tv_10, R.id.tv_20, R.id.tv_30, R.id.tv_50, R.id.tv_100, R.id.tv_200, R.id.bt_donate, R.id.et_other_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_other_money:
                // clearFocus empties the field and resets the presets, then focus goes back to the
                // field for typing.
                clearFocus();
                mEtOtherMoney.requestFocus();
                break;
            case R.id.tv_10:
                // clearFocus empties the field, and the watcher sets donateMoney to "0", so each
                // preset must assign its value after this call.
                clearFocus();
                mTv10.setBackgroundResource(R.drawable.bt_green_bg_8dp_radius);
                mTv10.setTextColor(getResources().getColor(R.color.white));
                donateMoney = "10";
                break;
            case R.id.tv_20:
                clearFocus();
                mTv20.setBackgroundResource(R.drawable.bt_green_bg_8dp_radius);
                mTv20.setTextColor(getResources().getColor(R.color.white));
                donateMoney = "20";
                break;
            case R.id.tv_30:
                clearFocus();
                mTv30.setBackgroundResource(R.drawable.bt_green_bg_8dp_radius);
                mTv30.setTextColor(getResources().getColor(R.color.white));
                donateMoney = "30";
                break;
            case R.id.tv_50:
                clearFocus();
                mTv50.setBackgroundResource(R.drawable.bt_green_bg_8dp_radius);
                mTv50.setTextColor(getResources().getColor(R.color.white));
                donateMoney = "50";
                break;
            case R.id.tv_100:
                clearFocus();
                mTv100.setBackgroundResource(R.drawable.bt_green_bg_8dp_radius);
                mTv100.setTextColor(getResources().getColor(R.color.white));
                donateMoney = "100";
                break;
            case R.id.tv_200:
                clearFocus();
                mTv200.setBackgroundResource(R.drawable.bt_green_bg_8dp_radius);
                mTv200.setTextColor(getResources().getColor(R.color.white));
                donateMoney = "200";
                break;
            case R.id.bt_donate:
                // An amount below 1 yuan, or text that is no number, is blocked here, and so is a
                // preset above the cap (a typed amount is already held to it).
                double money = parseMoney(donateMoney);
                // The amount is checked against the 1 yuan minimum and against the cap. Either
                // failure returns before the display refresh below.
                if (money < 1) {
                    ToastUtils.showToast("最小支付金额为1元");
                    return;
                } else if (money > maxMoney) {
                    ToastUtils.showToast("您捐款的金额超出项目筹款上限");
                    return;
                } else {
                    Intent intent = new Intent(this, SelectPayTypeActivity.class);
                    PayParams params = new PayParams();
                    params.cid = mId;
                    // An empty message is replaced by a fixed encouraging text.
                    params.content = mEtMsg.getText().toString().length()<1?
                            "孩子加油，坚定努力朝前走，我会一直在你身后！":mEtMsg.getText().toString();
                    params.money = donateMoney;
                    // Anonymity is sent as 1 when the switch is on and 2 when it is off.
                    params.isAnonymity = mSwitchName.isChecked() ? 1 : 2;
                    intent.putExtra("params", params);
                    startActivity(intent);
                }
                break;
        }
        // Every case that does not return refreshes the shown amount and the deduction row from
        // the new donateMoney.
        mTvDonateMoney.setText(donateMoney);
        showNuoDouLayout(donateMoney);
    }

    private void clearFocus() {
        mEtOtherMoney.clearFocus();
        // Only once the field has lost focus are the presets reset and the field emptied; emptying
        // it fires the watcher.
        if (!mEtOtherMoney.hasFocus()) {
            mTv10.setBackgroundResource(R.drawable.green_line_rect_round);
            mTv20.setBackgroundResource(R.drawable.green_line_rect_round);
            mTv30.setBackgroundResource(R.drawable.green_line_rect_round);
            mTv50.setBackgroundResource(R.drawable.green_line_rect_round);
            mTv100.setBackgroundResource(R.drawable.green_line_rect_round);
            mTv200.setBackgroundResource(R.drawable.green_line_rect_round);
            mTv10.setTextColor(getResources().getColor(R.color.green_default));
            mTv20.setTextColor(getResources().getColor(R.color.green_default));
            mTv30.setTextColor(getResources().getColor(R.color.green_default));
            mTv50.setTextColor(getResources().getColor(R.color.green_default));
            mTv100.setTextColor(getResources().getColor(R.color.green_default));
            mTv200.setTextColor(getResources().getColor(R.color.green_default));
            mEtOtherMoney.setText("");
            mEtOtherMoney.setHint("其他金额");
        }
    }

    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.tv_20)
    TextView mTv20;
    @BindView(R.id.tv_30)
    TextView mTv30;
    @BindView(R.id.tv_50)
    TextView mTv50;
    @BindView(R.id.tv_100)
    TextView mTv100;
    @BindView(R.id.tv_200)
    TextView mTv200;

    /** The amount in the text, or 0 when it is no number. */
    private static double parseMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
