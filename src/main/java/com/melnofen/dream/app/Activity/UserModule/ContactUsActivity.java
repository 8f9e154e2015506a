/*
 * Contact screen that collects a free-text query and an email field, posts them as feedback, and
 * opens a mail-app chooser for the address shown on screen. BaseActivity drives it through init,
 * which loads the two banners and looks up the views, then setupViews, which registers the clicks
 * that arrive in onViewClicked. A submit first checks the query on the device. Only then does it
 * build an AppFeedback with the device id and hand the Call to ApiClient, with an error callback
 * and a success callback that share one type reference. Back presses go through an interstitial
 * rather than straight to the default back action.
 */
package com.melnofen.dream.app.Activity.UserModule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.melnofen.dream.app.Activity.ApplicationClass;
import com.melnofen.dream.app.Models.RestApi.AppFeedback;
import com.melnofen.dream.app.R;
import com.nijomeetech.core_android_framework.Models.DataModel;

import app.ui2.AdManager;
import callbacks.ContactUsAdListener;
import app.content.AppFeedbackCallback;
import app.content.ContactUsErrorCallback;
import app.content.ContentRepository;
import core.BaseApplication;
import retrofit2.Call;
import app.callback.TypeReference;
import app.network.ApiClient;
import app.ui.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    public MaxAdView topAdView, bottomAdView;
    public ImageView backIcon;
    public TextView titleView;
    public EditText queryInput, emailInput;
    public TextView companyEmailView;
    public Button submitButton;

    // Gives the back-press callback access to the default back behaviour.
    public static void callSuperOnBackPressed(ContactUsActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void init() {
        //loads ADS
        AdManager.getInstance().loadBanner(context, false, findViewById(R.id.ContactUs_adsContainerTop), new ContactUsAdListener(this,1));
        AdManager.getInstance().loadBanner(context, true, findViewById(R.id.ContactUs_adsContainerBottom), new ContactUsAdListener(this,2));

        backIcon = findViewById(R.id.ActionBar_ivLeftIcon);
        titleView = findViewById(R.id.ActionBar_tvTitle);
        // The right-hand action-bar icon is hidden because this screen gives it no action.
        findViewById(R.id.ActionBar_ivRightIcon).setVisibility(View.GONE);
        titleView.setText(context.getResources().getString(R.string.contact_us));
        companyEmailView = findViewById(R.id.ContactUs_tvCompEmail);
        queryInput = findViewById(R.id.ContactUs_etQuery);
        emailInput = findViewById(R.id.ContactUs_etEmail);
        submitButton = findViewById(R.id.ContactUs_btnSubmit);
    }

    @Override
    public void setupViews() {
        setClickEvent(backIcon);
        setClickEvent(companyEmailView);
        setClickEvent(submitButton);

        // Moving focus to the email field clears any error that a rejected submit left on the
        // query field.
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused){
                    queryInput.setError(null);
                }
            }
        });
    }

    /**
     * Does not call super, so the screen stays open here; the default back action runs only
     * through callSuperOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        //loadAD
        AdManager.getInstance().showInterstitial(activity,true,new ContactUsAdListener(this,0));
    }

    @Override
    public void onViewClicked(final View view) {
        if (view == backIcon) {
            onBackPressed();
        }  else if (view == companyEmailView) {
            // If the view is missing, the address falls back to empty; fromParts puts the address
            // in the scheme-specific part, and ACTION_SENDTO with a mailto Uri offers only apps
            // that handle mailto.
            String emailId = companyEmailView != null ? companyEmailView.getText().toString() : "";
            Uri uri = Uri.fromParts("mailto", emailId, null);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // An empty subject and body open the composer blank.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else if (view == submitButton) {
            // The query must have at least 8 characters after trimming. For example, "  hello  "
            // trims to 5 and is rejected, while "need help" (9) passes. The check runs before
            // showProgress, so rejected input never starts the spinner.
            if (getTextOrEmpty(queryInput).trim().length()<8){
                queryInput.setError(context.getResources().getString(R.string.valid_query_error_msg));
                queryInput.requestFocus();
                return;
            }
            //call webservice
            showProgress();
            ContentRepository contentRepository = ApplicationClass.getMainRepository();
            // The untrimmed query text is sent; trimming above is used only for the length check.
            AppFeedback appFeedback = new AppFeedback(
                    getTextOrEmpty(queryInput),
                    BaseApplication.getDeviceId(activity),
                    getTextOrEmpty(emailInput));
            TypeReference<AppFeedback> typeReference = new ContactUsActivityCallback(this) {
            };
            ApiClient apiClient = ApiClient.getInstance();
            Call<DataModel> feedbackCall = contentRepository.api.submitFeedback(appFeedback);
            // The same typeReference instance is passed to both the error and the success
            // callback.
            ContactUsErrorCallback errorCallback = new ContactUsErrorCallback(contentRepository, typeReference);
            AppFeedbackCallback feedbackCallback = new AppFeedbackCallback(contentRepository, typeReference);
            // Nothing in this method hides the progress shown above; the outcome reaches the
            // screen only through the two callbacks.
            apiClient.request(null, activity, feedbackCall, 11, errorCallback, feedbackCallback);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public Context getActivityContext() {
        return ContactUsActivity.this;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.ContactUs_swipeRefreshView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad views are null-checked because nothing in this class assigns them; each one
        // present is destroyed after the base teardown.
        if (topAdView!=null)
            topAdView.destroy();

        if (bottomAdView!=null)
            bottomAdView.destroy();
    }

    /**
     * super.onBackPressed can only be called from inside the class, so this wrapper is what the
     * static bridge reaches.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
