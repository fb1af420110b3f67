/*
 * Feeds a list of counselling videos into a RecyclerView, with one item_counselling_video row per
 * video, and opens a video player when a thumbnail is tapped. The activity decides when rows
 * change: addVideos appends a page and clearVideos empties the list. Both are followed by a full
 * notifyDataSetChanged. ViewHolder is an inner class so its click handler can read the adapter's
 * current list and context.
 */
package co.valmera.app.ui.common.counselling;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.counselling.CounsellingModel;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class CounsellingAdapter extends RecyclerView.Adapter<CounsellingAdapter.ViewHolder> {

    /**
     * The list passed to the constructor is kept as is and changed in place by addVideos and
     * clearVideos, so the caller's list changes too.
     */
    public ArrayList<CounsellingModel.CounsellingVideo> videos;
    public LayoutInflater inflater;
    public Context context;

    public CounsellingAdapter(ArrayList<CounsellingModel.CounsellingVideo> videos, Context context) {
        this.videos = videos;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_counselling_video;

        View view = inflater.inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CounsellingModel.CounsellingVideo video = videos.get(position);

        // A plain black drawable is passed to ImageUtils.loadImage together with the thumbnail
        // URL.
        ImageUtils.loadImage(holder.iv_thumbnail, video.getThumbnail(), new ColorDrawable(ContextCompat.getColor(context, R.color.black)));
        holder.tv_video_duration.setText(video.getDuration());
        holder.tv_title.setText(video.getName());
        holder.tv_desc.setText(video.getDescription());

        // Rows are recycled, so visibility is set in both branches; setting only GONE would leave
        // the description hidden on a reused row that has one.
        if (TextUtils.isEmpty(video.getDescription()))
            holder.tv_desc.setVisibility(View.GONE);
        else
            holder.tv_desc.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void addVideos(ArrayList<CounsellingModel.CounsellingVideo> videos) {
        // A full notify redraws every row, even though only the tail changed.
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public void clearVideos() {
        videos.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumbnail)
        public ImageView iv_thumbnail;

        @BindView(R.id.tv_video_duration)
        public TextView tv_video_duration;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.tv_desc)
        public TextView tv_desc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            iv_thumbnail.setOnClickListener(v -> openVideo(v));
        }

        private void openVideo(View view) {
            // A tapped row may have been removed or be waiting for layout, which gives NO_POSITION
            // (-1); calling videos.get with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // StringUtils reduces the video's URL to a YouTube video id, which is passed to
            // PlayVideoActivity under PARAM_VIDEO_ID, and the adapter's context starts that
            // activity.
            Intent intent = new Intent(context, PlayVideoActivity.class)
                    .putExtra("PARAM_VIDEO_ID", StringUtils.getYoutubeVideoId(videos.get(getAdapterPosition()).getUrl()));
            context.startActivity(intent);
        }
    }
}
