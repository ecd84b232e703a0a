/*
 * Collects a student aid application: typed personal and school fields, a sex and a grade picked
 * from bottom sheets, a cropped cover photo plus further photos in a second grid, and an agreement
 * checkbox. Photos are compressed and uploaded as soon as they are picked, and the returned URLs
 * are kept as a JSON array string in imageUrls. Submitting runs checkInput, posts the base info,
 * and only when that reply has status 1 passes its data value as the bid to requestFund, which
 * posts the title, story and image JSON. The hasSubmit flag is shared by the button handler and
 * both request callbacks to stop overlapping submissions.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fendelix.ddsx.common.adapter.GridAdapter;
import com.fendelix.ddsx.common.adapter.StringMenuAdapter;
import com.fendelix.ddsx.manager.HomeManager;
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.model.UploadBaseInfoModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.Bimp;
import com.fendelix.ddsx.utils.CheckInputUtil;
import com.fendelix.ddsx.utils.GridViewsHelper;
import com.fendelix.ddsx.widget.MyGridView;
import com.nanchen.compresshelper.CompressHelper;
import com.yalantis.ucrop.UCrop;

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
 * Screen for filing the application; fields bound below are filled by ButterKnife in onCreate, and
 * the picker and request callbacks write into the private state fields.
 */
public class ApplyFundActivity extends BaseDetailActivity {
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.bt_request)
    Button mBtRequest;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_age)
    EditText mEtAge;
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
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_record)
    EditText mEtRecord;
    @BindView(R.id.gv_1)
    MyGridView mGv1;
    @BindView(R.id.gv_image_pick)
    MyGridView mGvImagePick;
    @BindView(R.id.tv_faqixieyi)
    TextView mTvFaqixieyi;
    @BindView(R.id.tv_chengnuoshu)
    TextView mTvChengnuoshu;
    @BindView(R.id.tv_photo_sample)
    TextView mTvPhotoSample;
    @BindView(R.id.tv_record_sample)
    TextView mTvRecordSample;
    @BindView(R.id.tv_title_sample)
    TextView mTvTitleSample;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    private GridViewsHelper gridViewsHelper;
    /**
     * Limits handed to GridViewsHelper together with mGv1 and mGvImagePick, in that grid order.
     */
    private int[] maxImgs = new int[]{1, 12};
    private BottomDialog mDialog;
    private List<String> mSexList;
    private List<String> mListClass;
    private CustomPopWindow mListPopWindow;
    private BaseQuickAdapter adapter;
    /**
     * Image paths per grid as returned by GridViewsHelper: index 0 holds the single cropped cover,
     * index 1 the other picked photos. It stays null until the first picker or crop result
     * arrives.
     */
    private ArrayList<String>[] allImages;
    /**
     * True while a base-info or fund request is in flight, and after the fund request succeeds.
     */
    private boolean hasSubmit;
    /**
     * JSON array of uploaded image URLs built in upLoadPic; null until an upload succeeds, and
     * each later successful upload replaces it whole.
     */
    private String imageUrls;
    /**
     * 0 means nothing picked yet; otherwise 1 or 2, the picked position plus one.
     */
    private int sexID = 0;
    private int gradeID = 0;
    /**
     * gradeID is the year within the stage, so both are needed to tell a first undergraduate year
     * (1, 1) from a first postgraduate year (2, 1).
     */
    private int stageID = 0;//0是 未选择 1是本科  2是研究生


    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_fund);
        setTitleName("爱心基金");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the helper is built, because setGridViewData receives the bound
        // grid views and would get nulls otherwise.
        ButterKnife.bind(this);
        gridViewsHelper = new GridViewsHelper(maxImgs);
        gridViewsHelper.setGridViewData(this, mGv1, mGvImagePick);
    }

    @OnClick({R.id.tv_grade, R.id.tv_sex, R.id.bt_request, R.id.tv_faqixieyi, R.id.tv_chengnuoshu,
            R.id.tv_title_sample, R.id.tv_record_sample, R.id.tv_photo_sample})
    public void onViewClicked(View view) {
        Intent intent;
        // Pickers open bottom sheets, the submit button runs the request chain, and the remaining
        // links open HtmlActivity on a bundled asset page.
        switch (view.getId()) {
            case R.id.tv_grade:
                // The option list is rebuilt on every tap, and the item listener below reads this
                // same field to map the tapped text to IDs.
                mListClass = new ArrayList<>();
                mListClass.add("本科一年级");
                mListClass.add("本科二年级");
                mListClass.add("本科三年级");
                mListClass.add("本科四年级");
                mListClass.add("研一");
                mListClass.add("研二");
                mListClass.add("研三");
                // The sheet is stored in mDialog so the item listener can dismiss the sheet it
                // belongs to; opening another picker overwrites the field.
                mDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                StringMenuAdapter adapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mListClass);
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ApplyFundActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.addItemDecoration(new DividerItemDecoration(ApplyFundActivity.this, DividerItemDecoration.VERTICAL));
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        mTvGrade.setText(mListClass.get(position));
                                        // Maps the tapped label to a stage and a year, for example
                                        // "研二" gives stageID 2 and gradeID 2. The final else takes
                                        // the last label, "研三", giving stage 2 and year 3.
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
                                    }
                                });
                            }
                        })
                        .setLayoutRes(R.layout.bottom_dialog)
                        .setDimAmount(0.2f)
                        .setCancelOutside(true)
                        .setTag("BottomDialog");
                mDialog.show();
                break;
            case R.id.tv_sex:
                mSexList = new ArrayList<>();
                mSexList.add("男");
                mSexList.add("女");
                mDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                StringMenuAdapter adapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mSexList);
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ApplyFundActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.addItemDecoration(new DividerItemDecoration(ApplyFundActivity.this, DividerItemDecoration.VERTICAL));
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Position 0 ("男") gives 1 and position 1 ("女") gives 2,
                                        // so 0 still means unpicked for checkInput.
                                        sexID = position + 1;
                                        mTvSex.setText(mSexList.get(position));
                                        mDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setLayoutRes(R.layout.bottom_dialog)
                        .setDimAmount(0.2f)
                        .setCancelOutside(true)
                        .setTag("BottomDialog");
                mDialog.show();
                break;
            case R.id.bt_request:
                // Validation runs before the flag check, so an incomplete form never sets
                // hasSubmit.
                if (!checkInput()) return;
                // Blocks a second tap while the base-info or fund request is in flight, and once the
                // fund is accepted. The flag is cleared when either request fails or is refused.
                if (hasSubmit) return;
                hasSubmit = true;
                // Only the base fields go in this first request; title, story and images go in the
                // second one, which needs the ID returned here.
                Map<String, String> params = new HashMap<>();
                params.put("name", getEditText(mEtName));
                params.put("age", getEditText(mEtAge));
                params.put("sex", sexID + "");
                params.put("identification", getEditText(mEtIdNum));
                params.put("mobile", getEditText(mEtPhone));
                params.put("bankCard", getEditText(mEtBankNum));
                params.put("stage", stageID + "");
                params.put("school", getEditText(mEtSchoolName));
                params.put("major", getEditText(mEtMajor));
                params.put("grade", gradeID + "");
                // Sent as the fixed string "0" here and again in requestFund.
                params.put("id","0");
                // The session token is read from MyApplication at submit time, not cached in this
                // screen.
                params.put("token", MyApplication.token);
                RxHttpUtils
                        .createApi(ApiService.class)
                        .uploadLoanBaseInfo(params)
                        .compose(Transformer.<UploadBaseInfoModel>switchSchedulers())
                        .subscribe(new CommonObserver<UploadBaseInfoModel>() {
                            @Override
                            protected void onError(String errorMsg) {
                                ToastUtils.showToast(errorMsg);
                                hasSubmit = false;
                            }

                            @Override
                            protected void onSuccess(UploadBaseInfoModel model) {
                                // The flag stays set while requestFund runs. Any status other than
                                // 1 ends silently, and the user can tap again.
                                hasSubmit = model.getStatus() == 1;
                                if (model.getStatus() == 1) {
                                    // The data value of the base-info reply becomes the bid key of
                                    // the fund request, linking the two records.
                                    requestFund(model.getData());
                                }
                            }
                        });
                break;

            case R.id.tv_faqixieyi://助学基金项目发起协议
                intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "助学基金项目发起协议");
                intent.putExtra("path", "file:///android_asset/zxjjxy.html");
                startActivity(intent);
                break;
            case R.id.tv_chengnuoshu://助学基金发起人承诺书
                intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "助学基金发起人承诺书");
                intent.putExtra("path", "file:///android_asset/zxjjcns.html");
                startActivity(intent);
                break;
            case R.id.tv_title_sample:
                intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "参考示例");
                intent.putExtra("path", "file:///android_asset/loan_fund_title.html");
                startActivity(intent);
                break;
            case R.id.tv_record_sample:
                intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "参考示例");
                intent.putExtra("path", "file:///android_asset/loan_fund_desc.html");
                startActivity(intent);
                break;
            case R.id.tv_photo_sample:
                intent = new Intent(this, HtmlActivity.class);
                intent.putExtra("title", "上传指南");
                intent.putExtra("path", "file:///android_asset/update_guide.html");
                startActivity(intent);
                break;
            default:
                break;

        }
    }


    /**
     * Second step of submission, called only after the base info was accepted; bid is the ID that
     * reply returned.
     */
    private void requestFund(int bid) {
        Map<String, String> map = new HashMap<>();
        map.put("id","0");
        map.put("bid", bid + "");
        map.put("title", getEditText(mEtTitle));
        map.put("introduction", getEditText(mEtRecord));
        // Sends whatever the last successful photo upload produced; checkInput has already made
        // sure it is non-empty.
        map.put("img", imageUrls);
        map.put("token", MyApplication.token);
        RxHttpUtils
                .createApi(ApiService.class)
                .uploadFund(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        hasSubmit = false;
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // Logs the raw reply to standard output before checking it.
                        System.out.println("结果" + s);
                        // Success is judged by the text "SUCCESS" anywhere in the raw reply; on
                        // success the flag stays true, so the button does nothing from then on.
                        hasSubmit = s.contains("SUCCESS");
                        if (s.contains("SUCCESS")) {
                            // The follow-up dialog is shown by HomeManager with this activity as
                            // its host.
                            HomeManager.getInstance().showHomeDialog(ApplyFundActivity.this);
                        }
                    }
                });
    }






    /**
     * 检查输入的正确性.
     */
    private boolean checkInput() {

       /*
                    name	姓名
                    age	年龄
                    sex 性别
                    identification	身份证号
                    mobile	联系方式
                    bankCard	银行账号
                    stage	申请的阶段 1本科 2研究生
                    grade
                    school	学校名称
                    major	主修专业
                    id       项目id
                    token
                    */
        if (!CheckInputUtil.isBeneficiariesNameInput(mEtName.getText().toString())) return false;
        // Checks run in form order and the first failure returns false, so the user sees one
        // problem at a time.
        if (!CheckInputUtil.isBeneficiariesAgeInput(mEtAge.getText().toString())) return false;
        // Both the shown label and sexID are checked, because the label text alone does not prove
        // a choice was made through the sheet.
        if (!CheckInputUtil.isSexInput(mTvSex.getText().toString())) return false;
        if (sexID == 0) {
            ToastUtils.showToast("请选择性别");
            return false;
        }
        if (!CheckInputUtil.isIDFormat(mEtIdNum.getText().toString())) return false;
        if (!CheckInputUtil.isPhoneNum(mEtPhone.getText().toString())) return false;
        if (!CheckInputUtil.isCardCodeFormat(mEtBankNum.getText().toString())) return false;
        // Either ID still at 0 means the grade sheet was never used.
        if (gradeID == 0 || stageID == 0) {
            ToastUtils.showToast("请选择年级");
            return false;
        }
        if (getEditTextLength(mEtSchoolName) < 1) {
            ToastUtils.showToast("请输入学校名称");
            return false;
        }
        if (!CheckInputUtil.isMajorFormat(mEtMajor.getText().toString())) return false;
        // The title is limited to 20 through the second argument.
        if (!CheckInputUtil.isTitleFormat(mEtTitle.getText().toString(), 20)) return false;
        // Counts Java string length, so 100 Chinese characters count as 100.
        if (getEditTextLength(mEtRecord) < 100) {
            ToastUtils.showToast("记录不少于100字");
            return false;
        }
        // The cover grid must hold a photo; allImages is null if no picker or crop has returned
        // yet.
        if (allImages == null || allImages[0] == null || allImages[0].size() < 1) {
            ToastUtils.showToast("请上传图片");
            return false;
        }
        // Uploads start only once the second grid has a photo, so a cover alone leaves this empty
        // and blocks submission; an upload still running or failed has the same effect.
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
     * 获取EditText文本长度.
     */
    int getEditTextLength(EditText editText) {
        // Length of the current text as a Java string.
        return editText.getText().toString().length();
    }

    /**
     * 获取EditText文本内容信息.
     */
    String getEditText(EditText editText) {
        // Current text of the field, as typed.
        return editText.getText().toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_ERROR is let through as well so that a failed crop reaches its branch further
        // down.
        if (resultCode == RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            if (requestCode == 0) {
                //选择图片后进行裁剪
                File file = new File(Bimp.IMAGE_FILE_LOCATION);
                // Only the first path in selector_results is cropped.
                Uri sourceUri = Bimp.getUri(this, data.getStringArrayListExtra("selector_results").get(0));
                Uri destinationUri = Uri.fromFile(file);
                // The crop keeps a 1:1 ratio and at most 300 by 300 pixels, written to the fixed
                // file at Bimp.IMAGE_FILE_LOCATION.
                UCrop.of(sourceUri, destinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(300, 300)
                        .start(this);

            } else if (resultCode == RESULT_OK
                    && requestCode == UCrop.REQUEST_CROP) {
                //裁剪完成 替换第一组图片
                Uri resultUri = UCrop.getOutput(data);
                // The cover grid is cleared first so it holds just the new crop, matching its
                // limit of one.
                gridViewsHelper.getAllImages()[0].clear();
                gridViewsHelper.getAllImages()[0].add(resultUri.getPath());
                ((GridAdapter) gridViewsHelper.getAdapters().get(0)).loading();
                allImages = gridViewsHelper.getAllImages();
                // Photos picked before the cover were uploaded without it: every image goes again.
                if (allImages[1].size() > 0) {
                    List<File> files = new ArrayList<>();
                    for (ArrayList<String> grid : allImages) {
                        for (String path : grid) files.add(new File(path));
                    }
                    upLoadPic(files);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // The error value is read but not shown; the user only gets the generic toast.
                UCrop.getError(data);
                ToastUtils.showToast("图片裁剪失败");
            } else if (requestCode == 1) {
                //点击相册 选择返回

                allImages = gridViewsHelper.notifyDataSetChanged(requestCode, data, true);
                // Uploads every path in both grids, cover included, so the URL list always
                // describes the whole set; with an empty second grid nothing is sent.
                if (allImages[1].size() > 0) {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < allImages.length; i++) {
                        for (int j = 0; j < allImages[i].size(); j++) {
                            files.add(new File(allImages[i].get(j)));
                        }
                    }
                    upLoadPic(files);
                }
            }
            // Logs every stored path with its grid and position after any result.
            if (allImages != null) {
                for (int i = 0; i < allImages.length; i++) {
                    for (int j = 0; j < allImages[i].size(); j++) {
                        Log.e("DataUpFragment", "i:" + i + ";j:" + j + ":" + allImages[i].get(j));
                    }
                }
            }
        }
    }

    /**
     * Sends every existing file in one multipart request; on success imageUrls is replaced by the
     * returned URLs.
     */
    private void upLoadPic(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Paths whose file no longer exists are skipped without an error.
            if (!file.exists()) continue;
            // Each file is compressed first and sent as raw octet-stream bytes.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), compress(file));
            // All files share the field name img[] and keep their own file names.
            builder.addFormDataPart("img[]", file.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        RxHttpUtils
                .createApi(ApiService.class)
                .uploadImage(parts)
                .compose(Transformer.<ImagesUploadModel>switchSchedulers())
                .subscribe(new CommonObserver<ImagesUploadModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure imageUrls keeps its earlier value, which may be null.
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ImagesUploadModel model) {
                        // Builds a JSON array of url objects, for example two files a and b give
                        // [{"url":"a"},{"url":"b"}]; the comma is left off after the last item,
                        // and an empty file list yields "[]".
                        StringBuffer result = new StringBuffer();
                        result.append("[");
                        for (int i = 0; i < model.getFile().size(); i++) {
                            if (i == model.getFile().size() - 1) {
                                result.append("{\"url\":");
                                result.append("\"" + model.getFile().get(i).getUrl() + "\"}");
                            } else {
                                result.append("{\"url\":");
                                result.append("\"" + model.getFile().get(i).getUrl() + "\"},");
                            }
                        }
                        result.append("]");
                        // Replaces the previous list instead of appending to it.
                        imageUrls = result.toString();
                    }
                });
    }


    /**
     * Scales the image to at most 720 by 960 at JPEG quality 80 and writes it, under the same file
     * name, into the public Pictures directory; the compressed file is what gets uploaded.
     */
    public File compress(File file) {
        //默认拍照压缩
        return new CompressHelper.Builder(this)
                .setMaxWidth(720f)  // 默认最大宽度为720
                .setMaxHeight(960f) // 默认最大高度为960
                .setQuality(80)    // 默认压缩质量为80
                .setFileName(file.getName()) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置默认压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);
    }

    /**
     * 弹出列表型自定义PopWindow
     *
     * @param view
     */
    private void showPopListView(View view, BaseQuickAdapter adapter) {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);
        // The list is filled before the window is built so the content view already has its
        // adapter when it is shown.
        handleListView(contentView, adapter);
        // The window is 1000 pixels tall and opens 20 pixels below the anchor view.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, 1000)
                .create()
                .showAsDropDown(view, 0, 20);
    }

    /**
     * Gives the recyclerView in the inflated view a vertical list layout with divider lines and
     * attaches the adapter.
     */
    private void handleListView(View contentView, BaseQuickAdapter adapter) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
}
