// Stand-in for a library internal that R8 merged into ActionRunnable (case 12): work handed to its own executor.
package app.tasks;

import java.util.concurrent.Executor;

public class DeferredTask {
    public final Executor executor;
    public final Runnable work;

    public DeferredTask(Executor executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }
}
