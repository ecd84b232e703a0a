/*
 * Image loader for the banner library: it hands each banner path to Glide, which center-crops the
 * image into the given view.
 */
package com.fendelix.ddsx.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.youth.banner.loader.ImageLoader;

// 显示图片的类
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // banner_default serves as the placeholder while loading and as the image when loading
        // fails, so a slot shows the default banner rather than nothing.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
