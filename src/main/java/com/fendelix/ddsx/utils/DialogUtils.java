/*
 * Builds and shows the app's dialogs: ConfirmDialog prompts, a full-screen result dialog, a bottom
 * wheel picker, and an upload dialog that is returned unshown. The prompts either open
 * ApplyVolunteerFirstActivity or pass the choice to a ClickCallBack. Each show method creates a
 * fresh dialog, shows it and wires its buttons. The handlers for ConfirmDialog and the result
 * dialog close the dialog before handing control to the callback or next screen; the wheel picker
 * calls its callback first. Custom layouts are set, and window attributes adjusted, before show()
 * is called.
 */
package com.fendelix.ddsx.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.ClickCallBack;
import com.fendelix.ddsx.common.WheelViewDialogCallBack;
import com.fendelix.ddsx.view.activity.ApplyVolunteerFirstActivity;
import com.fendelix.ddsx.view.view.WheelView;
import com.fendelix.ddsx.widget.ConfirmDialog;

import java.util.List;

/**
 * 类描述：对话框工具类,显示多种类型dialog
 */
public class DialogUtils {

	public static void showDialog(Context context, String confirmText, String cancelText) {
		// The last argument selects the ConfirmDialog variant: this prompt uses 0 and
		// showChangeVolunteerInfoDialog uses 2, and otherwise the two behave the same.
		final ConfirmDialog confirmDialog = new ConfirmDialog(context, confirmText, cancelText, 0);
		confirmDialog.show();
		confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				confirmDialog.dismiss();

				Intent intent = new Intent();
				// The activity is started from the application context rather than the dialog's
				// context. FLAG_ACTIVITY_NEW_TASK is set because Android requires it when starting
				// an activity from a non-Activity context.
				intent.setClass(MyApplication.mContext, ApplyVolunteerFirstActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				MyApplication.mContext.startActivity(intent);

			}

			@Override
			public void doCancel() {
				confirmDialog.dismiss();
			}
		});
	}

	public static void showChangeVolunteerInfoDialog(Context context, String confirmText, String cancelText) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(context, confirmText, cancelText, 2);
		confirmDialog.show();
		confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				confirmDialog.dismiss();

				Intent intent = new Intent();
				intent.setClass(MyApplication.mContext, ApplyVolunteerFirstActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApplication.mContext.startActivity(intent);

			}

			@Override
			public void doCancel() {
				confirmDialog.dismiss();
			}
		});
	}

	public static void showContentDialog(Context context, String content, ClickCallBack clickCallBack) {
		// clickCallBack must be non-null, as both buttons call it without a check. Touching
		// outside does not close this dialog.
		final ConfirmDialog confirmDialog = new ConfirmDialog(context, content);
		confirmDialog.show();
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				confirmDialog.dismiss();

				clickCallBack.confirm();
			}

			@Override
			public void doCancel() {
				confirmDialog.dismiss();

				clickCallBack.cancel();
			}
		});


	}

	public static void showSubmitFinishDialog(Context context, final ClickCallBack back) {
		// Defaults to the waiting icon and a submission-success message.
		showSubmitFinishDialog(context, R.drawable.ic_wait, "项目提交成功，请耐心等待审核！", back);
	}

	public static void showSubmitFinishDialog(Context context, int icon, String content, final ClickCallBack clickCallBack) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_submit_finish, null);

		final Dialog mDialog = new Dialog(context);
		mDialog.setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的前面

		((ImageView) view.findViewById(R.id.iv_head)).setImageResource(icon);
		((TextView) view.findViewById(R.id.tv_detail)).setText(content);
		view.findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null callback the button does nothing and the dialog stays open;
				// otherwise the callback runs before the dialog is cancelled.
				if (clickCallBack != null) {
					clickCallBack.confirm();
					mDialog.cancel();
				}
			}
		});

		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp;

		lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.gravity = Gravity.CENTER;
		// MATCH_PARENT in both directions, plus the tinted decor view, makes the dialog cover the
		// whole screen behind a translucent layer.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

		dialogWindow.setAttributes(lp);

		// 半透明背景
		dialogWindow.getDecorView().setBackgroundColor(Color.parseColor("#88000000"));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	public static void showWheelViewDialog(Context context, List<String> items, final WheelViewDialogCallBack callBack) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_wheel_view, null);

		final WheelView wheelView;
		final Dialog mDialog = new Dialog(context);
		mDialog.setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的前面

		wheelView = (WheelView) view.findViewById(R.id.wheel_view);
		wheelView.setOffset(2);
		wheelView.setItems(items);

		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.cancel();
			}
		});
		view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A negative selected index means nothing is chosen, so the tap is ignored and the
				// dialog stays open; a null callback likewise leaves it open.
				if (wheelView.getSelectedIndex() < 0) {
					return;
				}
				if (callBack != null) {
					callBack.onSelected(wheelView.getSelectedIndex(), wheelView.getSelectedItem());
					mDialog.cancel();
				}
			}
		});

		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp;

		lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Bottom gravity with full width and wrapped height places the picker as a strip along the
		// bottom of the screen.
		lp.gravity = Gravity.BOTTOM;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);

		mDialog.show();
	}

	/**
	 * Returns the dialog without showing it; the caller shows and dismisses it around the upload.
	 */
	public static Dialog createUploadDialog(Context context) {
		AlertDialog.Builder normalDialog;
		normalDialog = new AlertDialog.Builder(context);
		normalDialog.setMessage("上传中...");
		return normalDialog.create();
	}

}
