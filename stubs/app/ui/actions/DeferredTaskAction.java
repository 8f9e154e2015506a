// Stand-in for a library internal that R8 merged into ActionRunnable (case 12): runs a DeferredTask's work.
package app.ui.actions;

import app.tasks.DeferredTask;

public class DeferredTaskAction implements Runnable {
    public final DeferredTask task;

    public DeferredTaskAction(DeferredTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.work.run();
    }
}
