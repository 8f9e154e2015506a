/*
 * Shows VideoModel items with title, publish time and YouTube thumbnail in one layout. A tap is
 * handed to ItemClickListener with the row's position, which looks the video up again in videos
 * and updates the video details screen through the listener, so that listener must be a
 * VideoDetailsBinder.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ClickActionManager;
import com.melnofen.dream.app.Models.RestApi.VideoModel;
import com.melnofen.dream.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeaturedVideoAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list are seen here; null counts as
     * zero rows.
     */
    public ArrayList<VideoModel> videos;

    public VideoClickCallback listener;

    /**
     * Declares no methods; ItemClickListener casts it to VideoDetailsBinder, so any other
     * implementation throws ClassCastException on tap.
     */
    public interface VideoClickCallback
    {
    }

    public FeaturedVideoAdapter(Context context, ArrayList<VideoModel> videos, VideoClickCallback listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if(videos == null) return 0;
        return videos.size ();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (context).inflate (R.layout.custom_feature_item_layout, parent, false);
        return new VideoViewHolder (view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position)
    {
        final VideoViewHolder _holder = (VideoViewHolder)holder;
        _holder.videoTitle.setText (videos.get (position).getVideoTitle ());
        // The publish value is shown as given, unlike FeaturedVideosAdapter, which formats it
        // relative to now.
        _holder.videoTime.setText (videos.get (position).getPublishedOn ());

        // An empty thumbnail string loads nothing and clears the recycled row's image.
        if(videos.get (position).getYoutubeThumbnail().length() > 0){
            Picasso.get ().load (videos.get (position).getYoutubeThumbnail ()).into (_holder.videoThumbnail);
        } else {
            Picasso.get ().cancelRequest (_holder.videoThumbnail);
            _holder.videoThumbnail.setImageDrawable (null);
        }
        // set click event
        ClickActionManager.getInstance ().setClickListener (holder.itemView, false, new ItemClickListener(this, position));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView videoTitle;
        public TextView videoTime;
        public ImageView videoThumbnail;

        public VideoViewHolder(@NonNull View videoView) {
            super(videoView);
            videoTitle = videoView.findViewById (R.id.CustomFeatureItemView_tvTitle);
            videoTime = videoView.findViewById (R.id.CustomFeatureItemView_tvDTime);
            videoThumbnail = videoView.findViewById (R.id.CustomFeatureItemView_ivImageResources);
        }
    }
}
