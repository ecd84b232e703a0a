/*
 * Lets the user file a report about an item. The screen collects a name, an 11-character phone
 * number, an ID number, at least 30 characters of text and picked images, then posts them together
 * with the item's title, id and type. A content dialog appears on create, and cancelling it closes
 * the screen. Picked images come back through onActivityResult and are compressed and uploaded
 * right away; the returned URLs are kept as a JSON-style string in imageUrls. Tapping
 * bt_point_detail runs checkInput, which needs both the picked paths and a finished upload, and
 * then report, which isSubmit limits to one request at a time.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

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
import com.fendelix.ddsx.common.ClickCallBack;
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckInputUtil;
import com.fendelix.ddsx.utils.DialogUtils;
import com.fendelix.ddsx.utils.GridViewsHelper;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.widget.MyGridView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportActivity extends BaseDetailActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.gv_img)
    MyGridView mGvImg;
    @BindView(R.id.bt_point_detail)
    Button mBtPointDetail;
    @BindView(R.id.et_report_content)
    EditText mEtReportContent;
    private GridViewsHelper gridViewsHelper;
    /**
     * One-element array handed to GridViewsHelper. This class reads only index 0 of the image
     * lists the helper returns.
     */
    private int[] maxImgs = {12};
    /**
     * Latest picked image paths from GridViewsHelper; null until the first successful pick.
     */
    private ArrayList<String> allImages[];
    /**
     * JSON-style array of uploaded image URLs, e.g. [{"url":"a"},{"url":"b"}]. It is null while no
     * upload has finished for the current pick.
     */
    private String imageUrls;
    private String title;
    private int id, type;
    /**
     * True while a report request is in flight. Both onError and onSuccess reset it, so the user
     * can retry.
     */
    private boolean isSubmit;

    @Override
    protected void onActivityCreate(Bundle state) {
        setContentView(R.layout.activity_report);
        setTitleName("举报");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before gridViewsHelper uses mGvImg, because the field is null until it is
        // bound.
        ButterKnife.bind(this);
        // The dialog's confirm callback does nothing here; only cancel acts, by closing the
        // screen.
        DialogUtils.showContentDialog(this, getResources().getString(R.string.report_content), new ClickCallBack() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {
                finish();
            }
        });
        gridViewsHelper = new GridViewsHelper(maxImgs);
        gridViewsHelper.setGridViewData(this, mGvImg);
        //activity传递过来的参数
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Maps the caller's type to the value sent as "type": 0 or 1 give 1, 2 gives 2, and
        // anything else gives 3. For example, a missing extra reads as 0 and sends 1, while 7
        // sends 3.
        int intType = intent.getIntExtra("type", 0);
        if (intType == 1 || intType == 0) {
            type = 1;
        } else if (intType == 2) {
            type = 2;
        } else {
            type = 3;
        }
        title = intent.getStringExtra("title");
        // A missing id extra defaults to 0, and that 0 is still sent as relation_id.
        id = intent.getIntExtra("id", 0);
    }

    @OnClick(R.id.bt_point_detail)
    public void onViewClicked() {
        if (checkInput()) {
            report();
        }
    }

    //举报
    private void report() {
        // Ignores taps while an earlier request is pending, so the same report is not posted
        // twice.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null title into the text "null" rather than a null map
        // value.
        map.put("title", title + "");
        map.put("relation_id", "" + id);
        map.put("type", "" + type);
        map.put("name", getEditText(mEtName));
        map.put("content", getEditText(mEtReportContent));
        map.put("usernum", "" + mEtIdNum.getText().toString());
        map.put("complaintPhone", getEditText(mEtPhone));
        // Upload result string; checkInput has already required it to be non-empty.
        map.put("complaintImg", imageUrls);
        map.put("nickname", PrefUtils.getString("username", ""));
        map.put("headimgurl", PrefUtils.getString("headimgurl", ""));
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class)
                .report(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        isSubmit = false;
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        System.out.println("结果" + s);
                        isSubmit = false;
                        // Only a response that contains SUCCESS moves on. Any other body just
                        // re-enables submitting, with no message.
                        if (s.contains("SUCCESS")) {
                            // Closes this screen and opens ConfirmProjectSuccessActivity with type
                            // 1.
                            finish();
                            Intent intent = new Intent(ReportActivity.this, ConfirmProjectSuccessActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    }
                });
    }

    //check数据
    private Boolean checkInput() {
        // The checks run in order and stop at the first failure, each with its own toast.
        if (getEditTextLength(mEtName) < 1) {
            ToastUtils.showToast("请输入姓名");
            return false;
        }
        // Exactly 11 characters are required; only the length is checked here.
        if (getEditTextLength(mEtPhone) != 11) {
            ToastUtils.showToast("请输入正确电话号码");
            return false;
        }
        // This branch shows no toast of its own, so any message for a rejected ID number must come
        // from CheckInputUtil.
        if (!CheckInputUtil.isIDFormat(mEtIdNum.getText().toString())) {
            return false;
        }
        if (getEditTextLength(mEtReportContent) < 30) {
            ToastUtils.showToast("举报信息不能少于30字");
            return false;
        }
        // Both conditions must hold: images are picked and their upload has finished. A submit
        // right after picking, before the upload callback sets imageUrls, gets the same upload
        // prompt.
        if (allImages == null || allImages[0] == null || allImages[0].size() < 1) {
            ToastUtils.showToast("请上传图片");
            return false;
        } else {
            if (imageUrls == null || imageUrls.length() < 1) {
                ToastUtils.showToast("请上传图片");
                return false;
            }
        }
        return true;
    }

    int getEditTextLength(EditText editText) {
        return editText.getText().toString().length();
    }

    String getEditText(EditText editText) {
        return editText.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current images and URLs unchanged.
        if (resultCode == RESULT_OK) {//只有操作成功
            // The returned array replaces allImages; its index 0 holds the paths shown in mGvImg.
            allImages = gridViewsHelper.notifyDataSetChanged(requestCode, data, true);
            if (allImages[0].size() > 0) {
                List<File> fileList = new ArrayList<>();
                for (int j = 0; j < allImages[0].size(); j++) {
                    fileList.add(new File(allImages[0].get(j).toString()));
                }
                // The earlier urls no longer match the picked images.
                imageUrls = null;
                // Every change uploads the whole current list again, not just the newly added
                // images.
                upLoadPic(fileList);
            }
            // Logs every path in every list. It changes no state.
            for (int i = 0; i < allImages.length; i++) {
                for (int j = 0; j < allImages[i].size(); j++) {
                    Log.e("DataUpFragment", "i:" + i + ";j:" + j + ":" + allImages[i].get(j));
                }
            }
        }
    }

    //uploadImgS
    private void upLoadPic(List<File> imgFiles) {
        // Builds a multipart form. Each file that still exists is compressed and sent as an img[]
        // part under its original name; paths that no longer exist are skipped.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);// 表单类型
        for (File imgFile : imgFiles) {
            if (imgFile.exists()) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), compress(imgFile));
                builder.addFormDataPart("img[]", imgFile.getName(), requestBody);
            }
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        RxHttpUtils
                .createApi(ApiService.class)
                .uploadImage(parts)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ImagesUploadModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure imageUrls stays null, so checkInput keeps blocking until
                        // images are picked again.
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ImagesUploadModel imagesUploadModel) {
                        // Builds the URL string by hand, in response order, with a comma after
                        // every entry except the last. Files a and b give
                        // [{"url":"a"},{"url":"b"}]. The URLs are inserted as they are, without
                        // escaping.
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("[");
                        for (int i = 0; i < imagesUploadModel.getFile().size(); i++) {
                            if (i == imagesUploadModel.getFile().size() - 1) {
                                stringBuffer.append("{\"url\":\"").append(imagesUploadModel.getFile().get(i).getUrl()).append("\"}");
                            } else {
                                stringBuffer.append("{\"url\":\"").append(imagesUploadModel.getFile().get(i).getUrl()).append("\"},");
                            }
                        }
                        stringBuffer.append("]");
                        imageUrls = stringBuffer.toString();
                    }
                });
    }

    public File compress(File file) {
        // Scales the image to at most 720x960 at JPEG quality 80. The result is written under the
        // public Pictures directory with the source file's name.
        return new CompressHelper.Builder(this)
                .setMaxWidth(720)
                .setMaxHeight(960)
                .setQuality(80)
                .setFileName(file.getName()) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);
    }
}
