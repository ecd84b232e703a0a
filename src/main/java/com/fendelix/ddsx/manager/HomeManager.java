/*
 * Shows the submit-finished dialog over an activity through a lazily created shared instance;
 * confirming closes that activity and then posts a DataSynEvent carrying "openHome" on the default
 * EventBus, while cancelling does nothing.
 */
package com.fendelix.ddsx.manager;

import android.app.Activity;

import com.fendelix.ddsx.common.ClickCallBack;
import com.fendelix.ddsx.model.DataSynEvent;
import com.fendelix.ddsx.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeManager {
    private static HomeManager mInstance;

    public static HomeManager getInstance() {
        if (mInstance == null) {
            synchronized (HomeManager.class) {
                if (mInstance == null) {
                    mInstance = new HomeManager();
                }
            }
        }
        return mInstance;
    }

    public void showHomeDialog(final Activity context) {
        DialogUtils.showSubmitFinishDialog(context, new ClickCallBack() {
            @Override
            public void confirm() {
                context.finish();
                // finish() only requests closing, so this event still goes out from the callback.
                EventBus.getDefault().post(new DataSynEvent("openHome"));
            }

            @Override
            public void cancel() {

            }
        });
    }
}
