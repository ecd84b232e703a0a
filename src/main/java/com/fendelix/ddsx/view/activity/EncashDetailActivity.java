/*
 * Displays one withdrawal record received as a Serializable "data" extra: a row of three step
 * images showing progress, then the record's time, title, amount, name, phone, id number and bank
 * account. The record's status decides which step images are highlighted, while the bank name
 * comes from preferences rather than from the record. If the extra is missing, every view keeps
 * its layout default. Views are bound in onCreate before init reads and fills them.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.model.EncashRecordModel;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.widget.CircleImage;

/**
 * <p>
 * 提现记录详情
 */
public class EncashDetailActivity extends BaseDetailActivity {

    @BindView(R.id.image_1)
    CircleImage mImage1;
    @BindView(R.id.image_2)
    CircleImage mImage2;
    @BindView(R.id.image_3)
    CircleImage mImage3;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.id_num)
    TextView mIdNum;
    @BindView(R.id.bank_num)
    TextView mBankNum;
    @BindView(R.id.bank_name)
    TextView mBankName;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_encash_detail);
        setTitleName("提现记录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        EncashRecordModel.DataBean data= (EncashRecordModel.DataBean)
                getIntent().getSerializableExtra("data");
        if (data!=null) {
            int image1 = R.drawable.img_shenhe;
            int image2 = R.drawable.img_fangkuan;
            int image3 = R.drawable.img_wancheng;
            // Status 1 highlights the first step, 2 the first two, and 4 all three; 3 and any
            // other value highlight none, since the default case reassigns the unselected image.
            // For example status 2 gives img_shenhe_sele, img_fangkuan_sele and img_wancheng.
            switch (data.getStatus()) {
                case 1:
                    image1 = R.drawable.img_shenhe_sele;
                    break;
                case 2:
                    image1 = R.drawable.img_shenhe_sele;
                    image2 = R.drawable.img_fangkuan_sele;
                    break;
                case 4:
                    image1 = R.drawable.img_shenhe_sele;
                    image2 = R.drawable.img_fangkuan_sele;
                    image3 = R.drawable.img_wancheng_sele;
                    break;
                default:
                    image1 = R.drawable.img_shenhe;
            }
            mImage1.setImageResource(image1);
            mImage2.setImageResource(image2);
            mImage3.setImageResource(image3);

            mTime.setText(data.getTime());
            mName.setText(data.getUsername());
            mIdNum.setText(data.getUsercode());
            // Appending "" selects the String overload of setText; if the amount were a bare int,
            // setText would treat it as a string resource id.
            mMoney.setText(data.getUpmoney()+"");
            mBankNum.setText(data.getBankcode());
            mPhone.setText(data.getMobile());
            mTitle.setText(data.getTitle());
            // The bank name is read from the "bankName" preference, showing an empty string when
            // it was never saved.
            mBankName.setText(PrefUtils.getString("bankName",""));
        }
    }
}
