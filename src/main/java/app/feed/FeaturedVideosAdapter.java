/*
 * Lists featured videos, mixing VideoModel rows with LinearLayout ad placeholders in one Object
 * list. getItemViewType marks ads as type 1, onCreateViewHolder picks the ad layout or a compact
 * or full-width video layout, and onBindViewHolder fills video rows and leaves ad rows blank. A
 * tap on a video becomes a VideoClickAction, which calls the DashboardListener's onVideoClicked
 * with the model and its position.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import helpers.ClickActionManager;
import app.ui2.TemplateViewHolder;
import com.melnofen.dream.app.Models.RestApi.VideoModel;
import com.melnofen.dream.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeaturedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Filled by copying in both constructors, so the caller's list can change without affecting
     * this adapter; elements that are not LinearLayout must be VideoModel.
     */
    public ArrayList<Object> items = new ArrayList<> ();

    public DashboardAdapter.DashboardListener listener;
    /**
     * Set once at construction; it only selects which video layout is inflated, not how rows are
     * bound.
     */
    public boolean fullWidth = false;

    public FeaturedVideosAdapter(Context context, ArrayList<Object> items, DashboardAdapter.DashboardListener videoDetailsListener) {
        this.context = context;
        this.items.addAll (items);
        listener = videoDetailsListener;
    }

    public FeaturedVideosAdapter(Context context, ArrayList<Object> items,boolean isFullWidth, DashboardAdapter.DashboardListener videoDetailsListener) {
        this.context = context;
        fullWidth = isFullWidth;
        this.items.addAll (items);
        listener = videoDetailsListener;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        if (items.get (position) instanceof LinearLayout)
            return 1; // ad
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        if(items == null) return 0;
        return items.size ();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the ad template; every other type is a video, whose layout depends on
        // fullWidth.
        if (viewType == 1)
            return new TemplateViewHolder (ViewUtils.inflateView (parent, R.layout.native_ad_layout, parent,false));
        if(fullWidth)
            return new FeaturedVideoViewHolder (ViewUtils.inflateView (parent, R.layout.custom_featured_video_item_layout_full_width, parent,false));
        else
            return new FeaturedVideoViewHolder (ViewUtils.inflateView (parent, R.layout.custom_featured_video_item_layout,  parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Dispatch is by holder class; anything that is not a video holder is cast to
        // TemplateViewHolder, matching what type 1 creates.
        if (holder instanceof FeaturedVideoViewHolder) {
            final FeaturedVideoViewHolder _holder = (FeaturedVideoViewHolder)holder;
            VideoModel item = (VideoModel) items.get (position);

            _holder.featuredTitle.setText (item.getVideoTitle ());
            // Computed relative to now with the context, so it only refreshes on rebind.
            _holder.featuredTime.setText (item.getPublishedTimeFromNow (context));
            // An empty thumbnail string loads nothing and clears the recycled row's image.
            if(item.getYoutubeThumbnail().length() > 0){
                Picasso.get ().load (item.getYoutubeThumbnail ()).into (_holder.featuredThumbnail);
            } else {
                Picasso.get ().cancelRequest (_holder.featuredThumbnail);
                _holder.featuredThumbnail.setImageDrawable (null);
            }
            // The bound position becomes the third argument of onVideoClicked, with 0 as the
            // second.
            ClickActionManager.getInstance ().setClickListener (_holder.itemView, true, new VideoClickAction (this, item, position));
        } else
            ((TemplateViewHolder)holder).showBlankSpace ();
    }

    public class FeaturedVideoViewHolder extends ViewHolder {

        public TextView featuredTitle;
        public TextView featuredTime;
        public ImageView featuredThumbnail;

        public FeaturedVideoViewHolder(View featuredVideoView) {
            super(featuredVideoView);
            featuredTitle = featuredVideoView.findViewById (R.id.CustomFeaturedVideo_tvTitle);
            featuredTime = featuredVideoView.findViewById (R.id.CustomFeaturedVideo_tvTime);
            featuredThumbnail = featuredVideoView.findViewById (R.id.CustomFeaturedVideo_ivImageResources);
        }
    }
}
