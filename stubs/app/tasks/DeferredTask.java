// Stand-in for a library internal that R8 merged into ActionRunnable (case 12): work handed to its own executor.
package app.tasks;

import java.util.concurrent.Executor;

public class DeferredTask {
    public Executor executor;
    public Runnable work;
}
