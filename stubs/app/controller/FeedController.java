// Stand-in for a transport-runtime internal (Uploader) that R8 merged into VideoClickAction: its work scheduler (a
// private field in the real class).
package app.controller;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public class FeedController {
    public WorkScheduler listener;
}
