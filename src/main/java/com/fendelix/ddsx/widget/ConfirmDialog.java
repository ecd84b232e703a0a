/*
 * Builds one of three confirm/cancel dialogs, picked in onCreate by the type field. Type 0 uses
 * confirm_dialog with caller-given button labels, 1 uses report_dialog with a title and message,
 * and 2 uses change_volunteer_info_dialog with button labels. The message constructors force type
 * 1, while the label constructor takes the type from the caller, so any value other than 0, 1 or 2
 * leaves the dialog without a content view. Every layout is sized to 80% of the screen width, and
 * both buttons report through the ClickListenerInterface set with setClicklistener.
 */
package com.fendelix.ddsx.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fendelix.ddsx.R;

public class ConfirmDialog extends Dialog {
    private String contentText;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String mTitle;
    private int type = 0;
    private String confirmButtonText;
    private String cancelButtonText;

    /**
     * Callbacks for the two buttons; the dialog does not dismiss itself on either click, so an
     * implementation must call dismiss() if the dialog should close.
     */
    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
    }

    public ConfirmDialog(Context context, String contentText, String title) {
        super(context);
        mTitle = title;
        this.context = context;
        this.contentText = contentText;
        type = 1;
    }

    public ConfirmDialog(Context context, String confirmButtonText, String cancelButtonText,int type) {
        super(context);
        this.context = context;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
        this.type = type;
    }

    /**
     * Passes a null title, so the report layout keeps whatever title text it declares.
     */
    public ConfirmDialog(Context context,String contentText) {
        this(context,contentText,null);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(type == 0) {
            initConfirmDialog();
        } else if(type == 1) {
            initReportDialog();
        } else if(type == 2) {
            initChangeVolunteerInfoDialog();
        }
    }

//初始化窗口
    private void initReportDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.report_dialog, null);
        setContentView(view);
        TextView title = view.findViewById(R.id.tv_title);
        TextView confirmButton = view.findViewById(R.id.confirm);
        TextView cancelButton = view.findViewById(R.id.cancel);
        TextView content = view.findViewById(R.id.tv_content);
        // TextUtils.isEmpty is true for null as well as "", so either value leaves the layout's
        // own title in place.
        if(!TextUtils.isEmpty(mTitle)){
           title.setText(mTitle);
        }
        content.setText(contentText);
        confirmButton.setOnClickListener(new clickListener());
        cancelButton.setOnClickListener(new clickListener());
        //调整对话框宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double width = context.getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px wide screen this gives 1080 * 0.8 = 864 px; the cast truncates any
        // fraction.
        lp.width = (int) (width*0.8); //set width
        dialogWindow.setAttributes(lp);
    }

    public void initConfirmDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
        setContentView(view);
        TextView confirmButton = view.findViewById(R.id.confirm);
        TextView cancelButton = view.findViewById(R.id.cancel);
        // When reached from onCreate, type 0 comes only from the four-argument constructor, so
        // these are the labels passed there.
        confirmButton.setText(confirmButtonText);
        cancelButton.setText(cancelButtonText);
        confirmButton.setOnClickListener(new clickListener());
        cancelButton.setOnClickListener(new clickListener());
        //调整对话框宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double width = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (width*0.8); //set width
        dialogWindow.setAttributes(lp);
    }

    public void initChangeVolunteerInfoDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.change_volunteer_info_dialog, null);
        setContentView(view);
        TextView confirmButton = view.findViewById(R.id.confirm);
        TextView cancelButton = view.findViewById(R.id.cancel);
        confirmButton.setText(confirmButtonText);
        cancelButton.setText(cancelButtonText);
        confirmButton.setOnClickListener(new clickListener());
        cancelButton.setOnClickListener(new clickListener());
        //调整对话框宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double width = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (width*0.8); //set width
        dialogWindow.setAttributes(lp);
    }
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Dispatches on the view id because one listener class serves both buttons; ids other
            // than confirm and cancel are ignored. setClicklistener must have been called before a
            // tap, since the listener is used without a null check.
            int id = v.getId();
            switch (id){
                case R.id.confirm : {
                    clickListenerInterface.doConfirm();
                    break;
                }
                case R.id.cancel : {
                    clickListenerInterface.doCancel();
                    break;
                }
            }
        }

    }
}
