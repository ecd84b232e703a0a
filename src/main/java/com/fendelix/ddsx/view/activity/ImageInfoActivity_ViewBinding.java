/*
 * ButterKnife Unbinder for ImageInfoActivity: construction looks up one image view and stores it
 * in mImage, and a single later unbind drops that reference.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

/**
 * Fills the activity's image field; there are no click handlers, so unbind only clears it.
 */
public class ImageInfoActivity_ViewBinding implements Unbinder {
  private ImageInfoActivity target;

  @UiThread
  public ImageInfoActivity_ViewBinding(ImageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageInfoActivity_ViewBinding(ImageInfoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.image view or if that view is not an ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail the check above.
    this.target = null;

    target.mImage = null;
  }
}
