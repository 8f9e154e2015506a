package com.melnofen.dream.app.Activity.UserModule;

import com.melnofen.dream.app.Models.RestApi.AppFeedback;

import app.callback.TypeReference;

/**
 * Handle of the contact screen given to the feedback request's listeners.
 */
public class ContactUsActivityCallback extends TypeReference<AppFeedback> {
    public final ContactUsActivity activity;

    public ContactUsActivityCallback(ContactUsActivity activity) {
        this.activity = activity;
    }
}
