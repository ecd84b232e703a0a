/*
 * Receives the stencil balance and stores it in the activity's mStencil, which decides whether the
 * deduction row can show; failures are ignored.
 */
package com.fendelix.ddsx.view.activity;

import com.allen.library.observer.CommonObserver;
import com.fendelix.ddsx.model.StencilModel;

class StencilObserver extends CommonObserver<StencilModel> {
    final MoreToOneDonateActivity activity;

    StencilObserver(MoreToOneDonateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(StencilModel stencilModel) {
        activity.mStencil = stencilModel.getStencil();
    }

    @Override
    protected void onError(String errorMsg) {

    }
}
