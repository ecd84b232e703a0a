/*
 * Renders search results as news rows when searchType is 2 and as project rows otherwise, reading
 * from the list the activity passes in. onBindViewHolder first has the holder switch its layout
 * for the row kind, then fills that kind's fields. For projects it also computes the remaining
 * funding and the percentage raised. It then sets a click handler that opens the news or project
 * detail screen, and both kinds load their image through Glide into the same view.
 */
package com.fendelix.ddsx.view.search;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.NewsItemModel;
import com.fendelix.ddsx.model.ProjectNewsModel;
import com.fendelix.ddsx.utils.StringUtils;
import com.fendelix.ddsx.view.activity.NewsDetailActivity;
import com.fendelix.ddsx.view.activity.ProjectDetailActivity;

import java.util.ArrayList;

public class SearchDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Same list object as the activity's mData, kept by reference; the adapter only reads it by
     * position.
     */
    private ArrayList<ProjectNewsModel.DataBean> mData;
    private Context mContext;
    public SearchDetailAdapter(Context context, ArrayList<ProjectNewsModel.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_search_detail, parent, false);
        return new ViewHolder(inflate);
    }

    public ProjectNewsModel.DataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final ProjectNewsModel.DataBean item = getItem(position);
        String imgUrl = "";
        // Holders are reused across both kinds, so visibility and card height are reset on every
        // bind before the fields are filled.
        viewHolder.changeProjectNews(item.getSearchType(), mContext);
        if(item.getSearchType() == 2) {
            imgUrl = item.getImg();
            viewHolder.mNewsAuthorTextView.setText(item.getAuthor());
            viewHolder.mNewsTimeTextView.setText(item.getDate());
        } else {
            // Only the first image of a project is used; with none, imgUrl keeps its initial
            // value.
            if(item.getImage1() != null && item.getImage1().size() > 0) {
                imgUrl = item.getImage1().get(0).getUrl();
            }
            viewHolder.mStudentTextView.setText(StringUtils.formatString(item.getName()));
            viewHolder.mLocationTextView.setText(StringUtils.formatString(item.getCityName()));
            viewHolder.mProjectTimeTextView.setText(StringUtils.formatTime(item.getStarttime()));
            viewHolder.mProjectVolunteerTextView.setText(StringUtils.formatString(item.getVname()));

            // The tip is first made visible, then hidden again when the type matches neither
            // label. Type 1 counts as many-to-one alongside Config.PROJECT_TYPE_MORE.
            viewHolder.mTipTextView.setVisibility(View.VISIBLE);
            if(item.getType() == Config.PROJECT_TYPE_MORE || item.getType() == 1) {
                viewHolder.mTipTextView.setText("多对一助学");
            } else if(item.getType() == Config.PROJECT_TYPE_SINGLE) {
                viewHolder.mTipTextView.setText("一对一助学");
            } else {
                viewHolder.mTipTextView.setVisibility(View.GONE);
            }
            double totalMoney = 0;
            double targetAmount = 0;
            double diffMoney = 0;
            int progress = 0;
            // Example: target "1000" and total "250" give a difference of 750 and progress 25. A
            // null or unparsable string throws and is caught. A target of 0 divides as a double
            // rather than throwing; with a total of 0 that gives NaN, which casts to progress 0.
            // If only the total fails to parse, targetAmount keeps its parsed value while the
            // difference stays 0.
            try {
                targetAmount = Double.valueOf(item.getTargetAmount());
                totalMoney = Double.valueOf(item.getTotalMoney());
                diffMoney = targetAmount - totalMoney;
                progress = (int) (totalMoney * 100 / targetAmount);
            } catch (Exception e) {
                // unparsable amounts leave the difference and progress at zero
            }
            // A difference of zero or less (raised the target or more) shows as completed, and
            // amounts that failed to parse also arrive here as zero.
            if(diffMoney <= 0) {
                viewHolder.mProjectDetailTextView.setText("已完成");
            } else {
                String money = "还差" + StringUtils.formatDouble(diffMoney) + "元";
                SpannableString spannableString = new SpannableString(money);
                // The span starts after the two-character prefix and stops one short of the end,
                // so only the amount is coloured and the trailing unit character is not.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "还差".length(), money.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.mProjectDetailTextView.setText(spannableString);
            }
            // The target line is built even when parsing failed, showing the parsed target or 0.
            String target = "目标" + StringUtils.formatDouble(targetAmount) + "元";
            SpannableString spannableString = new SpannableString(target);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_red)), "目标".length(), target.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.mProjectTargetDetailTextView.setText(spannableString);
            viewHolder.mProgressView.setProgress(progress);
        }

        viewHolder.mTitleTextView.setText(item.getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // News details receive a NewsItemModel copied field by field, with id and status
                // turned into strings. Project details receive only the id and a pageType: 1 for
                // the same many-to-one types as the tip, 0 otherwise.
                if (item.getSearchType() == 2) {
                    NewsItemModel newsItemModel = new NewsItemModel();
                    newsItemModel.setAuthor(item.getAuthor());
                    newsItemModel.setContent(item.getContent());
                    newsItemModel.setDate(item.getDate());
                    newsItemModel.setId(item.getId()+"");
                    newsItemModel.setImg(item.getImg());
                    newsItemModel.setProject_id(item.getProjectId());
                    newsItemModel.setRelease_date(item.getReleaseDate());
                    newsItemModel.setStatus(item.getStatus()+"");
                    newsItemModel.setTitle(item.getTitle());
                    newsItemModel.setVideo(item.getVideo());
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("data", newsItemModel);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("pageType",item.getType() == Config.PROJECT_TYPE_MORE || item.getType() == 1 ? 1 : 0);
                    mContext.startActivity(intent);
                }
            }
        });

        // Placeholder and error use the same default image, so a row without a loadable image
        // shows that picture.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.news_default_img)
                .error(R.drawable.news_default_img);

        Glide.with(mContext).load(imgUrl).apply(options).into(viewHolder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


}
