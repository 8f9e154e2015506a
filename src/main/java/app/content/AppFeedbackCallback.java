package app.content;

import com.melnofen.dream.app.Models.RestApi.AppFeedback;
import app.network.ApiClient.ObjectResponseListener;
import app.callback.TypeReference;
import com.melnofen.dream.app.Activity.UserModule.ContactUsActivityCallback;

/**
 * Hides the contact screen's progress once the feedback is sent; the other events keep the
 * interface's default methods.
 */
public class AppFeedbackCallback implements ObjectResponseListener<AppFeedback> {
    public final TypeReference feedbackCallback;

    public AppFeedbackCallback(ContentRepository contentRepository, TypeReference feedbackCallback) {
        this.feedbackCallback=feedbackCallback;
    }

    @Override
    public void onSuccess(int requestLabel, Object data) {
        ((ContactUsActivityCallback) feedbackCallback).activity.hideProgress();
    }
}
