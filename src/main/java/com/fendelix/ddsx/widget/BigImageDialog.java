/*
 * Shows one image, loaded from a URL with Glide, in a dialog with a transparent window background,
 * and closes when the image is tapped. The three-argument constructor places the window and stores
 * the URL, and onCreate inflates the layout, starts the load and wires the tap to dismiss. show()
 * with no argument lets a touch outside the dialog cancel it, while show(boolean) lets the caller
 * choose.
 */
package com.fendelix.ddsx.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MyApplication;

public class BigImageDialog extends Dialog {

    private Window window = null;
    private ImageView iv;

    private String imageUrl;


    public BigImageDialog(Context context) {
        super(context);
    }

    public BigImageDialog(Context context, int theme, String imageUrl) {
        super(context, theme);
        // Moves the window 500 px down from its gravity position before showing. Only this
        // constructor sets imageUrl; the other two leave it null and skip this placement.
        windowDeploy(0, 500);
        this.imageUrl = imageUrl;
    }

    public BigImageDialog(Context context, boolean cancelable,
                          OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.imagedialogview, null);
        iv = (ImageView) contentView
                .findViewById(R.id.imageview_head_big);
        RequestOptions options = new RequestOptions()
                .centerInside()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);

        // Loading through the application context ties the request to the app's lifecycle rather
        // than to the dialog's activity. With a null imageUrl, as from the first two constructors,
        // Glide shows the error drawable, which is the same default image as the placeholder.
        Glide.with(MyApplication.mContext)
                .load(imageUrl).apply(options)
                .into(iv);
        setContentView(contentView);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置窗口显示
     *
     * @param x    x轴位置
     * @param y    y轴位置
     */
    public void windowDeploy(int x, int y) {
        window = getWindow(); // 得到对话框
        window.setBackgroundDrawableResource(R.color.trans); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = x;
        wl.y = y;
        window.setAttributes(wl);
    }

    @Override
    public void show() {
        show(true);
    }

    /**
     * @param isOutSideCancel 点击外部是否取消
     */
    public void show(boolean isOutSideCancel) {
        // Set before super.show() so the choice applies to this showing; each call to
        // show(boolean) overrides the previous one.
        setCanceledOnTouchOutside(isOutSideCancel);//外部点击取消
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
