// Stand-in for a transport-runtime internal (DefaultScheduler) that R8 merged into BoundAction (kind 2): stores an
// event, then has its context uploaded. Its event store and work scheduler are private fields in the real class.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class EventSyncer {
    public EventStore store;
    public WorkScheduler scheduler;
}
