package com.melnofen.dream.app.Activity.UserModule.MatchDetails;

import app.content.MatchRepository;

/**
 * Marks a series match request as coming from this match list, so MatchListCallback can write the
 * lists back onto it.
 */
public final class MatchListActivityCallback implements MatchRepository.ServiceMarker {
    public final MatchListActivity activity;

    public MatchListActivityCallback(MatchListActivity activity) {
        this.activity = activity;
    }
}
