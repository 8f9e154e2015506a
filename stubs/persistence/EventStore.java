// Stand-in for a transport-runtime internal (SQLiteEventStore) that R8 merged into BoundAction (kinds 3-4): the event
// database, its size limits and the work run on a database or cursor (EventListener); the members read here are
// private or package-private in the real class.
package persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class EventStore {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    public interface EventListener {
        Object run(Object database);
    }

    public interface Config {
        long maxDatabaseSize();

        int maxInlinePayloadSize();
    }

    public Config config;

    public abstract SQLiteDatabase getDb();

    public abstract Long findContextId(SQLiteDatabase db, TransportContext context);
}
