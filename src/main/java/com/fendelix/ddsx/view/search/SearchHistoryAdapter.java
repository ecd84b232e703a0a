/*
 * Shows a list of keyword strings in a RecyclerView, building each row in code. Each row is a
 * single-line TextView with margins, padding, a fixed text size and colour, and a rounded outline
 * background. Clicks go to the optional OnItemClickListener with the position and that position's
 * string.
 */
package com.fendelix.ddsx.view.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendelix.ddsx.R;

import java.util.List;

/**
 * One rounded chip per history keyword. The list is the activity's own instance, so the activity
 * changes it and calls notifyDataSetChanged.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> {
    private Context mContext;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public SearchHistoryAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        // The 5dp value is both the outer margin and the vertical padding, and 10dp is the
        // horizontal padding.
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen._5dp);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(params);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen._10dp);
        textView.setPadding(padding, margin, padding, margin);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(mContext.getResources().getColor(R.color.black_292929));
        textView.setBackgroundResource(R.drawable.green_line_rect_round);
        return new HistoryViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryViewHolder holder, int position) {
        holder.mTextView.setText(mData.get(position));
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move. NO_POSITION appears while an update is pending
                // and is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position, mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size each time, so the owner's changes show once it notifies.
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The second argument is the keyword String at that position, passed as Object.
         */
        void onItemClick(int position, Object o);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        HistoryViewHolder(TextView itemView) {
            super(itemView);
            mTextView = itemView;
        }
    }
}
