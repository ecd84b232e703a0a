/*
 * Screen for creating or editing a project record: it collects the beneficiary's details, a cover
 * image and a set of photos, then sends them all as one form map to ApiService.uploadProject.
 * onCreate reads the "type" extra to decide whether an existing record is being edited, builds the
 * two image grids through GridViewsHelper and lets initData prefill the fields. Picked images come
 * back through onActivityResult, where the cover is cropped first and every new image is uploaded
 * at once by upLoadPic, which replaces its local path in allImages with the returned URL. The
 * submit click runs checkInput, which refuses while any path is still local, then builds the image
 * JSON and posts the form.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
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
import com.fendelix.ddsx.model.ImageBean;
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.model.ProjectDetailModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.Bimp;
import com.fendelix.ddsx.utils.CheckInputUtil;
import com.fendelix.ddsx.utils.GridViewsHelper;
import com.fendelix.ddsx.utils.PrefUtils;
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
 * Field values reach the server only through the map built in the bt_request branch, so a new
 * input needs both a check in checkInput and an entry in that map.
 */
public class ReleaseProjectActivity extends BaseDetailActivity {


    @BindView(R.id.tv_title_sample)
    TextView mTvTitleSample;
    @BindView(R.id.tv_photo_sample)
    TextView mTvPhotoSample;
    @BindView(R.id.gv_1)
    GridView mGv1;
    @BindView(R.id.gv_image_pick)
    GridView mGvImagePick;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_record)
    EditText mEtRecord;
    @BindView(R.id.tv_record_sample)
    TextView mTvRecordSample;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.et_age)
    EditText mEtAge;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_school_name)
    EditText mEtSchoolName;
    @BindView(R.id.tv_faqixieyi)
    TextView mTvFaqixieyi;
    @BindView(R.id.bt_request)
    Button mBtRequest;
    @BindView(R.id.tv_chengnuoshu)
    TextView mTvChengnuoshu;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_type)
    TextView mTvType;
    /**
     * Grade labels, in the order whose position plus one becomes classID and the "grade" value
     * sent to the server.
     */
    private List<String> mListClass;
    /**
     * Gender labels, in the order whose position plus one becomes sexID and the "gender" value
     * sent to the server.
     */
    private List<String> mSexList;
    /**
     * Rebuilt on each tv_type click and read by the item click listener of that dialog.
     */
    private List<String> mTypeList;
    /**
     * Only assigned by showPopListView.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Holds whichever bottom dialog was opened last, so each picker's item click can dismiss its
     * own dialog.
     */
    private BottomDialog mDialog;

    /**
     * 0 means no gender chosen, which checkInput rejects; a pick sets 1 or 2.
     */
    private int sexID = 0;
    /**
     * 0 means no grade chosen, which checkInput rejects; a pick or a prefilled record sets 1 to 3.
     */
    private int classID = 0;
    /**
     * Passed to GridViewsHelper, one entry per image group. Group 0 is only ever replaced by a
     * single cropped cover in onActivityResult, and group 1 is filled from request code 1.
     */
    private int[] maxImgs = new int[]{1, 12};
    private GridViewsHelper gridViewsHelper;
    private BaseQuickAdapter adapter;
    /**
     * Counter label below the record field, updated on every edit to show the current length out
     * of 2000.
     */
    private TextView mInputNumberView;
    /**
     * Server project type, either "4" for the first entry of the type menu or "3" for the second.
     * Sent as-is in the "type" field.
     */
    private String type;
    /**
     * Record id sent as "id"; it stays 0 for a new project and is taken from the passed record
     * when editing.
     */
    private int mId=0;
    /**
     * Sets only the layout; the view binding and all setup happen in onCreate.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_project);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. Every following line uses them, so this has to run before
        // anything else here.
        ButterKnife.bind(this);
        // A missing extra gives -1. Both -1 and 4 open an empty form with type "4". Any other
        // value opens edit mode: 0 maps to type "4", and every other value, for example 2, maps to
        // "3".
        int typeExtra = getIntent().getIntExtra("type",-1);
        if (typeExtra!=-1&&typeExtra!=4){
            // Must be set before initData runs, which only prefills in edit mode, and before any
            // tv_type click, which is refused while this is true.
            isUpdate=true;
            if (typeExtra==0){
                   type = "4";
                   mTvType.setText("一对一助学");
            }else {
                type = "3";
                mTvType.setText("多对一助学");
            }
            mBtRequest.setText("提交");
        }else{
            type = "4";
            mTvType.setText("一对一助学");
        }
        setTitleName("爱心助学");
        mInputNumberView = findViewById(R.id.tv_input_number);
        // The amount cannot be typed. It is filled only by the grade picker or, in edit mode, from
        // the record.
        mEtMoney.setEnabled(false);
        mEtRecord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the full field text rather than the callback arguments, so a 150 character
                // entry shows "150/2000" whatever part was edited. checkInput separately requires
                // at least 100 characters.
                mInputNumberView.setText(mEtRecord.getText().toString().length() + "/2000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both grids must be wired up before initData, which hands the record's images to this
        // helper.
        gridViewsHelper = new GridViewsHelper(maxImgs);
        gridViewsHelper.setGridViewData(this, mGv1, mGvImagePick);
        mListClass = new ArrayList<>();
        mListClass.add("小学");
        mListClass.add("初中");
        mListClass.add("高中");
        mSexList = new ArrayList<>();
        mSexList.add("男");
        mSexList.add("女");
        // Runs last because it indexes mListClass and mSexList and uses gridViewsHelper, all
        // created above.
        initData();
    }

    /**
     * Copies an existing record into the form in edit mode. In create mode it does nothing and the
     * form starts empty.
     */
    private void initData() {
        if (isUpdate){
            // The record comes from the "data" extra of the launching intent as a serialized
            // ProjectDetailModel.DataBean.
            ProjectDetailModel.DataBean dataBean = (ProjectDetailModel.DataBean) getIntent().getSerializableExtra("data");
            mEtTitle.setText(dataBean.getTitle());
            mEtMoney.setText(dataBean.getTarget_amount());
            mEtRecord.setText(dataBean.getDetails());
            mEtName.setText(dataBean.getName());
            mEtPhone.setText(dataBean.getMobile());
            mEtSchoolName.setText(dataBean.getSchool_information());
            // Prefixing an empty string turns the numeric age into text for the field.
            mEtAge.setText(""+ dataBean.getAge());
            classID = dataBean.getGrade();
            // Grade is 1-based, so grade 2 shows mListClass.get(1). A value outside 1 to 3 leaves
            // the label unchanged while classID still keeps that value.
            if (classID>0&&classID<=mListClass.size()){
                mTvClass.setText(mListClass.get(classID-1));
            }
            sexID = dataBean.getGender();
            // Same 1-based lookup for gender: 1 shows the first label and 2 the second.
            if (sexID>0&&sexID<=mSexList.size()){
                mTvSex.setText(mSexList.get(sexID-1));
            }
            List<ImageBean> image1 = dataBean.getImage1();
            // The record's images go into the helper first. allImages then points at the helper's
            // own arrays, so checkInput and the submit step see the prefilled entries.
            gridViewsHelper.setAllImages(image1);
            allImages = gridViewsHelper.getAllImages();
            // Keeping the record id makes the submit send this id instead of 0.
            mId= dataBean.getId();
        }
    }
    /**
     * One handler for every clickable label and the submit button, dispatched by view id.
     */
    @OnClick({R.id.tv_photo_sample, R.id.bt_request,R.id.tv_faqixieyi, R.id.tv_chengnuoshu, R.id.tv_sex, R.id.tv_class, R.id.tv_title_sample, R.id.tv_record_sample,R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each guide or agreement link opens HtmlActivity with a title and a file path under
            // android_asset.
            case R.id.tv_photo_sample:
                Intent it = new Intent(this, HtmlActivity.class);
                it.putExtra("title", "上传指南");
                it.putExtra("path", "file:///android_asset/update_guide.html");
                startActivity(it);
                break;
            case R.id.tv_type:
                // The project type is fixed once a record exists, so edit mode shows a toast and
                // opens no picker.
                if (isUpdate){
                    ToastUtils.showToast("不可修改项目类型");
                    return;
                }
                mTypeList = new ArrayList<>();
                mTypeList.add("一对一助学");
                mTypeList.add("多对一助学");
                // All three pickers share this pattern: a BottomDialog from the bottom_dialog
                // layout with a vertical RecyclerView list, a 0.2 dim, closing on an outside tap,
                // and mDialog pointing at the new dialog so the item click can dismiss it.
                mDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                StringMenuAdapter stringadapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mTypeList);
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ReleaseProjectActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.addItemDecoration(new DividerItemDecoration(ReleaseProjectActivity.this, DividerItemDecoration.VERTICAL));
                                recyclerView.setAdapter(stringadapter);
                                stringadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Position 0 gives type "4" and any other position gives
                                        // "3", matching the mapping onCreate uses for the "type"
                                        // extra.
                                        if (position==0){
                                            type = "4";
                                        }else {
                                            type = "3";
                                        }
                                        mTvType.setText(mTypeList.get(position));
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
            case R.id.tv_record_sample:
                Intent it3 = new Intent(this, HtmlActivity.class);
                it3.putExtra("title", "参考示例");
                it3.putExtra("path", "file:///android_asset/project_record.html");
                startActivity(it3);
                break;
            case R.id.tv_title_sample:
                Intent it2 = new Intent(this, HtmlActivity.class);
                it2.putExtra("title", "参考示例");
                it2.putExtra("path", "file:///android_asset/project_title.html");
                startActivity(it2);
                break;
            case R.id.tv_sex:
                mDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                StringMenuAdapter stringadapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mSexList);
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ReleaseProjectActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.addItemDecoration(new DividerItemDecoration(ReleaseProjectActivity.this, DividerItemDecoration.VERTICAL));
                                recyclerView.setAdapter(stringadapter);
                                stringadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Stores the 1-based gender code, so picking the second
                                        // label gives sexID 2.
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
            case R.id.tv_class:
                mDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                StringMenuAdapter stringadapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, mListClass);
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ReleaseProjectActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.addItemDecoration(new DividerItemDecoration(ReleaseProjectActivity.this, DividerItemDecoration.VERTICAL));
                                recyclerView.setAdapter(stringadapter);
                                stringadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Choosing a grade also sets the fixed amount, since the
                                        // amount field itself is disabled. Position 0 gives 500, 1
                                        // gives 1000 and 2 gives 2000.
                                        switch (position) {
                                            case 0:
                                                mEtMoney.setText("500");
                                                break;
                                            case 1:
                                                mEtMoney.setText("1000");
                                                break;
                                            case 2:
                                                mEtMoney.setText("2000");
                                                break;
                                        }
                                        // Same 1-based code that initData reads back: position 2
                                        // gives classID 3.
                                        classID = position + 1;
                                        mTvClass.setText(mListClass.get(position));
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
            case R.id.tv_faqixieyi:
                Intent it1 = new Intent(this, HtmlActivity.class);
                it1.putExtra("title", "叮当尚学项目发起协议");
                it1.putExtra("path", "file:///android_asset/projectxy.html");
                startActivity(it1);
                break;
            case R.id.tv_chengnuoshu:
                Intent it4 = new Intent(this, HtmlActivity.class);
                it4.putExtra("title", "发起人承诺书");
                it4.putExtra("path", "file:///android_asset/projectcns.html");
                startActivity(it4);
                break;
            // Builds the image1 JSON array with the cover image first, then every image of the
            // second grid, for example cover "a" and photos "b","c" give
            // [{"url":"a"},{"url":"b"},{"url":"c"}]. checkInput has already ensured both groups
            // hold at least one entry and that every image is an http URL, so no trailing comma
            // and no local path ends up here.
            case R.id.bt_request:
                if (!checkInput()) {
                    return;
                }
                // This step needs allImages[0] to hold the cover at index 0. The loop leaves out
                // the trailing comma after the last photo only.
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                sb.append("{\"url\":\"");
                sb.append(allImages[0].get(0));
                sb.append("\"},");
                for (int i = 0; i < allImages[1].size(); i++) {
                    if (i == allImages[1].size() - 1) {
                        sb.append("{\"url\":\"");
                        sb.append(allImages[1].get(i));
                        sb.append("\"}");
                    } else {
                        sb.append("{\"url\":\"");
                        sb.append(allImages[1].get(i));
                        sb.append("\"},");
                    }
                }
                sb.append("]");
                imageUrls = sb.toString();
                // The JSON is rebuilt on every tap, but a second request is not sent while one is
                // still pending. Both callbacks clear the flag so a failed or finished submit can
                // be retried.
                if (hasSubmit){
                    return;
                }
                hasSubmit = true;
                Map<String, String> map = new HashMap<>();
                // mId is 0 for a new project and the record's id in edit mode.
                map.put("id",""+mId);
                map.put("title", getEditText(mEtTitle));
                map.put("target_amount", getEditText(mEtMoney));
                map.put("details", getEditText(mEtRecord));
                map.put("image1", imageUrls);
                map.put("name", getEditText(mEtName));
                map.put("mobile", getEditText(mEtPhone));
                map.put("school_information", getEditText(mEtSchoolName));
                // "class" is always sent as "1", whatever the pickers chose.
                map.put("class", "1");
                map.put("grade", "" + classID);
                map.put("type", type);
                // Falls back to 0 when no volunteer id has been stored in preferences.
                map.put("volunteer_id", "" + PrefUtils.getInt("volunteerId", 0));
                map.put("age", getEditText(mEtAge));
                map.put("gender", "" + sexID);
                map.put("token", MyApplication.token);

                RxHttpUtils.createApi(ApiService.class).uploadProject(map)
                        .compose(Transformer.<String>switchSchedulers()).subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        hasSubmit = false;
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        hasSubmit = false;
                        System.out.println("结果" + s);
                        // The response is a raw string. Only one containing "SUCCESS" leads to the
                        // home dialog; any other reply just resets hasSubmit without telling the
                        // user anything.
                        if (s.contains("SUCCESS")) {
                          HomeManager.getInstance().showHomeDialog(ReleaseProjectActivity.this);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Inflates the drop_down_menu layout, fills its list from the given adapter and shows it 20 px
     * below the anchor. Width -2 is wrap content and height is 1000 px.
     */
    private void showPopListView(View anchorView, BaseQuickAdapter adapter) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);
        handleListView(contentView, adapter);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(-2, 1000)//显示大小
                .create()
                .showAsDropDown(anchorView, 0, 20);
    }

    /**
     * Same RecyclerView setup as the bottom dialogs: a vertical linear layout, divider lines and
     * the given adapter.
     */
    private void handleListView(View view, BaseQuickAdapter adapter) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Checks the fields in screen order and returns false at the first one that fails. The
     * CheckInputUtil calls get the raw text, and the other checks show their own toast here.
     */
    boolean checkInput() {
        if (!CheckInputUtil.isBeneficiariesNameInput(mEtName.getText().toString())) {
            return false;
        }
        if (!CheckInputUtil.isBeneficiariesAgeInput(mEtAge.getText().toString())) {
            return false;
        }
        // Both the label and sexID are checked. A record whose gender was outside 1 to 2 keeps its
        // code in sexID while the label is never set.
        if (!CheckInputUtil.isSexInput(mTvSex.getText().toString())) {
            return false;
        }
        if (sexID == 0) {
            ToastUtils.showToast("请选择性别");
            return false;
        }
        if (!CheckInputUtil.isPhoneNum(mEtPhone.getText().toString())) {
            return false;
        }
        if (classID == 0) {
            ToastUtils.showToast("请选择年级");
            return false;
        }
        // Only checks that the amount is not empty. In practice it is filled by the grade picker
        // or the record.
        if (getEditTextLength(mEtMoney) < 1) {
            ToastUtils.showToast("请输入金额");
            return false;
        }
        if (getEditTextLength(mEtSchoolName) < 1) {
            ToastUtils.showToast("请输入学校名称");
            return false;
        }
        // The title is checked against a limit of 20.
        if (!CheckInputUtil.isTitleFormat(mEtTitle.getText().toString(), 20)) {
            return false;
        }
        if (getEditTextLength(mEtRecord) < 100) {
            ToastUtils.showToast("记录不少于100字");
            return false;
        }

        // Both image groups must hold at least one entry. The submit step depends on this, since
        // it reads allImages[0].get(0) with no check of its own.
        if(allImages==null||allImages[0]==null||allImages[0].size()<1){
            ToastUtils.showToast("请上传图片");
            return false;
        }
        if(allImages==null||allImages[1]==null||allImages[1].size()<1){
            ToastUtils.showToast("请上传图片");
            return false;
        }
        // Any image still holding a local path, the cover or a photo, means its upload has not
        // finished yet.
        if (!allImages[0].get(0).startsWith("http")){
            ToastUtils.showToast("请稍后，图片上传中...");
            return false;
        }
        // One local path anywhere in the photo group is enough to block submitting. For example,
        // with two photos where only the first has finished uploading, this returns false at index
        // 1.
        for (int i=0;i<allImages[1].size();i++){
            if (!allImages[1].get(i).startsWith("http")){
                ToastUtils.showToast("请稍后，图片上传中...");
                return false;
            }
        }
        // Agreement acceptance is checked last, so field errors are reported before it.
        if (!mCheckbox.isChecked()) {
            ToastUtils.showToast("请同意相关协议");
            return false;
        }
        return true;
    }

    int getEditTextLength(EditText e) {
        return e.getText().toString().length();
    }

    String getEditText(EditText e) {
        return e.getText().toString();
    }

    /**
     * Index 0 is the cover group and index 1 the photo group. Each entry is a local file path
     * until its upload succeeds, then an http URL. It stays null until initData or
     * onActivityResult assigns it.
     */
    private ArrayList<String>[] allImages;
    /**
     * The JSON array string built on submit and sent as "image1".
     */
    private String imageUrls;
    private boolean isUpdate;
    /**
     * True from the moment a submit request is sent until its success or error callback runs.
     */
    private boolean hasSubmit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop failure comes back with UCrop.RESULT_ERROR rather than RESULT_OK, so it is let in
        // here to reach the failure branch below.
        if (resultCode == RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            if (requestCode == 0) {
                //单张选择
                //图片剪切
                File fileDest = new File(Bimp.IMAGE_FILE_LOCATION);
                // The picker returns its paths under "selector_results". Only the first one is
                // cropped, since the cover holds one image.
                List<String> pathList = data.getStringArrayListExtra("selector_results");
                Uri uriSrc = Bimp.getUri(this, pathList.get(0));
                // Crops to a 1.8:1 frame, at most 540 by 300, into the fixed location from
                // Bimp.IMAGE_FILE_LOCATION. The result comes back here under UCrop.REQUEST_CROP.
                UCrop.of(uriSrc, Uri.fromFile(fileDest))
                        .withAspectRatio(1.8f, 1)
                        .withMaxResultSize(540, 300)
                        .start(this);
            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                //更新图片
                Uri resultUri = UCrop.getOutput(data);
                // The cover group is emptied and given only the cropped path, so it always holds
                // one entry, and the upload below can write its URL to slot 0.
                gridViewsHelper.getAllImages()[0].clear();
                gridViewsHelper.getAllImages()[0].add(resultUri.getPath());
                ((GridAdapter)gridViewsHelper.getAdapters().get(0)).loading();
                // Taken again from the helper so allImages points at the arrays the upload
                // callback will change.
                allImages = gridViewsHelper.getAllImages();
                upLoadPic(resultUri.getPath(),0,0);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // The returned error is read but not used; the user only sees the crop-failed
                // toast.
                UCrop.getError(data);
                ToastUtils.showToast("图片裁剪失败");
            }else if (requestCode == 1) {
                // The helper merges the picked photos and returns its arrays. Each entry that is
                // still a local path is uploaded with its current index as the slot, so entries
                // already starting with "http" are not uploaded again.
                allImages = gridViewsHelper.notifyDataSetChanged(requestCode, data, true);
                if (allImages[1].size()>0){
                    for (int i=0;i<allImages[1].size();i++){
                        if (!allImages[1].get(i).toString().startsWith("http")){
                            upLoadPic(allImages[1].get(i).toString(),1,i);
                        }

                    }
                }

            }
            // Writes every group and entry as "i:group;j:index:value" to the error log.
            if (allImages!=null){
                for (int i=0;i<allImages.length;i++){
                    for (int j=0;j<allImages[i].size();j++){
                        Log.e("DataUpFragment","i:"+i+";j:"+j+":"+allImages[i].get(j));
                    }
                }
            }

        }
    }

    /**
     * Compresses the file, then uploads it as form field "img[]". group selects the image group
     * and slot the entry that receives the returned URL.
     */
    private void upLoadPic(String path,int group, int slot) {
        // Builds a one-part multipart body; only its parts list is handed to uploadImage.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);
        // The compressed copy is sent rather than the original, while the part keeps the original
        // file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), compress(file));
        builder.addFormDataPart("img[]", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        RxHttpUtils.createApi(ApiService.class).uploadImage(parts)
                .compose(Transformer.<ImagesUploadModel>switchSchedulers()).subscribe(new CommonObserver<ImagesUploadModel>() {
            @Override
            protected void onError(String errorMsg) {
                // A failed upload leaves the local path in place, so checkInput keeps blocking the
                // submit until that image is picked and uploaded again.
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(ImagesUploadModel imagesUploadModel) {
                // Swaps the local path in (group, slot) for the returned URL. checkInput treats any
                // entry not starting with "http" as still uploading, so this replacement is what
                // unblocks submitting. Only the first returned file is used.
                allImages[group].set(slot,imagesUploadModel.getFile().get(0).getUrl());
                // Refreshes the grids so they show the stored URL instead of the local file.
                gridViewsHelper.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shrinks the image to fit within 720 by 960 and re-encodes it as JPEG at quality 80. It
     * writes the result under the original name into the public Pictures directory and returns
     * that file.
     */
    public File compress(File file) {
        return new CompressHelper.Builder(this)
                .setMaxWidth(720f)  // 最大宽度720
                .setMaxHeight(960f) // 最大高度960
                .setQuality(80)    // 压缩质量80
                .setFileName(file.getName()) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);
    }
}
