/*
 * RecyclerView adapter for notification messages: the list is handed in through setData, each row
 * is inflated from one layout, and binding copies the title, creation time and content into three
 * text views.
 */
package com.fendelix.ddsx.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.model.MessageListModel;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>{
    /**
     * Null until setData is called; getItemCount reports 0 in that case, so no rows are drawn.
     */
    private List<MessageListModel.DataBeanX.DataBean> mData;
    private Context mContext;
    private SlidingViewClickListener listener;

    public MessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Delegates to the default, so every row has the same view type.
     */
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_notifycation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getItem indexes mData directly, so the position must lie within the list.
        MessageListModel.DataBeanX.DataBean dataBean = getItem(position);

        holder.mTitleTextView.setText(dataBean.getTitle());
        holder.mDateTextView.setText( dataBean.getCreatedAt());
        holder.mDetailTextView.setText(dataBean.getContent());
    }

    public MessageListModel.DataBeanX.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        if (mData == null){
            return 0;
        }
        return mData.size();
    }

    /**
     * Only stores the reference; the caller must trigger a notify call for the RecyclerView to
     * redraw with the new list.
     */
    public void setData(List<MessageListModel.DataBeanX.DataBean> data) {
        mData = data;
    }

    public List<MessageListModel.DataBeanX.DataBean> getData(){
        return mData;
    }

    /**
     * Looks up the title, date and detail views once per inflated row, so binding skips
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mDateTextView;
        private TextView mDetailTextView;
        private TextView mDeleteView;
        private FrameLayout mContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = (TextView) itemView.findViewById(R.id.tv_title);
            mDateTextView = (TextView) itemView.findViewById(R.id.tv_date);
            mDetailTextView = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }

    /**
     * Callback type for a row tap and a delete-button tap, each given the tapped view and its
     * position.
     */
    public interface SlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);
    }
}
