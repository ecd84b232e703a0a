/*
 * Shows an about screen with the installed version name, then asks the server for the latest APK
 * details once per creation. It tells the user the app is current, or opens an update dialog when
 * the server's version code is higher than the installed one.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.model.ApkUpdateModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.Utilities;
import com.fendelix.ddsx.widget.ServiceDialog;

/**
 * @Desc : 关于我们
 */
public class AboutUsActivity extends BaseDetailActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onActivityCreate(Bundle bundle) {
        setContentView(R.layout.activity_about_us);
        setTitleName("关于我们");
        ((TextView)findViewById(R.id.tv_version)).setText("V"+ Utilities.getVersionName(this));
        getApkInfo();
    }

    public void getApkInfo() {
        RxHttpUtils.createApi(ApiService.class).getApkInfo(1)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ApkUpdateModel>() {
                    @Override
                    protected void onSuccess(ApkUpdateModel model) {
                        // A status of 0 means no update, so the data payload is only read in the
                        // other branch.
                        if (model.getStatus() == 0){
                            ToastUtils.showToast("当前版本已是最新版本");
                        }else{
                            int version;
                            String new_version = model.getData().getVersion_code();
                            // A missing or non-numeric version code falls back to 0, which never
                            // exceeds an installed code of 0 or more, so no dialog appears.
                            try {
                                version = Integer.parseInt(new_version);
                            } catch (Exception e) {
                                version = 0;
                            }
                            int currentVersion = Utilities.getVersionCode(AboutUsActivity.this);
                            // For example, server code 12 against installed 11 opens the dialog;
                            // an equal or lower code does nothing.
                            if (version > currentVersion) {
                                //需要更新
                                ServiceDialog.alertAppUpdateDialog(AboutUsActivity.this,model.getData());
                            }
                        }
                    }

                    // Request failures are ignored, so the user gets no message.
                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
