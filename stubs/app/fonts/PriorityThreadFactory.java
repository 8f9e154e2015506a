// Stand-in for an androidx.core internal that R8 merged into app/fonts (RequestExecutor.DefaultThreadFactory): a
// ThreadFactory whose threads carry the given name and run at the given Process thread priority.
package app.fonts;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final String threadName;
    private final int priority;

    public PriorityThreadFactory(String threadName, int priority) {
        this.threadName = threadName;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        }, threadName);
    }
}
