/*
 * Builds the dashboard's "More" screen and routes taps on its rows. bindViews looks up the action
 * bar views and menu rows into fields, hides the right icon and sets the title. initData then
 * registers every one of those fields with setClickEvent, so it relies on bindViews having
 * assigned them first. onViewClicked compares the clicked view by reference against each field.
 * Depending on the match it switches the dashboard tab, starts an activity, shares a banner image,
 * opens the language dialog, opens the store page, shows a message, or hands off to the preference
 * manager.
 */
package app.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.ui.BaseFragment;
import com.melnofen.dream.app.Activity.ApplicationClass;

import com.melnofen.dream.app.Activity.UserModule.ContactUsActivity;
import com.melnofen.dream.app.Activity.UserModule.Dashboard.DashboardActivity;
import com.melnofen.dream.app.Activity.UserModule.FAQActivity;
import com.melnofen.dream.app.Activity.UserModule.PrivacyPolicyActivity;
import com.melnofen.dream.app.Activity.UserModule.StoryListActivity;
import com.melnofen.dream.app.Activity.UserModule.VideoModule.FeaturedVideosListActivity;
import com.melnofen.dream.app.R;

import java.io.File;
import java.io.FileOutputStream;

public class DashboardMoreFragment extends BaseFragment {

    /**
     * The dashboard tab that LanguageSelectListener selects before restarting the app.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public static final int defaultTab = 0;

    /**
     * The action bar views; the left icon returns the dashboard to tab 0.
     */
    public ImageView leftIcon;
    public TextView titleView;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageView rightIcon;

    /**
     * Menu rows; each is assigned in bindViews and matched by reference in onViewClicked.
     */
    public LinearLayout predictionsLayout;
    public LinearLayout videosLayout;
    public LinearLayout storiesLayout;
    public LinearLayout tipsLayout;
    public LinearLayout faqLayout;
    public LinearLayout contactLayout;
    public LinearLayout privacyLayout;
    public LinearLayout languageLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout logoutLayout;

    @SuppressLint("SetTextI18n")
    @Override
    public void bindViews(View rootView, Bundle savedInstanceState) {

        leftIcon = rootView.findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = rootView.findViewById(R.id.ActionBar_tvTitle);
        rightIcon = rootView.findViewById(R.id.ActionBar_ivRightIcon);

        predictionsLayout = rootView.findViewById(R.id.DashboardMore_llPredictionMatches);
        videosLayout = rootView.findViewById(R.id.DashboardMore_llFeaturedVideos);
        storiesLayout = rootView.findViewById(R.id.DashboardMore_llFeaturedStory);
        tipsLayout = rootView.findViewById(R.id.DashboardMore_llTips);
        faqLayout = rootView.findViewById(R.id.DashboardMore_llFAQ);
        contactLayout = rootView.findViewById(R.id.DashboardMore_llContactUs);
        privacyLayout = rootView.findViewById(R.id.DashboardMore_llPrivacyPolicy);
        languageLayout = rootView.findViewById(R.id.DashboardMore_llChangeLanguage);
        shareLayout = rootView.findViewById(R.id.DashboardMore_llShare);
        rateLayout = rootView.findViewById(R.id.DashboardMore_llRateUs);
        feedbackLayout = rootView.findViewById(R.id.DashboardMore_llFeedback);
        logoutLayout = rootView.findViewById(R.id.DashboardMore_llLogout);

        // The right icon is given an image but kept hidden, so it shows nothing until it is made
        // visible again.
        rightIcon.setVisibility(View.GONE);
        rightIcon.setImageResource(R.drawable.ic_settings_white);

        // The title comes from resources, so it follows the active locale.
        titleView.setText(context.getResources().getString(R.string.more));
    }

    @Override
    public void initData() {
        // Every field passed here must already be non-null, which holds only after bindViews has
        // run.
        setClickEvent(leftIcon);
        setClickEvent(predictionsLayout);
        setClickEvent(videosLayout);
        setClickEvent(storiesLayout);
        setClickEvent(tipsLayout);
        setClickEvent(faqLayout);
        setClickEvent(contactLayout);
        setClickEvent(privacyLayout);
        setClickEvent(shareLayout);
        setClickEvent(languageLayout);
        setClickEvent(rateLayout);
        setClickEvent(feedbackLayout);
        setClickEvent(rightIcon);
        setClickEvent(logoutLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_more;
    }

    @Override
    public void onViewClicked(View view) {
        // The branches are tried in order and the first reference match wins.
        if (view == leftIcon) {
            ((DashboardActivity) context).selectTab(0);
        } else if (view == shareLayout) {
            // The share text joins the app_name resource with the store link.
            String shareBody = "Hello Dear Cricket Lovers,\n\nPlease download this great application " + activity.getResources().getString(R.string.app_name) + " to get accurate match prediction data and real time match updates with live score data and commentary on the go.\nhttps://play.google.com/store/apps/details?id=" + "com.melnofen.dream.app";

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.banner_image);
            try {
                // The banner is written to a fixed name in the external cache, so each share
                // overwrites the previous file.
                File file = new File(context.getExternalCacheDir(), File.separator + "banner.jpg");
                try (FileOutputStream fOut = new FileOutputStream(file)) {
                    // JPEG at quality 100; the try-with-resources closes the stream even if
                    // compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                }
                file.setReadable(true, false);
                final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority string must match a FileProvider declared in the manifest,
                // otherwise getUriForFile throws and the catch below reports it.
                Uri photoURI = FileProvider.getUriForFile(context, "com.melnofen.dream.app.provider", (file));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // Grants the receiving app read access to the content URI, without which it could
                // not open the image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/jpg");
                // A chooser lets the user pick the target app each time.
                context.startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {
                // A failure in writing or sharing shares nothing; the user is shown its message.
                e.printStackTrace();
                showMessage(e.getLocalizedMessage());
            }

        } else if (view == leftIcon) {
            ((DashboardActivity) context).selectTab(0);
        } else if (view == predictionsLayout) {
            ((DashboardActivity) context).selectTab(1);
        } else if (view == videosLayout) {
            // Videos and stories are started through the fragment, while the rows below start
            // activities through the context.
            startActivity(new Intent(context, FeaturedVideosListActivity.class));
        } else if (view == storiesLayout) {
            startActivity(new Intent(context, StoryListActivity.class));
        } else if (view == tipsLayout) {
            // The tips row opens the same FAQActivity as the FAQ row, but with isTips set to true.
            context.startActivity(new Intent(context, FAQActivity.class).putExtra("isTips", true));
        } else if (view == faqLayout) {
            context.startActivity(new Intent(context, FAQActivity.class));
        } else if (view == contactLayout) {
            context.startActivity(new Intent(context, ContactUsActivity.class));
        } else if (view == privacyLayout) {
            context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
        } else if (view == languageLayout) {
            ((DashboardActivity) context).showLanguageDialog(new LanguageSelectListener(this));
        } else if (view == rateLayout) {
            // The context is assumed to be the DashboardActivity that hosts this fragment.
            Activity host = (DashboardActivity) context;
            // Open the store app, falling back to the web page when it is not installed.
            try {
                // The market: URI opens the store app directly. When no activity handles it, the
                // ActivityNotFoundException falls through to the web address below.
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.melnofen.dream.app")));
            } catch (ActivityNotFoundException e) {
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.melnofen.dream.app")));
            }
        } else if (view == feedbackLayout) {
            // The feedback row only shows a message and opens nothing.
            showMessage(context.getResources().getString(R.string.feature_under_implementation));
        } else if (view == logoutLayout) {
            // Logout makes the same handleRequestFailure call that CategoryLoadCallback.onRetry
            // makes.
            ApplicationClass.getPreferenceManager().handleRequestFailure(activity);
        }

    }
}
