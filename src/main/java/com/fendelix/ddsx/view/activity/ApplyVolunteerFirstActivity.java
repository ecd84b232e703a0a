/*
 * Collects the first step of a volunteer application: name, email, QQ, phone, one picture in the
 * first grid and two in the second. On creation it prefills the phone from preferences and asks
 * the server for an existing volunteer record; when one is found, it fills the form and the grids
 * and sets several preference keys. Picked images come back through onActivityResult, where a pick
 * with request code 0 is cropped to a square and then replaces the first slot's image. The
 * next-step button validates the form, opens ApplyVolunteerSecondActivity with the text fields as
 * extras, and then uploads the local images, publishing the resulting URL list on EventBus and in
 * MyApplication.imageUrls.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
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
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.GridAdapter;
import com.fendelix.ddsx.model.EventMessageModel;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.Bimp;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.GridViewsHelper;
import com.fendelix.ddsx.utils.PrefUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ApplyVolunteerFirstActivity extends BaseDetailActivity {


    @BindView(R.id.gv_1)
    GridView mGv1;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.gv_2)
    GridView mGv2;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.bt_next_step)
    Button mBtNextStep;
    /**
     * One entry per grid, in the order mGv1, mGv2 given to setGridViewData; the 1 and 2 match the
     * sizes that onViewClicked and upLoadPic demand of allImages[0] and allImages[1].
     */
    private int[] maxImgs = {1, 2};
    private GridViewsHelper gridViewsHelper;
    /**
     * Stays null until an image result or a crop arrives, which is why onViewClicked and upLoadPic
     * test it for null before indexing.
     */
    private ArrayList<String>[] allImages;
    /**
     * The server record fetched by init(). It stays null when the fetch fails or returns a status
     * other than 1, and then the image requirement in onViewClicked must be met by local picks.
     */
    private FatchVolunteerModel.DataBean mVolunteerData;
    /**
     * Chooses the branch of onViewClicked: when true, an existing record's two id images can stand
     * in for fresh picks.
     */
    private boolean mChangeInfo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_volunteer_first);
        setTitleName("申请志愿者");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        gridViewsHelper = new GridViewsHelper(maxImgs);
        gridViewsHelper.setGridViewData(this, mGv1, mGv2);
        mChangeInfo = CheckLoginUtil.isVolunteer();
        mEtPhone.setText(PrefUtils.getString("usermobile", ""));
        init();
    }

    /**
     * 获取已有的志愿者信息并保存志愿者状态
     */
    private void init() {
        // A failed request is ignored without a message, leaving the form as it was. Only status 1
        // fills the form and the grids; the counter then reads, for example, "(2/2)" when the
        // record brings two id images.
        RxHttpUtils
                .createApi(ApiService.class)
                .fetchVolunteer(MyApplication.token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<FatchVolunteerModel>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(FatchVolunteerModel model) {
                        if (model.getStatus() == 1) {
                            mEtName.setText(model.getData().getName());
                            mEtEmail.setText(model.getData().getEmail());
                            mEtQq.setText(model.getData().getQq());
                            mVolunteerData = model.getData();
                            gridViewsHelper.setAllImages(mVolunteerData);
                            mTvNum.setText("(" + gridViewsHelper.getAllImages()[1].size() + "/2)");
                        }

                        // The same status test also records the volunteer in preferences;
                        // volunteerConfirm is true only when the record's own status is 1, while
                        // volunteerConfirmStatus keeps the raw value.
                        if (model.getStatus() == 1) {
                            PrefUtils.putBoolean("volunteer",true);
                            PrefUtils.putInt("volunteerId",model.getData().getId());
                            PrefUtils.putString("bankName",model.getData().getOpen_bank());
                            PrefUtils.putBoolean("volunteerConfirm",model.getData().getStatus()==1);
                            PrefUtils.putString("volunteerName",model.getData().getName());
                            PrefUtils.putInt("volunteerConfirmStatus",model.getData().getStatus());
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_ERROR is let in so that a failed crop reaches its toast below; any other non-OK
        // result, such as a cancel, is ignored.
        if (resultCode == RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            // Request code 0 carries the selector's paths. Only the first path is cropped, to a
            // 1:1 square of at most 300×300 pixels written to Bimp.IMAGE_FILE_LOCATION, and the
            // crop screen later returns here with UCrop.REQUEST_CROP.
            if (requestCode == 0) {
                File file = new File(Bimp.IMAGE_FILE_LOCATION);
                List<String> strings = data.getStringArrayListExtra("selector_results");
                UCrop.of(Bimp.getUri(this, strings.get(0)), Uri.fromFile(file))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(300, 300)
                        .start(this);
            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // Clearing first keeps exactly one entry in the first slot, so a repeat crop
                // replaces the image instead of adding a second; allImages then points at the
                // helper's arrays.
                gridViewsHelper.getAllImages()[0].clear();
                gridViewsHelper.getAllImages()[0].add(resultUri.getPath());
                ((GridAdapter) gridViewsHelper.getAdapters().get(0)).loading();
                allImages = gridViewsHelper.getAllImages();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
                ToastUtils.showToast("图片裁剪失败");
            } else {
                // Any other successful request goes to the helper, which returns the updated
                // arrays. The counter shows the second grid's size out of two, for example "(1/2)"
                // after one id photo. The loop only logs each stored path with its grid and
                // position.
                allImages = gridViewsHelper.notifyDataSetChanged(requestCode, data, true);
                mTvNum.setText("(" + allImages[1].size() + "/2)");

                for (int m = 0; m < allImages.length; m++) {
                    for (int n = 0; n < allImages[m].size(); n++) {
                        Log.e("DataUpFragment", "i:" + m + ";j:" + n + ":" + allImages[m].get(n));
                    }
                }
            }
        }
    }

    @OnClick(R.id.bt_next_step)
    public void onViewClicked() {

        // Each of name, email and QQ needs at least two characters, so a one-character name like
        // "A" is refused; the phone field is not checked.
        if (mChangeInfo) {
            if (mEtName.getText() == null && mEtEmail.getText() == null && mEtQq.getText() == null) {
                ToastUtils.showToast("请填写完整信息");
                return;
            }
            if ((mEtName.getText().toString().length() <= 1 || mEtEmail.getText().toString().length() <= 1 || mEtQq.getText().toString().length() <= 1)) {
                ToastUtils.showToast("请填写完整信息");
                return;
            } else {
                Intent intent = new Intent(this, ApplyVolunteerSecondActivity.class);
                intent.putExtra("name", mEtName.getText().toString());
                intent.putExtra("email", mEtEmail.getText().toString());
                intent.putExtra("qq", mEtQq.getText().toString());
                intent.putExtra("volunteerData",mVolunteerData);
                intent.putExtra("phone",mEtPhone.getText().toString());
                // The next screen opens when either the server record already has exactly two id
                // images, or the local picks hold one image in the first slot and two in the
                // second. Since && binds tighter than ||, the first three tests form one
                // alternative.
                if (mVolunteerData != null && mVolunteerData.getId_img() != null && mVolunteerData.getId_img().size() == 2 || (allImages != null && allImages[0] != null && allImages[0].size() == 1 && allImages[1] != null && allImages[1].size() == 2)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                // upLoadPic runs after startActivity and returns at once unless all three local
                // slots are filled, so when only server images are present nothing is uploaded
                // here.
                upLoadPic();
            }
        } else {
            // For a new applicant the checks run in this order, so missing images are reported
            // before incomplete text.
            if (allImages == null || allImages.length <= 0) {
                ToastUtils.showToast("请完善信息");
                return;
            }
            if (allImages[0] == null || allImages[1] == null) {
                ToastUtils.showToast("请添加图片");
                return;
            }
            if (allImages[0].size() != 1) {
                ToastUtils.showToast("请上传头像");
                return;
            }
            if (allImages[1].size() != 2) {
                ToastUtils.showToast("请按要求上传身份证照片");
                return;
            }

            if (mEtName.getText() == null && mEtEmail.getText() == null && mEtQq.getText() == null) {
                ToastUtils.showToast("请填写完整信息");
                return;
            }
            if ((mEtName.getText().toString().length() <= 1 || mEtEmail.getText().toString().length() <= 1 || mEtQq.getText().toString().length() <= 1)) {
                ToastUtils.showToast("请填写完整信息");
                return;
            } else {
                Intent intent = new Intent(this, ApplyVolunteerSecondActivity.class);
                intent.putExtra("name", mEtName.getText().toString());
                intent.putExtra("email", mEtEmail.getText().toString());
                intent.putExtra("qq", mEtQq.getText().toString());
                intent.putExtra("phone",mEtPhone.getText().toString());
                startActivity(intent);
                // The upload starts after the next screen has been opened and completes
                // asynchronously; its result reaches other code only through EventBus and
                // MyApplication.imageUrls.
                upLoadPic();
            }
        }
    }

    /**
     * 立即上传图片
     */
    private void upLoadPic() {
        // Needs exactly one first-slot image and two second-slot images; anything else returns
        // without a request or a message.
        if (allImages == null || allImages.length != 2 || allImages[0].size() != 1 || allImages[1].size() != 2) {
            return;
        }
        try {
            // The order is fixed: index 0 is the first-grid image, and indexes 1 and 2 are the
            // second-grid images; the published list keeps this order.
            final ArrayList<String> strList = new ArrayList<>();
            strList.add(allImages[0].get(0));
            strList.add(allImages[1].get(0));
            strList.add(allImages[1].get(1));
            final ArrayList<Integer> positionList = new ArrayList<>();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < strList.size(); i++) {
                // 已是网络地址的图片无需重新上传
                if (!strList.get(i).startsWith("http")) {
                    // positionList records which strList indexes were sent, in sending order, so
                    // the server's answers can be put back in place.
                    positionList.add(i);
                    File file = new File(strList.get(i));
                    // Each local file is compressed first and then sent as raw bytes under the
                    // repeated form field "img[]".
                    RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), compress(file));
                    builder.addFormDataPart("img[]", file.getName(), imageBody);
                }
            }
            // If all three paths start with "http", build() throws because a multipart body needs
            // at least one part; the catch below ends the upload with a message.
            List<MultipartBody.Part> parts = builder.build().parts();
            RxHttpUtils
                    .createApi(ApiService.class)
                    .uploadMemberIcon(parts)
                    .compose(Transformer.<ImagesUploadModel>switchSchedulers())
                    .subscribe(new CommonObserver<ImagesUploadModel>() {

                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtils.showToast(errorMsg);
                        }

                        @Override
                        protected void onSuccess(ImagesUploadModel uploadModel) {
                            EventMessageModel eventMessageModel = new EventMessageModel();
                            for (int i = 0; i < uploadModel.getFile().size(); i++) {
                                // The i-th returned file replaces the i-th uploaded slot. For
                                // example, with index 0 already an http URL, positionList is [1,
                                // 2], so the first result goes to index 1, the second to index 2,
                                // and index 0 keeps its URL. This relies on the server returning
                                // files in the order they were sent.
                                strList.set(positionList.get(i), uploadModel.getFile().get(i).getUrl());
                            }
                            eventMessageModel.urlList = strList;
                            // The same object goes to EventBus subscribers and to
                            // MyApplication.imageUrls, so the list can still be read after the
                            // event has been posted.
                            EventBus.getDefault().post(eventMessageModel);
                            MyApplication.imageUrls = eventMessageModel;
                        }
                    });
        } catch (Exception ex) {
            // Any exception thrown while compressing, building the body or starting the request
            // ends here with one toast; errors reported by the request itself go to onError
            // instead.
            ToastUtils.showToast("图片上传失败");
        }

    }

    /**
     * Scales the image to fit within 720×960, re-encodes it as JPEG at quality 80 and writes it to
     * the public Pictures directory under the original file name; the returned file is the one
     * that gets uploaded.
     */
    public File compress(File file) {
        return new CompressHelper.Builder(this)
                .setMaxWidth(720)
                .setMaxHeight(960)
                .setQuality(80)
                .setFileName(file.getName())
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(file);
    }
}
