/*
 * Backs the guide video RecyclerView. Each row inflates item_view_video_list, loads the entry's
 * thumbnail and shows its title in title case. Tapping a row opens VideoViewActivity, passing the
 * entry's video file in the extra named video.
 */
package com.dalredex.gatekeeper.guidevideo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.VideoResponse;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import java.util.List;

import app.common.AppUtils;

public class GuideVideoAdapter extends RecyclerView.Adapter<GuideVideoAdapter.MyLostHolder> {

    public final Context context;
    public List<VideoResponse.Allvideos> videos;
    /**
     * Starts as the same list object as videos; every count, bind and click reads this one.
     */
    public List<VideoResponse.Allvideos> displayedVideos;


    public GuideVideoAdapter(Context context, List<VideoResponse.Allvideos> videos) {
        this.context = context;
        this.videos = videos;
         displayedVideos = videos;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list given to the constructor must not be null.
        return displayedVideos.size();
    }


    @Override
    public MyLostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_video_list, parent, false);
        return new MyLostHolder(v);
    }

    @Override
    public void onBindViewHolder(MyLostHolder holder, final int position) {

        AppUtils.loadLostFoundImage(context, holder.ivVideoThumb, displayedVideos.get(position).getVideoThumbnail());
        holder.tvTitle.setText(AppUtils.toTitleCase(displayedVideos.get(position).getVideoTitle()));

        // The listener captures the position from bind time, so a tap opens the file of the entry
        // shown when this row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoViewActivity.class);
                i.putExtra("video", displayedVideos.get(position).getVideoFile());
                context.startActivity(i);
            }
        });

    }

    public static class MyLostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivVideoThumb)
        public PorterShapeImageView ivVideoThumb;
        @BindView(R.id.tvTitle)
         public TextView tvTitle;

        public MyLostHolder(View view) {
            super(view);
            // Fills ivVideoThumb and tvTitle from the row view through the binding class for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }



}
