/*
 * Detail screen for a news item or a story passed as a Serializable intent extra, with a header
 * icon that toggles the text language between "en" and "hi". init reads the stored language code,
 * loads the banners, finds the views, reads "isTopStories" and then calls bindIntentData. Each
 * toggle flips languageCode and runs bindIntentData again, so the extras are re-read and every
 * text view is redrawn in the new language. Back presses go through an interstitial, and default
 * back navigation happens only via callSuperOnBackPressed.
 */
package com.melnofen.dream.app.Activity.UserModule;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.RestApi.NewsModel;
import com.melnofen.dream.app.Models.RestApi.StoryModel;
import com.melnofen.dream.app.R;
import com.squareup.picasso.Picasso;

import app.ui2.AdManager;
import callbacks.NewsDetailsAdListener;
import helpers.ClickActionManager;
import app.ui.BaseActivity;
import app.ui.DimensionUtils;

public class NewsDetailsActivity extends BaseActivity {
    public MaxAdView topAdView, bottomAdView;
    public ImageView backIcon;
    public TextView actionBarTitle;
    public ImageView thumbnailView;
    public TextView newsTitleView;
    public TextView creditView;
    public TextView timeView;
    public TextView descriptionView;
    /**
     * Both models start as empty instances, so they are never null before binding or when the
     * matching extra is absent.
     */
    public NewsModel newsModel = new NewsModel();
    public StoryModel storyModel = new StoryModel();
    /**
     * Language used by every localized getter during binding; it starts from the preferences and
     * changes only through the header toggle.
     */
    public String languageCode = "";
    /**
     * True only when the "isTopStories" extra is present and true; it makes bindIntentData treat
     * the screen as a story.
     */
    public boolean isTopStories;
    public ImageView languageIcon;

    // Gives the back-press callback access to the default back behaviour.
    public static void callSuperOnBackPressed(NewsDetailsActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void init() {
        languageCode = ApplicationClass.getPreferenceManager().getLanguageCode();

        //loads ADS
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.NewsDetails_adsContainerTop), new NewsDetailsAdListener(this,0));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.NewsDetails_adsContainerBottom), new NewsDetailsAdListener(this,1));

        //---Header-View---//
        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        actionBarTitle = findViewById(R.id.ActionBar_tvTitle);

        languageIcon = findViewById(R.id.ActionBar_ivRightIcon);
        languageIcon.setImageResource(R.drawable.ic_language_icon);
        languageIcon.setVisibility(View.VISIBLE);
        // Converts 5 dp and 10 dp to pixels for this screen's density; the right edge gets the
        // larger padding.
        int smallPadding = DimensionUtils.getInstance().dpToPx(5.0F, context);
        int largePadding = DimensionUtils.getInstance().dpToPx(10.0F, context);
        languageIcon.setPadding(smallPadding, smallPadding, largePadding, smallPadding);
        //---Header-View---//

        //---News-View---//
        thumbnailView = findViewById(R.id.NewsDetails_ivNewsIcon);
        newsTitleView = findViewById(R.id.NewsDetails_tvTitle);
        creditView = findViewById(R.id.NewsDetails_tvCreditBy);
        timeView = findViewById(R.id.NewsDetails_tvTime);
        descriptionView = findViewById(R.id.NewsDetails_tvDescription);
        //---News-View---//

        //receive intent
        isTopStories = getIntent().hasExtra("isTopStories") && getIntent().getBooleanExtra("isTopStories", false);

        // Must run last, after the views and isTopStories are set, because binding writes into
        // those views and branches on the flag.
        bindIntentData();
    }

    @Override
    public void setupViews() {
        setClickEvent(backIcon);
        // Unlike backIcon, languageIcon is not passed to setClickEvent. setScaledClickListener receives this
        // activity instead.
        ClickActionManager.getInstance().setScaledClickListener(languageIcon, false, 3.0f, this);
    }

    /**
     * Does not call super; the screen stays open until callSuperOnBackPressed runs.
     */
    @Override
    public void onBackPressed() {
        //loadAD
        AdManager.getInstance().showInterstitial(activity,true,new NewsDetailsAdListener(this,2));
    }

    /**
     * Precedence: with isTopStories set, the story path always runs, and an absent "storyModel"
     * extra gives an empty story. Otherwise "newsModel" wins over "storyModel". With neither extra
     * present, nothing is bound and the title stays as the layout left it.
     */
    public final void bindIntentData() {
        boolean hasNewsDetails = getIntent().hasExtra("newsModel");
        boolean hasStoryDetails = getIntent().hasExtra("storyModel");
        if (isTopStories){
            actionBarTitle.setText(context.getResources().getString(R.string.top_stories));
            storyModel = !getIntent().hasExtra("storyModel") ? new StoryModel() : (StoryModel) getIntent().getSerializableExtra("storyModel");
            bindStoryView();
        }else {
            if (hasNewsDetails) {
                actionBarTitle.setText(context.getResources().getString(R.string.news));
                newsModel = !getIntent().hasExtra("newsModel") ? new NewsModel() : (NewsModel) getIntent().getSerializableExtra("newsModel");
                // News has no credit line, so it is hidden here; bindStoryView shows it again.
                creditView.setVisibility(View.GONE);
                newsTitleView.setText(newsModel.getNewsTitle(languageCode));
                // The time is relative to now, so it is recomputed on every bind, including each
                // language toggle.
                timeView.setText(newsModel.getPublishedTimeFromNow(context));
                // Markup in the description is rendered rather than shown literally.
                descriptionView.setText(Html.fromHtml(newsModel.getNewsDescription(languageCode), Html.FROM_HTML_MODE_LEGACY));

                // An empty thumbnail URL skips Picasso, so the image view keeps whatever it
                // already shows.
                if (!newsModel.getImageThumbnail().isEmpty())
                    Picasso.get().load(newsModel.getImageThumbnail()).into(thumbnailView);
            }
            else if (hasStoryDetails){
                actionBarTitle.setText(context.getResources().getString(R.string.story));
                storyModel = !getIntent().hasExtra("storyModel") ? new StoryModel() : (StoryModel) getIntent().getSerializableExtra("storyModel");
                bindStoryView();
            }
        }

    }

    /**
     * Binds whatever storyModel the caller has just set, using the current languageCode for the
     * title, credits and description.
     */
    public final void bindStoryView() {
        newsTitleView.setText(storyModel.getStoryTitle(languageCode));
        creditView.setText(storyModel.getStoryCreditsBy(languageCode));
        creditView.setVisibility(View.VISIBLE);
        timeView.setText(storyModel.getPublishedTimeFromNow(context));

        // Same guard as the news path: a zero-length URL leaves the image untouched.
        if (storyModel.getImageThumbnail().length()>0)
            Picasso.get().load(storyModel.getImageThumbnail()).into(thumbnailView);

        descriptionView.setText(Html.fromHtml(storyModel.getStoryDescription(languageCode), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void onViewClicked(View view) {
        if (view == backIcon) {
            onBackPressed();
        } else if (view == languageIcon) {
            // Any code other than "en" (ignoring case) switches to "en". For example, "hi" becomes
            // "en", "EN" becomes "hi", and "mr" becomes "en". The new code lives only in this
            // field; nothing here writes it back to the preferences.
            languageCode = languageCode.equalsIgnoreCase("en")?"hi":"en";
            // Rebinding re-reads the extras and redraws every text view in the new language.
            bindIntentData();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public Context getActivityContext() {
        return NewsDetailsActivity.this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.NewsDetails_swipeRefreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing in this class assigns the ad views, hence the null checks.
        if (topAdView!=null)
            topAdView.destroy();

        if (bottomAdView!=null)
            bottomAdView.destroy();
    }

    /**
     * Private wrapper, because super.onBackPressed is reachable only from inside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
