/*
 * Shows three kinds of dialogs from static methods: an app update prompt, a call confirmation and
 * a general confirm or cancel dialog. All three store the shown dialog in one shared static field,
 * and their buttons cancel through it. The update flow runs in this order: a tap on update checks
 * the storage permission, then the button shrinks away while the progress ring appears. Next,
 * downloadApk streams the file and updates the ring. When the download finishes, installApp opens
 * the package installer and the button comes back to install from the saved local path.
 * downloadApk reads the static views and path, so alertAppUpdateDialog must have set them first.
 */
package com.fendelix.ddsx.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.download.DownloadObserver;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.DialogCallBack;
import com.fendelix.ddsx.model.ApkUpdateModel;
import com.fendelix.ddsx.utils.Utilities;

import java.io.File;

public class ServiceDialog {
    /**
     * Holds the dialog shown most recently by any of the three methods; every close or confirm
     * handler cancels through this field.
     */
    private static AlertDialog mDialog;
    private static HoloCircularProgressBar mProgress;
    private static TextView progressText;

    private static Button mBtnUpdate;

    /**
     * Holds the remote download address until a download finishes, then the local file path that
     * install taps read.
     */
    private static String apk_path;
    private final static String FILE_PATH = Environment.getExternalStorageDirectory() + "//AutoUpdate//";
    private final static String FILE_NAME = FILE_PATH + "ddsx.apk";

    /**
     * Switches the update button from downloading to installing; reset to false each time the
     * update dialog opens and set true when a download completes.
     */
    static boolean isDownload = false;


    /**
     * Inflates the update layout, shows it at once and then wires the listeners; the progress
     * views and button are kept in static fields so the download callbacks can reach them later.
     * Always returns true.
     */
    public static boolean alertAppUpdateDialog(final Context context, final ApkUpdateModel.DataBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_app_update, null);
        View iv_close = view.findViewById(R.id.iv_close);
        mProgress = (HoloCircularProgressBar) view.findViewById(R.id.progress);
        progressText = (TextView) view.findViewById(R.id.progress_text);
        mBtnUpdate = (Button) view.findViewById(R.id.btn_update);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_content.setText(bean.getContent());
        builder.setView(view);
        mDialog = builder.show();
        isDownload = false;



        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a finished download, a tap installs again from the saved local file
                // instead of downloading a second time.
                if (isDownload) {
                    installApp(apk_path);
                    return;
                }
                apk_path =bean.getUpdate_addr();
                // Without the storage permission this only asks for it, and no download starts, so
                // the user must tap again. The cast means context must be an Activity.
                if (ContextCompat.checkSelfPermission(MyApplication.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MainActivity.MY_PERMISSION_REQUEST_CODE);
                } else {
                    // The button is made unclickable as its zoom animation starts, so repeated
                    // taps cannot start a second download.
                    Animation mAnimation = AnimationUtils.loadAnimation(MyApplication.mContext, R.anim.update_button_zoom_in);
                    mBtnUpdate.startAnimation(mAnimation);
                    mAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            mBtnUpdate.setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mBtnUpdate.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    Animation showAnimation = AnimationUtils.loadAnimation(MyApplication.mContext, R.anim.update_progress_show);
                    showAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mProgress.setVisibility(View.VISIBLE);
                            // Starting the download only when the show animation ends means the
                            // ring is visible before the first progress update.
                            downloadApk();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mProgress.startAnimation(showAnimation);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A force_update of 0 marks an optional update that close just dismisses; any
                // other value ends the whole process.
                if (bean.getForce_update()==0) {
                    mDialog.cancel();
                }else{
                    System.exit(0);
                }
            }
        });
        // An empty ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.setCanceledOnTouchOutside(false);
        // Forced updates also ignore the back key; touches outside never dismiss either kind.
        if (bean.getForce_update()!=0) {
           mDialog.setCancelable(false);
        }

        return true;
    }

    /**
     * Confirm places the call through Utilities.call and then closes; cancel only closes.
     */
    public static void alertPhoneDialog(final Context context, final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_setting, null);
        View tv_close = view.findViewById(R.id.tv_close);
        View tv_enter = view.findViewById(R.id.tv_ok);
        builder.setView(view);
        mDialog = builder.show();
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.call(context, tel);
                mDialog.cancel();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The callback's ok runs before the dialog is cancelled; cancel runs no callback.
     */
    public static void normalDialog(Context context, final DialogCallBack callBack){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_normal, null);
        View tv_close = view.findViewById(R.id.tv_close);
        View tv_enter = view.findViewById(R.id.tv_ok);
        builder.setView(view);
        mDialog = builder.show();
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.ok();
                mDialog.cancel();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * onSuccess is called repeatedly with progress as a percentage, while the ring takes a
     * fraction: 42.7 shows as "42%" and sets the ring to 0.427.
     */
    static void downloadApk() {
        RxHttpUtils.downloadFile(apk_path).subscribe(new DownloadObserver("ddsx.apk") {
            @Override
            protected void onSuccess(long downloadLength, long contentLength, float progress, boolean done, String filePath) {
                progressText.setText((int) progress + "%");
                mProgress.setProgress(progress / 100);
                if (done) {
                    // Installation starts as soon as done is true; apk_path then becomes the local
                    // file, so later button taps install without downloading.
                    installApp(filePath);
                    apk_path = filePath;
                    isDownload = true;
                    mBtnUpdate.setVisibility(View.VISIBLE);
                    mBtnUpdate.setClickable(true);
                    mProgress.setVisibility(View.INVISIBLE);
                    progressText.setText("");
                    mBtnUpdate.setText("点击安装");
                }
            }

            @Override
            protected String setTag() {
                return "download";
            }

            @Override
            protected void onError(String errorMsg) {
                // The button comes back, so the download can be tried again.
                mBtnUpdate.setVisibility(View.VISIBLE);
                mBtnUpdate.setClickable(true);
                // isDownload stays false here, so the next tap starts a fresh download.
                mProgress.setVisibility(View.INVISIBLE);
                progressText.setText("");
            }
        });
    }

    /**
     * Does nothing when the file does not exist.
     */
    private static void installApp(String filePath) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file.exists()) {
            //版本大于等于24
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 on, file URIs cannot be handed to another app, so a FileProvider
                // content URI with a temporary read grant is used; the authority string must match
                // a provider declared for the app.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(MyApplication.mContext, "com.fendelix.ddsx.fileProvider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // NEW_TASK is required because the activity is started from the application context,
            // not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.mContext.startActivity(intent);
        }
    }

}
