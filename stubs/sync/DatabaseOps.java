// Stand-in for a transport-runtime internal (SynchronizationGuard) that R8 merged into BoundAction (kind 2): the work
// run while the event store is locked.
package sync;

public interface DatabaseOps {
    interface Listener {
        Object persistAndNotify();
    }
}
