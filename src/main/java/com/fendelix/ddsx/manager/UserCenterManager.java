/*
 * Refreshes the signed-in user's volunteer record from the server and, when asked, opens the
 * matching volunteer screen. fetchVolunteer sends the request through the library's scheduler
 * transformer. When the reply's status is 1, it copies the volunteer fields into preferences. On
 * both success and error it then hands off to startVolunteerActivity. The destination follows
 * CheckLoginUtil's volunteer checks, and navigation happens only when isClick is true, so a call
 * with false just refreshes the stored values.
 */
package com.fendelix.ddsx.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.FatchVolunteerModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.view.activity.AwaitVolunteerActivity;
import com.fendelix.ddsx.view.activity.BeVolunteerActivity;
import com.fendelix.ddsx.view.activity.VolunteerInfoActivity;

public class UserCenterManager {
    private static UserCenterManager mInstance;

    public static UserCenterManager getInstance() {
        if (mInstance == null) {
            synchronized (UserCenterManager.class) {
                if (mInstance == null) {
                    mInstance = new UserCenterManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * With an empty or null token no request is made and no screen opens, even when isClick is
     * true.
     */
    public void fetchVolunteer(final Context context, final boolean isClick){

        if (!TextUtils.isEmpty(MyApplication.token)) {
            RxHttpUtils.createApi(ApiService.class)
                    .fetchVolunteer(MyApplication.token)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<FatchVolunteerModel>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // A failed request still navigates, using whatever volunteer state is
                            // already stored.
                            startVolunteerActivity(context, isClick);
                        }
                        @Override
                        protected void onSuccess(FatchVolunteerModel bean) {
                            System.out.println(bean);
                            // Any other reply status leaves the stored keys as they were, so
                            // earlier values survive.
                            if (bean.getStatus() == 1) {

                                PrefUtils.putBoolean("volunteer", true);
                                PrefUtils.putInt("volunteerId", bean.getData().getId());
                                PrefUtils.putString("bankName", bean.getData().getOpen_bank());
                                // Both keys derive from the record's status: status 1 stores
                                // volunteerConfirm true and volunteerConfirmStatus 1, while status
                                // 2 stores false and 2.
                                PrefUtils.putBoolean("volunteerConfirm", bean.getData().getStatus() == 1);
                                PrefUtils.putString("volunteerName", bean.getData().getName());
                                PrefUtils.putInt("volunteerConfirmStatus", bean.getData().getStatus());
                            }
                            startVolunteerActivity(context, isClick);

                        }
                    });
        }
    }

    private void startVolunteerActivity(Context context, boolean isClick){
        if (isClick) {
            Intent intent = new Intent();
            if (CheckLoginUtil.isVolunteer()) {
                if (CheckLoginUtil.isVolunteerConfirm()) {
                    intent.setClass(context, VolunteerInfoActivity.class);
                } else {
                    intent.setClass(context, AwaitVolunteerActivity.class);
                }
            } else {
                intent.setClass(context, BeVolunteerActivity.class);
            }
            context.startActivity(intent);
        }
    }
}
