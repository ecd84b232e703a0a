/*
 * Shows one drawable, passed as the "imageResource" int extra, under a fixed title.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;

public class ImageInfoActivity extends BaseDetailActivity {
    @BindView(R.id.image)
    ImageView mImage;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_info);
        setTitleName("提现流程");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        int imageResource = getIntent().getIntExtra("imageResource", 0);
        // 0 is the default for a missing extra and is never a valid resource id, so in that case
        // the image keeps whatever the layout sets.
        if (imageResource != 0) {
            mImage.setImageResource(imageResource);
        }
    }
}
