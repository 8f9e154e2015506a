// Stand-in for a transport-runtime internal (PersistedEvent) that R8 merged into BoundAction (kind 4): a stored event
// with its row id and context.
package persistence;

import transport.FeedItem;
import transport.TransportEvent;

public final class StoredEvent {
    public final long id;
    public final FeedItem context;
    public final TransportEvent event;

    public StoredEvent(long id, FeedItem context, TransportEvent event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
