// Stand-in for the XRichText editor: a scroll view of text boxes and images; insertImage appends
// an image and a new text box, buildEditData returns the blocks in order.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;
    private final Map<View, String> imagePaths = new HashMap<>();

    public static class EditData {
        public String inputStr;
        public String imagePath;
        public Bitmap bitmap;
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditText();
    }

    private void addEditText() {
        EditText editText = new EditText(getContext());
        allLayout.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the image at a local path or URL below the last block; width is not used here. */
    public void insertImage(String imagePath, int width) {
        // The library splits the focused text box at its cursor and puts the image there. This
        // stub always appends the image and a fresh text box after the last block.
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imagePaths.put(imageView, imagePath);
        Glide.with(getContext()).load(imagePath).into(imageView);
        allLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEditText();
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = imagePaths.get(child);
                Drawable drawable = ((ImageView) child).getDrawable();
                data.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            }
            list.add(data);
        }
        return list;
    }
}
