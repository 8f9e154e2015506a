// Stand-in for a transport-runtime internal (Uploader) that R8 merged into VideoClickAction: its work scheduler.
package app.controller;

import app.model.FeedItem;

public class FeedController {
    public interface Listener {
        void onItemSelected(FeedItem item, int attemptNumber);
    }

    public Listener listener;
}
