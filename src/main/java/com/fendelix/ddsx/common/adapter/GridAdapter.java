/*
 * Backs a grid of picked image paths followed by one add cell. The add cell opens the multi-image
 * selector for a result, and each picked cell has a delete control that removes its path. Each
 * removal starts a background loop that posts refresh messages to a Handler. The path list is the
 * caller's own list, edited in place, while the cell count and the refresh loop also read the
 * static Bimp.tempSelectBitmap and Bimp.max.
 */
package com.fendelix.ddsx.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.utils.Bimp;
import com.fendelix.ddsx.utils.StringUtils;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class GridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private boolean shape;
    private Activity context;
    private int maxLength;

    /**
     * Shared with the caller: deletions made here and getResults() both act on this same list
     * object.
     */
    private ArrayList<String> mResults;
    private int requestCode;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public GridAdapter(Activity context, ArrayList<String> mResults, int maxLength, int requestCode){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.maxLength = maxLength;
        this.mResults = mResults;
        this.requestCode = requestCode;
    }

    /**
     * Normally there is one cell per path plus the add cell, so 3 paths give 4 cells; once
     * Bimp.tempSelectBitmap holds more than 7 entries, the count is fixed at 7 regardless of
     * mResults.
     */
    public int getCount() {
        return (Bimp.tempSelectBitmap.size() > 7) ?7:mResults.size()+1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their views are cached in a ViewHolder tag, so every branch
        // below must set all visibilities again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) convertView
                    .findViewById(R.id.item_grida_image);
            holder.delete = convertView.findViewById(R.id.delete);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The index just past the last path is the add cell; when it sits at maxLength the list is
        // full, so the cell keeps its slot but is made invisible, e.g. maxLength 3 with 3 paths
        // hides cell 3.
        if (position == mResults.size()) {
            Glide.with(context).
                    load(R.drawable.add_images).
                    into(holder.image);
            if (position == maxLength) {
                holder.image.setVisibility(View.INVISIBLE);
            }else{
                holder.image.setVisibility(View.VISIBLE);
            }
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.delete.setVisibility(View.GONE);

        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            // For a single-image grid, a signature from StringUtils.getNowTime() is added to
            // Glide's cache key, so the same path is fetched again whenever that value changes
            // instead of coming from cache.
            if(maxLength==1){
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.add_images)
                        .error(R.drawable.add_images).signature(new ObjectKey(StringUtils.getNowTime()));
                Glide.with(context).
                        load(mResults.get(position)).apply(options).
                        into(holder.image);

            }else{
                Glide.with(context).
                        load(mResults.get(position)).
                        into(holder.image);
            }


        }

        // The position is captured when the view is bound; after the removal, loading() drives the
        // redraw that rebinds listeners to the new positions.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResults.remove(position);
                loading();
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell reacts; the selector gets maxLength as its limit and the
                // current paths as its initial selection, and the result returns to the activity
                // under requestCode.
                if (position == mResults.size()) {
                    Intent intent = new Intent(context, ImagesSelectorActivity.class);
                    // max number of images to be selected
                    intent.putExtra("selector_max_image_number", maxLength);
                    // min size of image which will be shown; to filter tiny images (mainly icons)
                    intent.putExtra("selector_min_image_size", 100000);
                    // show camera or not
                    intent.putExtra("selector_show_camera", true);
                    // pass current selected images as the initial value
                    intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                    // start the selector
                    context.startActivityForResult(intent, requestCode);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public SimpleDraweeView image;
        public View delete;
        public ImageView ivDelete;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A worker thread raises Bimp.max one step at a time until it equals
     * Bimp.tempSelectBitmap.size(), sending one refresh message per step and one more at the end;
     * e.g. max 2 with size 4 gives three refreshes.
     */
    public void loading() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    } else {
                        Bimp.max += 1;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the live list, including any removals made by delete taps.
     */
    public ArrayList<String> getResults() {
        return this.mResults;
    }
}
