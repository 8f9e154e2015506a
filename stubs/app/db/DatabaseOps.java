// Stand-in for a transport-runtime internal (SynchronizationGuard) that R8 merged into VideoClickAction: the work run
// while the event store is locked.
package app.db;

public interface DatabaseOps {
    interface Listener {
        Object call();
    }
}
