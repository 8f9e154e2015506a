// Stand-in for a library internal that R8 merged into app/tasks/CallbackRunnable: the action it runs.
package app.tasks;

public interface TaskAction {
    void execute();
}
