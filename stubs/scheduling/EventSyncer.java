// Stand-in for a transport-runtime internal (DefaultScheduler) that R8 merged into BoundAction (kind 2): stores an
// event, then has its context uploaded.
package scheduling;

import persistence.EventStore;
import transport.FeedItem;

public class EventSyncer {
    public interface Scheduler {
        void schedule(FeedItem context, int attemptNumber);
    }

    public EventStore store;
    public Scheduler scheduler;
}
