/*
 * An Android screen where a student fills in a loan application, picks sex and grade from bottom
 * dialogs, attaches photos and submits the request. Photos are compressed and uploaded as soon as
 * the picker returns. The returned URLs are kept as an array string in imageUrls, which checkInput
 * requires before any submission. A submit tap runs checkInput, sends the applicant's details, and
 * only on status 1 sends the loan request, using the returned id as bid. The grade choice sets
 * stageID and gradeID, which enable the amount field and choose its cap of 8000 or 12000.
 * hasSubmit is shared by the click handler and both request callbacks to block repeated
 * submission.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.example.zhouwei.library.CustomPopWindow;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.StringMenuAdapter;
import com.fendelix.ddsx.manager.HomeManager;
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.model.UploadBaseInfoModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckInputUtil;
import com.fendelix.ddsx.utils.GridViewsHelper;
import com.fendelix.ddsx.widget.MyGridView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the form state in fields written by click handlers and network callbacks, all on the main
 * thread because every request is composed with switchSchedulers.
 */
public class ApplyLoanActivity extends BaseDetailActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_age)
    EditText mEtAge;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.et_school_name)
    EditText mEtSchoolName;
    @BindView(R.id.et_major)
    EditText mEtMajor;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_record)
    EditText mEtRecord;
    @BindView(R.id.tv_photo_sample)
    TextView mTvPhotoSample;
    @BindView(R.id.tv_title_sample)
    TextView mTvTitleSample;
    @BindView(R.id.tv_record_sample)
    TextView mTvRecordSample;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.bt_request)
    Button mBtRequest;

    /**
     * Rebuilt on each tap of the sex field; the dialog's item click reads the chosen label from it
     * by position.
     */
    private List<String> mSexList;
    private List<String> mListClass;
    /**
     * Assigned only by showPopListView, which replaces it on each call.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Holds the bottom dialog shown last; item clicks dismiss through this field, so they close
     * whichever dialog is current when the click arrives.
     */
    private BottomDialog mDialog;

    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_faqixieyi)
    TextView mTvFaqixieyi;
    @BindView(R.id.tv_chengnuoshu)
    TextView mTvChengnuoshu;

    @BindView(R.id.gv_image_pick)
    MyGridView mGvImagePick;
    /**
     * A single limit of 12 is passed to GridViewsHelper, so the image grid is handled as grid
     * index 0.
     */
    private int[] maxImgs = new int[]{12};
    /**
     * One list of picked paths per grid, set from onActivityResult; it stays null until the picker
     * first returns RESULT_OK, and checkInput reads only index 0.
     */
    private ArrayList<String>[] allImages;
    private GridViewsHelper gridViewsHelper;

    /**
     * 0 means no choice; the sex picker stores position + 1, so the first entry gives 1 and the
     * second gives 2.
     */
    private int sexID = 0;
    /**
     * gradeID and stageID stay 0 until a grade is picked; stage 1 caps the amount at 8000 and
     * stage 2 caps it at 12000.
     */
    private int gradeID = 0;
    private int stageID = 0;

    private BaseQuickAdapter adapter;

    private boolean hasSubmit;
    /**
     * Null until an image upload succeeds; each later successful upload replaces it with the full
     * list of URLs.
     */
    private String imageUrls;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        // Sets the layout and the screen title, so the views bound in onCreate must exist in
        // activity_apply_loan.
        setContentView(R.layout.activity_apply_loan);
        setTitleName("爱心贷款");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bound view fields stay null until this call, so every view access below has to come
        // after it.
        ButterKnife.bind(this);
        // The helper takes the per-grid limits and drives the image grid, whose picker results
        // come back through onActivityResult.
        gridViewsHelper = new GridViewsHelper(maxImgs);
        gridViewsHelper.setGridViewData(this, mGvImagePick);
        // Both IDs are still 0 here, so the amount field always starts disabled and is enabled
        // only by the grade picker.
        if (gradeID == 0 || stageID == 0) {
            mEtMoney.setEnabled(false);
            mEtMoney.setHint("请填入贷款金额");
        }

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is replaced with "0", selected so the next digit typed replaces it.
                // The setText call runs this watcher again with "0", which is below both caps, so
                // the loop stops after one extra pass.
                if (s.toString().equals("") || s.toString().split("0").equals("")) {
                    mEtMoney.setText("0");
                    mEtMoney.selectAll();
                } else {
                    // With stage 1, typing 9000 replaces the text with "8000" and shows a toast.
                    // The watcher then runs again with 8000, which is not above the cap, so it
                    // stops. With stage 0 no cap applies, but the field is disabled then.
                    if (stageID == 1) {
                        if (Integer.parseInt(s.toString()) > 8000) {
                            mEtMoney.setText("8000");
                            ToastUtils.showToast("本科助学贷款申请不能超过8000");
                        }
                    }
                    // Same pattern for stage 2: for example 15000 becomes "12000".
                    if (stageID == 2) {
                        if (Integer.parseInt(s.toString()) > 12000) {
                            mEtMoney.setText("12000");
                            ToastUtils.showToast("研究生助学贷款申请不能超过12000");
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.tv_photo_sample, R.id.tv_sex, R.id.bt_request, R.id.tv_faqixieyi, R.id.tv_chengnuoshu, R.id.tv_record_sample, R.id.tv_title_sample, R.id.tv_grade, R.id.checkbox})
    public void onViewClicked(View view) {
        // Each case is one of the view IDs listed in the OnClick annotation.
        switch (view.getId()) {
            case R.id.tv_photo_sample: {
                // Guide and sample pages are local asset HTML files, opened in HtmlActivity
                // through the "title" and "path" extras.
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "上传指南");
                intent.putExtra("path", "file:///android_asset/update_guide.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_title_sample: {
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "参考示例");
                intent.putExtra("path", "file:///android_asset/loan_fund_title.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_record_sample: {
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "参考示例");
                intent.putExtra("path", "file:///android_asset/loan_fund_desc.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_sex: {
                // The list and the dialog are rebuilt on every tap, so there is no cached dialog
                // to reset.
                mSexList = new ArrayList<>();
                mSexList.add("男");
                mSexList.add("女");
                // The dialog inflates bottom_dialog, and bindView fills its recyclerView with the
                // options. A tap outside the dialog closes it without changing sexID.
                mDialog = BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        BaseQuickAdapter sexAdapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mSexList);
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ApplyLoanActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(new DividerItemDecoration(ApplyLoanActivity.this, DividerItemDecoration.VERTICAL));
                        recyclerView.setAdapter(sexAdapter);
                        sexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Position 0 gives 1 and position 1 gives 2. This number is sent
                                // as "sex", and the label is shown so checkInput can validate the
                                // text too.
                                sexID = position + 1;
                                mTvSex.setText(mSexList.get(position));
                                mDialog.dismiss();
                            }
                        });
                    }
                }).setLayoutRes(R.layout.bottom_dialog)
                        .setDimAmount(0.2f)
                        .setCancelOutside(true)
                        .setTag("BottomDialog");
                mDialog.show();
                break;
            }
            case R.id.tv_grade: {
                // Seven labels; the first four are undergraduate years and the last three are
                // graduate years, which the item click below turns into stage and grade numbers.
                mListClass = new ArrayList<>();
                mListClass.add("本科一年级");
                mListClass.add("本科二年级");
                mListClass.add("本科三年级");
                mListClass.add("本科四年级");
                mListClass.add("研一");
                mListClass.add("研二");
                mListClass.add("研三");
                mDialog = BottomDialog.create(getSupportFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        BaseQuickAdapter gradeAdapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mListClass);
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ApplyLoanActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(new DividerItemDecoration(ApplyLoanActivity.this, DividerItemDecoration.VERTICAL));
                        recyclerView.setAdapter(gradeAdapter);
                        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                mTvGrade.setText(mListClass.get(position));
                                // Grade labels map to (stage, grade): undergraduate years 1–4 give
                                // stage 1 with grade 1–4, and the three graduate years give stage
                                // 2 with grade 1–3. The final else catches the last label, so
                                // reordering or renaming mListClass entries must keep this chain
                                // in step.
                                if (mListClass.get(position).equals("本科一年级")) {
                                    gradeID = 1;
                                    stageID = 1;
                                } else if (mListClass.get(position).equals("本科二年级")) {
                                    stageID = 1;
                                    gradeID = 2;
                                } else if (mListClass.get(position).equals("本科三年级")) {
                                    stageID = 1;
                                    gradeID = 3;
                                } else if (mListClass.get(position).equals("本科四年级")) {
                                    stageID = 1;
                                    gradeID = 4;
                                } else if (mListClass.get(position).equals("研一")) {
                                    stageID = 2;
                                    gradeID = 1;
                                } else if (mListClass.get(position).equals("研二")) {
                                    gradeID = 2;
                                    stageID = 2;
                                } else {
                                    stageID = 2;
                                    gradeID = 3;
                                }
                                mDialog.dismiss();
                                // Enables the amount field and shows the matching cap as a hint.
                                // The text already entered is not checked again here; the watcher
                                // only checks on the next edit.
                                if (stageID == 1) {
                                    mEtMoney.setEnabled(true);
                                    mEtMoney.setHint("不高于8000");
                                } else if (stageID == 2) {
                                    mEtMoney.setEnabled(true);
                                    mEtMoney.setHint("不高于12000");
                                }
                            }
                        });
                    }
                }).setLayoutRes(R.layout.bottom_dialog)
                        .setDimAmount(0.2f)
                        .setCancelOutside(true)
                        .setTag("BottomDialog");
                mDialog.show();
                break;
            }
            case R.id.tv_faqixieyi: {
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "助学贷款项目发起协议");
                intent.putExtra("path", "file:///android_asset/zxdkxy.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_chengnuoshu: {
                Intent intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "助学贷款发起人承诺书");
                intent.putExtra("path", "file:///android_asset/zxdkcns.html");
                startActivity(intent);
                break;
            }
            case R.id.bt_request: {
                // checkInput stops at the first failing field, so nothing is sent unless every
                // check passes.
                if (checkInput()) {
                    // Blocks a second tap while the base-info or loan request is still in flight, and
                    // once the loan is accepted. The flag is cleared when either request fails or is
                    // refused, so a failed attempt can be retried.
                    if (hasSubmit) {
                        return;
                    }
                    hasSubmit = true;
                    // sex, stage and grade are sent as decimal strings of the stored IDs, and id
                    // is always "0" for a new application.
                    Map<String, String> map = new HashMap<>();
                    map.put("name", getEditText(mEtName));
                    map.put("age", getEditText(mEtAge));
                    map.put("sex", sexID + "");
                    map.put("identification", getEditText(mEtIdNum));
                    map.put("mobile", getEditText(mEtPhone));
                    map.put("bankCard", getEditText(mEtBankNum));
                    map.put("stage", stageID + "");
                    map.put("school", getEditText(mEtSchoolName));
                    map.put("major", getEditText(mEtMajor));
                    map.put("grade", gradeID + "");
                    map.put("id", "0");
                    map.put("token", MyApplication.token);
                    // Submission takes two requests. This one sends the applicant's details, and
                    // only a reply with status 1 goes on to requestLoan, using the returned data
                    // as its bid. Any other status ends the attempt with no message.
                    RxHttpUtils.createApi(ApiService.class).uploadLoanBaseInfo(map)
                            .compose(Transformer.<UploadBaseInfoModel>switchSchedulers())
                            .subscribe(new CommonObserver<UploadBaseInfoModel>() {
                                @Override
                                protected void onError(String errorMsg) {
                                    ToastUtils.showToast(errorMsg);
                                    hasSubmit = false;
                                }

                                @Override
                                protected void onSuccess(UploadBaseInfoModel bean) {
                                    // The flag stays true only on status 1, because the loan
                                    // request then takes over the in-flight state; any other
                                    // status frees the button again.
                                    hasSubmit = bean.getStatus() == 1;
                                    if (bean.getStatus() == 1) {
                                        requestLoan(bean.getData());
                                    }
                                }
                            });
                }
                break;
            }
        }
    }

    /**
     * 助学贷款发起
     */
    private void requestLoan(int bid) {
        // Second step of submission, called only from the base-info success callback with the id
        // that request returned.
        Map<String, String> map = new HashMap<>();
        map.put("id", "0");
        map.put("bid", bid + "");
        map.put("title", getEditText(mEtTitle));
        map.put("money", getEditText(mEtMoney));
        map.put("introduction", getEditText(mEtRecord));
        // imageUrls is the array string built by upLoadPic; checkInput has already required it to
        // be non-empty at the time of the tap.
        map.put("img", imageUrls);
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class).uploadLoan(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        hasSubmit = false;
                    }

                    @Override
                    protected void onSuccess(String result) {
                        System.out.println("结果" + result);
                        // Success is judged by the raw response containing "SUCCESS". The flag
                        // then stays true, so the same form cannot be sent a second time.
                        hasSubmit = result.contains("SUCCESS");
                        if (result.contains("SUCCESS")) {
                            // Runs only after an accepted loan request; any other reply leaves the
                            // user on this form.
                            HomeManager.getInstance().showHomeDialog(ApplyLoanActivity.this);
                        }
                    }
                });
    }

    /**
     * 校验输入
     */
    private Boolean checkInput() {
        // Checks run in form order and return at the first failure, so only one problem is
        // reported per tap.
        if (!CheckInputUtil.isBeneficiariesNameInput(mEtName.getText().toString())) {
            return false;
        }

        if (!CheckInputUtil.isBeneficiariesAgeInput(mEtAge.getText().toString())) {
            return false;
        }
        // Both the shown label and sexID must be valid, so a label set another way still needs a
        // choice made in the picker.
        if (!CheckInputUtil.isSexInput(mTvSex.getText().toString())) {
            return false;
        } else {
            if (sexID == 0) {
                ToastUtils.showToast("请选择性别");
                return false;
            }
        }
        if (!CheckInputUtil.isIDFormat(mEtIdNum.getText().toString())) {
            return false;
        }
        if (!CheckInputUtil.isPhoneNum(mEtPhone.getText().toString())) {
            return false;
        }
        if (!CheckInputUtil.isCardCodeFormat(mEtBankNum.getText().toString())) {
            return false;
        }
        // Checked before the amount, because the amount field only becomes editable once a grade
        // is chosen.
        if (gradeID == 0 || stageID == 0) {
            ToastUtils.showToast("请选择年级");
            return false;
        }
        // Only requires some text. Because the watcher turns empty text into "0", the value "0"
        // passes this check.
        if (getEditTextLength(mEtMoney) < 1) {
            ToastUtils.showToast("请输入金额");
            return false;
        }
        if (getEditTextLength(mEtSchoolName) < 1) {
            ToastUtils.showToast("请输入学校名称");
            return false;
        }

        if (!CheckInputUtil.isMajorFormat(mEtMajor.getText().toString())) {
            return false;
        }

        // The title is validated with a limit of 20.
        if (!CheckInputUtil.isTitleFormat(mEtTitle.getText().toString(), 20)) {
            return false;
        }

        // Counts Java chars in the text, so the text needs at least 100 UTF-16 units.
        if (getEditTextLength(mEtRecord) < 100) {
            ToastUtils.showToast("记录不少于100字");
            return false;

        }
        // Photos must have been picked, and imageUrls must also hold a finished upload result, so
        // a tap made while the upload is still running is refused.
        if (allImages == null || allImages[0] == null || allImages[0].size() < 1) {
            ToastUtils.showToast("请上传图片");
            return false;
        }
        if (imageUrls == null || imageUrls.length() < 1) {
            ToastUtils.showToast("请上传图片");
            return false;
        }

        if (!mCheckbox.isChecked()) {
            ToastUtils.showToast("请同意相关协议");
            return false;
        }

        return true;
    }

    /**
     * Length of the field's current text; empty text gives 0.
     */
    int getEditTextLength(EditText editText) {
        return editText.getText().toString().length();
    }

    /**
     * The field's current text without trimming, used for every value sent to the server.
     */
    String getEditText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * 选择图片后刷新列表并上传图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The helper returns the current path lists per grid after applying the picker result.
            allImages = gridViewsHelper.notifyDataSetChanged(requestCode, data, true);
            // Every time, the whole list at index 0 is uploaded, not only the new picks, so
            // imageUrls always matches the full current selection.
            if (allImages[0].size() > 0) {
                List<File> fileList = new ArrayList<>();
                for (int j = 0; j < allImages[0].size(); j++) {
                    fileList.add(new File(allImages[0].get(j)));
                }
                upLoadPic(fileList);
            }
            // Logs every path of every grid with its grid and item index.
            for (int position = 0; position < allImages.length; position++) {
                for (int j = 0; j < allImages[position].size(); j++) {
                    Log.e("DataUpFragment", "i:" + position + ";j:" + j + ":" + allImages[position].get(j));
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param files 文件
     */
    private void upLoadPic(List<File> files) {
        // Builds a multipart form with each file compressed to JPEG and added under the field name
        // "img[]" with its original name. Paths whose file no longer exists are skipped.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            if (file.exists()) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), compress(file));
                builder.addFormDataPart("img[]", file.getName(), requestBody);
            }
        }

        // Only the parts are passed on; the ApiService method builds the request from them.
        List<MultipartBody.Part> parts = builder.build().parts();
        RxHttpUtils.createApi(ApiService.class).uploadImage(parts)
                .compose(Transformer.<ImagesUploadModel>switchSchedulers())
                .subscribe(new CommonObserver<ImagesUploadModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure imageUrls keeps its earlier value, which may still hold the
                        // previous upload result.
                        ToastUtils.showToast(errorMsg);

                    }

                    @Override
                    protected void onSuccess(ImagesUploadModel imagesUploadModel) {
                        // Builds a JSON-style array, for example URLs a and b give
                        // [{"url":"a"},{"url":"b"}]. The last entry gets no trailing comma, and an
                        // empty file list gives "[]", which still passes the length check in
                        // checkInput.
                        StringBuffer sb = new StringBuffer();
                        sb.append("[");
                        for (int i = 0; i < imagesUploadModel.getFile().size(); i++) {
                            if (i == imagesUploadModel.getFile().size() - 1) {
                                sb.append("{\"url\":\"");
                                sb.append(imagesUploadModel.getFile().get(i).getUrl());
                                sb.append("\"}");
                            } else {
                                sb.append("{\"url\":\"");
                                sb.append(imagesUploadModel.getFile().get(i).getUrl());
                                sb.append("\"},");
                            }
                        }
                        sb.append("]");
                        imageUrls = sb.toString();
                    }
                });
    }

    /**
     * Scales the image to at most 720 by 960, encodes it as JPEG at quality 80 and writes it under
     * the same file name into the public Pictures directory. It returns the compressed file, which
     * is what gets uploaded.
     */
    public File compress(File file) {
        return new CompressHelper.Builder(this)
                .setMaxWidth(720)  // 最大宽度为720
                .setMaxHeight(960) // 最大高度为960
                .setQuality(80)    // 压缩质量为80
                .setFileName(file.getName()) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);
    }


    /**
     * 显示窗口
     *
     * @param v 源
     */
    private void showPopListView(View v, BaseQuickAdapter adapter) {
        // The popup height is fixed at 1000 px and it opens 20 px below the anchor view. Each call
        // builds a new window and replaces mListPopWindow.
        View contentView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);
        // Fills the inflated content view's list before the popup is created, so the popup already
        // has its rows when it is shown.
        handleListView(contentView, adapter);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)//显示的布局
                .size(WindowManager.LayoutParams.WRAP_CONTENT, 1000)
                .create()  //创建PopupWindow
                .showAsDropDown(v, 0, 20);
    }

    /**
     * Sets up the list in the given view as a vertical list with dividers, driven by the given
     * adapter; the bottom dialogs above repeat these steps inline.
     */
    private void handleListView(View view, BaseQuickAdapter adapter) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

}
