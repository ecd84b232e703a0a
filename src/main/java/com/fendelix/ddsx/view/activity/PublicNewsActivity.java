/*
 * Form for publishing a news article: title, an author name read from preferences and locked, a
 * rich-text body, a cropped cover image, and related projects. A cover picked with request 0 goes
 * through UCrop, and the crop result is uploaded at once so that its URL lands in headImg. Body
 * images picked with request 1 wait in mImagePath. On submit they are uploaded first, inserted
 * into the editor, and only then does submitData post the HTML built by getEditData. Related
 * project ids arrive as a List on the default EventBus. isSubmit blocks a second post while one is
 * in flight.
 */
package com.fendelix.ddsx.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import com.fendelix.ddsx.model.ImagesUploadModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.Bimp;
import com.fendelix.ddsx.utils.DialogUtils;
import com.fendelix.ddsx.utils.GridViewsHelper;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.StringUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.sendtion.xrichtext.RichTextEditor;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicNewsActivity extends BaseDetailActivity {
    @BindView(R.id.gv_1)
    GridView mGv1;
    @BindView(R.id.et_title)
    EditText mEtTitle;

    @BindView(R.id.et_author)
    EditText mEtAuthor;
    @BindView(R.id.et_new_content)
    RichTextEditor mEtNewContent;
    @BindView(R.id.bt_next_step)
    Button mBtNextStep;
    @BindView(R.id.gv_2)
    GridView mGv2;
    @BindView(R.id.tv_relation_project)
    TextView mTvRelationProject;

    @BindView(R.id.rl_relation_project)
    RelativeLayout mRlRelationProject;

    /**
     * Image limits, one per grid, in the order mGv1 and mGv2 are passed to GridViewsHelper: index
     * 0 is the cover grid and index 1 the body grid, matching allImages[0] and allImages[1].
     */
    private int[] maxImgs = new int[]{1, 12};
    private GridViewsHelper gridViewsHelper;
    /**
     * Comma-separated ids sent as project_id. Starts as the "id" extra and is rebuilt from
     * mProjectIds on submit unless projectConfirmNews is set.
     */
    private String joinedProjectIds = "";
    /**
     * Paths of body images still waiting to be uploaded. Taken from allImages[1] and set to null
     * once they are in the editor.
     */
    private List mImagePath;
    private ArrayList<String>[] allImages;
    private Dialog mDialog;
    /**
     * URL of the uploaded cover. Stays null until the cover upload succeeds.
     */
    private String headImg;
    private boolean isNewsPic;
    /**
     * When true, the project comes from the launching intent and the project picker is hidden.
     */
    private boolean projectConfirmNews;
    /**
     * Replaced whole by each List received in onEventMainThread.
     */
    List mProjectIds = new ArrayList();

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_public_news);
        setTitleName("发布资讯");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so project selections made in other
        // screens reach this instance while it lives.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // A missing extra gives "0".
        joinedProjectIds = getIntent().getIntExtra("id", 0) + "";
        projectConfirmNews = getIntent().getBooleanExtra("projectConfirmNews", false);
        gridViewsHelper = new GridViewsHelper(maxImgs);
        gridViewsHelper.setGridViewData(PublicNewsActivity.this, mGv1, mGv2);
        // With a fixed project the label always reads one project and the picker row is hidden.
        if (projectConfirmNews) {
            mTvRelationProject.setText("已选择关联1个项目");
            mTvRelationProject.setEnabled(false);
            mRlRelationProject.setVisibility(View.INVISIBLE);
        }
        mEtAuthor.setText(PrefUtils.getString("volunteerName", ""));
        mEtAuthor.setEnabled(false);
    }

    @OnClick({R.id.tv_relation_project, R.id.bt_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_relation_project:
                startActivity(new Intent(this, NewsRelationProjectActivity.class));
                break;
            case R.id.bt_next_step:
                // Title must be 1 to 25 characters; for example, 26 characters is rejected by the
                // next check.
                if (mEtTitle.getText().toString().length() < 1) {
                    ToastUtils.showToast("请输入标题");
                    return;
                }
                if (mEtTitle.getText().toString().length() > 25) {
                    ToastUtils.showToast("标题字数超出限制");
                    return;
                }
                // The body counts as empty when buildEditData returns null, or when it returns a
                // single block with no text, no image path and no bitmap.
                if (mEtNewContent.buildEditData() == null || (mEtNewContent.buildEditData().size() == 1
                        && StringUtils.isEmpty(mEtNewContent.buildEditData().get(0).inputStr) && StringUtils.isEmpty(mEtNewContent.buildEditData().get(0).imagePath) &&
                        StringUtils.isEmpty(mEtNewContent.buildEditData().get(0).bitmap))) {
                    ToastUtils.showToast("内容不能为空");
                    return;
                }
                // allImages is set only in onActivityResult, so the cover must arrive through the
                // crop flow, and headImg only once its upload has succeeded.
                if (allImages == null || allImages[0] == null || allImages[0].size() != 1 || headImg == null) {
                    ToastUtils.showToast("请上传封面图片");
                    return;
                }
                if (mEtAuthor.getText().toString().length() < 1) {
                    ToastUtils.showToast("请填入作者");
                    return;
                }
                // For example, ids [3, 7, 9] join to "3,7,9", and an empty selection gives "",
                // which replaces the intent's id.
                if (!projectConfirmNews) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < mProjectIds.size(); i++) {
                        if (i == mProjectIds.size() - 1) {
                            stringBuffer.append(mProjectIds.get(i));
                        } else {
                            stringBuffer.append(mProjectIds.get(i));
                            stringBuffer.append(",");
                        }
                    }
                    joinedProjectIds = stringBuffer.toString();
                }
                // The dialog stays up across the async steps. It is closed in either upload error
                // callback or in submitData's callbacks.
                mDialog = DialogUtils.createUploadDialog(this);
                mDialog.show();
                // When body images are pending, submitData runs from the upload's success
                // callback; otherwise it runs at once.
                if (mImagePath != null && mImagePath.size() > 0) {
                    List<File> files = new ArrayList<>();
                    if (mImagePath.size() > 0) {
                        for (int i = 0; i < mImagePath.size(); i++) {
                            files.add(new File(mImagePath.get(i).toString()));
                        }

                        upLoadPic(files,false);
                    }
                } else {
                    submitData();
                }

                break;
        }
    }

    /**
     * Set while the news post is in flight and cleared in both of its callbacks, so repeated calls
     * do nothing meanwhile.
     */
    private boolean isSubmit;

    private void submitData() {
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        System.out.println(joinedProjectIds);
        Map map = new HashMap();
        map.put("img", headImg);
        map.put("author", mEtAuthor.getText().toString());
        map.put("title", mEtTitle.getText().toString());
        map.put("content", getEditData());
        map.put("source", "安卓端");
        map.put("id", "0");
        map.put("project_id", joinedProjectIds);
        // The volunteer id comes from preferences and defaults to 0.
        map.put("volunteer", PrefUtils.getInt("volunteerId", 0) + "");
        map.put("token", MyApplication.token);
        ApiService api = RxHttpUtils.createApi(ApiService.class);
        api.uploadNewsHtml(map).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
            @Override
            protected void onError(String errorMsg) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                ToastUtils.showToast(errorMsg);
                isSubmit = false;
            }

            @Override
            protected void onSuccess(String s) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                System.out.println("结果" + s);
                // Counts as published only when the response text contains "SUCCESS". Otherwise
                // the dialog closes and the form stays open with no message.
                if (s.contains("SUCCESS")) {
                    finish();
                    Intent intent = new Intent(PublicNewsActivity.this, ConfirmProjectSuccessActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                isSubmit = false;
            }
        });
    }

    /**
     * Joins the editor blocks in order. A text block is appended as-is, and a block with only an
     * image path becomes a centred img div with that path as src. If a block has text, its image
     * path is ignored, and blocks with neither are skipped.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = mEtNewContent.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("</br><div style=\"text-align:center;width:100%;display:block;position:relative\"><img style=\"margin:auto;width:auto;max-width:100%\" src=\"" + itemData.imagePath + "\"></div>");
            }
        }

        return content.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            List<File> files = new ArrayList<>();
            if (requestCode == 0) {
                File file = new File(Bimp.IMAGE_FILE_LOCATION);
                // Only the first selected path is cropped, and the output goes to
                // Bimp.IMAGE_FILE_LOCATION.
                String result = data.getStringArrayListExtra("selector_results").get(0);
                // The maximum 540x300 has the same 1.8:1 ratio as the aspect lock.
                UCrop.of(Bimp.getUri(this, result), Uri.fromFile(file)).withAspectRatio(1.8f, 1.0f).withMaxResultSize(540, 300)
                        .start(this);
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // Clearing before adding keeps the cover grid at one entry, which the submit check
                // requires.
                gridViewsHelper.getAllImages()[0].clear();
                gridViewsHelper.getAllImages()[0].add(resultUri.getPath());
                ((GridAdapter) gridViewsHelper.getAdapters().get(0)).loading();
                allImages = gridViewsHelper.getAllImages();
                if (allImages[0].size() > 0) {
                    files.add(new File(allImages[0].get(0).toString()));
                    // The cover uploads straight after cropping. Its url becomes headImg; until
                    // then there is none, so an earlier cover is not sent in its place.
                    headImg = null;
                    upLoadPic(files,true);
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
                ToastUtils.showToast("图片裁剪失败");
            } else if (requestCode == 1) {//插入文本编辑图片
                allImages = gridViewsHelper.notifyDataSetChanged(requestCode, data, true);
                mImagePath = allImages[1];
            }
        }
    }

    /**
     * Builds one multipart form with an "img[]" part for each file that exists, each compressed
     * first; missing files are skipped. isHeader picks the outcome: a cover upload only stores a
     * URL, while a body upload also triggers submitData.
     */
    private void upLoadPic(List<File> files, Boolean isHeader) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            if (file.exists()) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), compress(file));
                builder.addFormDataPart("img[]", file.getName(), requestBody);
            }

        }
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiService api = RxHttpUtils.createApi(ApiService.class);
        api.uploadImage(parts).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<ImagesUploadModel>() {
            @Override
            protected void onError(String errorMsg) {
                // A failed body upload also closes the dialog opened on submit.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                }
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(ImagesUploadModel imagesUploadModel) {
                // Thumbs are inserted before submitData, so getEditData sees them as image-path
                // blocks and writes them into the posted HTML.
                if (!isHeader) {
                    for (ImagesUploadModel.FileBean fileBean : imagesUploadModel.getFile()) {
                        mEtNewContent.insertImage(fileBean.getThumb(), 50);
                    }
                    // Once in the editor they are not uploaded again by a later submit.
                    mImagePath = null;
                    submitData();
                } else {
                    // Only the first returned URL is used; a cover upload sends a single file.
                    headImg = imagesUploadModel.getFile().get(0).getUrl();
                }
            }
        });
    }

    /**
     * Scales the image to at most 720x960, saves it as JPEG at quality 80 under the same file name
     * in the public Pictures directory, and returns that file for upload.
     */
    public File compress(File pathFile) {
        return new CompressHelper.Builder(this)
                .setMaxWidth(720)
                .setMaxHeight(960)
                .setQuality(80)
                .setFileName(pathFile.getName()) // 设置你需要修改的文件名
                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置默认压缩为jpg格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(pathFile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List projectIds) {
        mProjectIds = projectIds;
        mTvRelationProject.setText("已选择关联" + mProjectIds.size() + "个项目");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
