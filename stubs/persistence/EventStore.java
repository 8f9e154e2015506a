// Stand-in for a transport-runtime internal (SQLiteEventStore) that R8 merged into BoundAction (kinds 2-4): the event
// database, its size limits and the work run on a database or cursor (EventListener).
package persistence;

import android.database.sqlite.SQLiteDatabase;

import encoding.EncodingName;
import transport.FeedItem;
import transport.TransportEvent;

public abstract class EventStore {
    public static final EncodingName DEFAULT_ENCODING = new EncodingName("proto");

    public interface EventListener {
        Object run(Object database);
    }

    public interface Config {
        long maxDatabaseSize();

        int maxInlinePayloadSize();
    }

    public Config config;

    public abstract SQLiteDatabase getDb();

    public abstract Long findContextId(SQLiteDatabase db, FeedItem context);

    public abstract void persist(FeedItem context, TransportEvent event);
}
