/*
 * Builds the dashboard feed as a RecyclerView whose rows are DashboardModel entries or
 * LinearLayout ad placeholders held in one Object list. getItemViewType turns each row into a
 * numeric type, onCreateViewHolder picks a layout and holder for it, and onBindViewHolder fills
 * the holder from the model, nesting a FeaturedVideosAdapter or SeriesAdapter for list rows. Taps
 * go through ClickActionManager to small listener objects that keep a reference to this adapter
 * and read its listener field only when tapped, so the taps wired here all end at the one
 * DashboardListener.
 */
package app.feed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import helpers.ClickActionManager;
import app.ui2.TemplateViewHolder;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.EntitySports.EntitySeriesModel;
import com.melnofen.dream.app.Models.RestApi.DashboardModel;
import com.melnofen.dream.app.Models.RestApi.VideoModel;
import com.melnofen.dream.app.R;
import com.nijomeetech.core_android_framework.CustomViews.NonScrollingRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<ViewHolder> {
    public Context context;
    /**
     * The constructor copies the caller's elements in here, so later changes to the caller's list
     * are not seen. Each element must be a LinearLayout or a DashboardModel, or the casts below
     * throw ClassCastException.
     */
    public ArrayList<Object> items = new ArrayList<> ();

    /**
     * Handed to the nested FeaturedVideosAdapter and read at tap time by the click listeners, so
     * it must be set before a row is tapped; replacing it redirects taps on rows already bound.
     */
    public DashboardListener listener;

    public DashboardAdapter(Context context, ArrayList<Object> items, DashboardListener listener) {
        this.context = context;
        // A null list throws NullPointerException here; an empty one gives a feed with no rows.
        this.items.addAll (items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size ();
    }

    /**
     * Ad rows are recognised only by their runtime class, and type 8 ties them to
     * native_ad_layout.
     */
    @Override
    public int getItemViewType(int position)
    {
        // if it is ad
        if(items.get (position) instanceof LinearLayout)
            return 8;
        // else
        DashboardModel item = (DashboardModel)items.get (position);
        // Types 1, 2, 3, 6 and 7 have their own holder and binding; a type with no case, for
        // example 4, gets the top-trending holder from onCreateViewHolder and nothing bound.
        return item.getViewType ();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created first so an unmatched type still returns a holder rather than null; the chain
        // below replaces it for known types.
        RecyclerView.ViewHolder viewHolder = new TopTrendingViewHolder (LayoutInflater.from (context).inflate (R.layout.custom_top_trending_list_layout, parent, false));

        if (viewType == 1) {
            viewHolder = new FeaturedVideosViewHolder (LayoutInflater.from (context).inflate (R.layout.custom_featured_videos,parent, false));
        } else if (viewType == 2) {
            viewHolder = new FeatureViewHolder (LayoutInflater.from (context).inflate (R.layout.custom_feature_layout, parent, false));
        } else if (viewType == 3) {
            viewHolder = new NewsViewHolder (LayoutInflater.from (context).inflate (R.layout.custom_news, parent, false));
        } else if (viewType == 6) {
            viewHolder = new NewsViewHolder (LayoutInflater.from (context).inflate (R.layout.custom_news, parent, false));
        } else if (viewType == 7) {
            viewHolder = new TopTrendingViewHolder (LayoutInflater.from (context).inflate (R.layout.custom_top_trending_list_layout, parent, false));
        } else if (viewType == 8) {
            viewHolder = new TemplateViewHolder (LayoutInflater.from (context).inflate (R.layout.native_ad_layout, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Switching on the holder's own type keeps each case's cast in line with the holder class
        // onCreateViewHolder made for that type.
        int viewType = holder.getItemViewType ();
        switch(viewType)
        {
            case 1:
            {
                FeaturedVideosViewHolder _holder = (FeaturedVideosViewHolder)holder;
                DashboardModel item = (DashboardModel)items.get (position);

                _holder.featuredHeading.setText (item.getTopHeading ());

                ArrayList<Object> videoObjects = new ArrayList<> ();
                // Copied into an Object list because FeaturedVideosAdapter takes
                // ArrayList<Object>; a new nested adapter on every bind keeps a recycled row from
                // showing the previous row's videos.
                videoObjects.addAll (item.getFeaturedVideoList ());
                // With this adapter's listener, a tap on a nested video reaches onVideoClicked
                // through VideoClickAction, with 0 as the second argument and the video's position
                // in this row as the third.
                FeaturedVideosAdapter featuredVideosAdapter = new FeaturedVideosAdapter (context, videoObjects, listener);
                _holder.videoList.setAdapter (featuredVideosAdapter);

                // Kind 1 makes ViewAllClickListener call onFeaturedViewAllClicked.
                ClickActionManager.getInstance ().setClickListener (_holder.viewAllButton, true, new ViewAllClickListener(this, 1));

            }
            break;

            case 2:
            {
                final FeatureViewHolder _holder = (FeatureViewHolder)holder;
                DashboardModel item = (DashboardModel)items.get (position);

                _holder.featureTitle.setText (item.getOfferTitle ());
                _holder.featureDescription.setText (item.getOfferDescription ());
                _holder.featureImage.setImageResource (R.drawable.ic_add_free_icon);

                // set click event
                ClickActionManager.getInstance ().setClickListener (holder.itemView, true, new DashboardClickListener(this, item, 0));
            }
            break;

            case 3:
            {
                final NewsViewHolder _holder = (NewsViewHolder)holder;
                DashboardModel item = (DashboardModel)items.get (position);

                _holder.newsHeading.setText (item.getTopHeading ());
                // An empty heading hides the heading and its view-all button together;
                // getTopHeading must not return null or length() throws.
                _holder.newsHeading.setVisibility (item.getTopHeading ().length() > 0 ? TextView.VISIBLE : TextView.GONE);
                _holder.newsViewAllButton.setVisibility (item.getTopHeading ().length() > 0 ? TextView.VISIBLE : TextView.GONE);

                _holder.newsTitle.setText (item.getNewsTitle ());
                // Parsed as HTML so markup in the description shows as styled text instead of raw
                // tags.
                _holder.newsDescription.setText (Html.fromHtml (item.getNewsDescription (), Html.FROM_HTML_MODE_LEGACY));
                // Relative to the current time, so the text only changes when the row is rebound.
                _holder.newsTime.setText (item.getPublishedTimeFromNow (context));

                // An empty thumbnail string loads nothing and clears the recycled row's image.
                if(item.getImageThumbnail ().isEmpty () == false) {
                    Picasso.get ().load (item.getImageThumbnail ()).into (_holder.newsImage);
                } else {
                    Picasso.get ().cancelRequest (_holder.newsImage);
                    _holder.newsImage.setImageDrawable (null);
                }

                // set click event
                ClickActionManager.getInstance ().setClickListener (holder.itemView, true, new DashboardClickListener(this, item, 2));
                ClickActionManager.getInstance ().setClickListener (_holder.newsViewAllButton, true, new ViewAllClickListener(this, 3));
            }
            break;

            case 6:
            {
                final NewsViewHolder _holder = (NewsViewHolder)holder;
                DashboardModel item = (DashboardModel)items.get (position);

                _holder.newsHeading.setText (item.getTopHeading ());
                _holder.newsHeading.setVisibility (item.getTopHeading ().length() > 0 ? TextView.VISIBLE : TextView.GONE);
                _holder.newsViewAllButton.setVisibility (item.getTopHeading ().length() > 0 ? TextView.VISIBLE : TextView.GONE);

                // Story rows reuse the news holder and only read the story title and description;
                // heading, time and image work as in type 3.
                _holder.newsTitle.setText (item.getStoryTitle ());
                _holder.newsDescription.setText (Html.fromHtml (item.getStoryDescription (), Html.FROM_HTML_MODE_LEGACY));
                _holder.newsTime.setText (item.getPublishedTimeFromNow (context));

                if(item.getImageThumbnail ().isEmpty () == false) {
                    Picasso.get ().load (item.getImageThumbnail ()).into (_holder.newsImage);
                } else {
                    Picasso.get ().cancelRequest (_holder.newsImage);
                    _holder.newsImage.setImageDrawable (null);
                }

                // set click event
                ClickActionManager.getInstance ().setClickListener (holder.itemView, true, new DashboardClickListener(this, item, 1));
                // Kind 2 sends this button to onNewsViewAllClicked.
                ClickActionManager.getInstance ().setClickListener (_holder.newsViewAllButton, true, new ViewAllClickListener(this, 2));
            }
            break;

            case 7:
            {
                final TopTrendingViewHolder _holder = (TopTrendingViewHolder)holder;
                DashboardModel item = (DashboardModel)items.get (position);

                _holder.trendingHeading.setText (item.getTopHeading ());

                ArrayList<Object> seriesModels = item.getSeriesModelObjectArrayList();

                ArrayList<String> followingSeriesIdList = new ArrayList<> ();

                // Given a kind 0 ViewAllClickListener, whose onClickEnabled falls to its default
                // branch and calls onSeriesViewAllClicked.
                SeriesAdapter seriesAdapter = new SeriesAdapter (context, seriesModels, new ViewAllClickListener(this,0));
                _holder.trendingList.setAdapter(seriesAdapter);
                seriesAdapter.notifyDataSetChanged();
            }
            break;

            case 8:
            {
                final TemplateViewHolder _holder = (TemplateViewHolder)holder;
                // Nothing is read from the ad item; the holder only shows its blank placeholder.
                _holder.showBlankSpace ();
            }
            break;
        }
    }

    /**
     * Holder for type 7 and for unmatched types; the vertical layout manager is set once here, so
     * each bind only attaches a new SeriesAdapter, using the adapter's context reachable from this
     * non-static inner class.
     */
    public class TopTrendingViewHolder extends ViewHolder {

        public TextView trendingHeading;
        public NonScrollingRecyclerView trendingList;

        public TopTrendingViewHolder(View trendingListView) {
            super(trendingListView);
            trendingHeading = trendingListView.findViewById (R.id.CustomTopTrendingListLayout_tvTopHeading);
            trendingList = trendingListView.findViewById (R.id.CustomTopTrendingListLayout_rvList);
            trendingList.setHasFixedSize (true);

            LinearLayoutManager seriesListLayoutManager =new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            trendingList.setLayoutManager(seriesListLayoutManager);
        }
    }

    /**
     * Holder for type 1; the horizontal layout manager is set once, so binding only swaps the
     * nested adapter.
     */
    public class FeaturedVideosViewHolder extends ViewHolder {

        public TextView featuredHeading;
        public RecyclerView videoList;
        public TextView viewAllButton;

        public FeaturedVideosViewHolder(View featuredVideosView) {
            super(featuredVideosView);
            featuredHeading = featuredVideosView.findViewById (R.id.CustomFeaturedVideo_tvTopHeading);
            viewAllButton = featuredVideosView.findViewById (R.id.CustomFeaturedVideo_tvBtnViewAll);
            videoList = featuredVideosView.findViewById (R.id.CustomFeaturedVideo_rvList);
            videoList.setLayoutManager(new LinearLayoutManager(featuredVideosView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            videoList.setHasFixedSize (true);
        }
    }

    public class FeatureViewHolder extends ViewHolder {

        public TextView featureTitle;
        public TextView featureDescription;
        public ImageView featureImage;

        public FeatureViewHolder(View featureView) {
            super(featureView);
            featureTitle = featureView.findViewById (R.id.CustomFeatureView_tvTitle);
            featureDescription = featureView.findViewById (R.id.CustomFeatureView_tvDescription);
            featureImage = featureView.findViewById (R.id.CustomFeatureView_ivImageResources);
        }
    }

    /**
     * Shared by types 3 and 6; heading and view-all button are shown or hidden per row by the
     * heading text.
     */
    public class NewsViewHolder extends ViewHolder {

        public TextView newsHeading;
        public TextView newsTitle;
        public TextView newsDescription;
        public TextView newsTime;
        public TextView newsViewAllButton;
        public ImageView newsImage;

        public NewsViewHolder(View newsView) {
            super(newsView);
            newsHeading = newsView.findViewById (R.id.CustomNews_tvTopHeading);
            newsTitle = newsView.findViewById (R.id.CustomNews_tvTitle);
            newsDescription = newsView.findViewById (R.id.CustomNews_tvDescription);
            newsTime = newsView.findViewById (R.id.CustomNews_tvTime);
            newsViewAllButton = newsView.findViewById (R.id.CustomNews_tvBtnViewAll);
            newsImage = newsView.findViewById (R.id.CustomNews_ivImageResources);
        }
    }


    /**
     * Implemented by the dashboard host: onDashboardClicked comes from DashboardClickListener, the
     * view-all methods from ViewAllClickListener, and onVideoClicked from VideoClickAction.
     */
    public interface DashboardListener
    {
        void onFeaturedViewAllClicked ();
        void onVideoClicked (final VideoModel videoModel, int videoIndex, int videoResult);
        void onNewsViewAllClicked ();
        void onSeriesClicked (EntitySeriesModel model);
        void onSeriesViewAllClicked ();
        void onDashboardClicked (DashboardModel model);
    }
}
