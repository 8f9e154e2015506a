/*
 * Packs six small callback roles into one object, and each constructor fixes the kind (0–5) that
 * decides which role the instance plays. The constructor arguments are kept untyped in owner, data
 * and extra, and every method casts them back to the types one particular constructor stores. So a
 * method must only be called on an instance built by the matching constructor. onComplete opens
 * the match details screen, execute stores an event and then asks for scheduling, run either
 * writes one event into SQLite or turns query rows into PersistedEvents, and onClickEnabled
 * applies the language picked in a dialog.
 */
package app.dashboard;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.ActionCallback;
import core.BaseApplication;
import tasks.ClickEffect;
import locale.LocaleUtils;
import matches.MatchListDetailsCallback;
import persistence.EventStore;
import scheduling.EventSyncer;
import transport.EventRecord;
import app.ui.BaseActivity;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import com.melnofen.dream.app.Activity.UserModule.MatchDetails.MatchDetailsActivity;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Several small callbacks in one class; kind selects which one an instance stands for. */
public final class BoundAction
        implements ActionCallback, SynchronizationGuard.CriticalSection<Object>,
        EventStore.EventListener, ClickEffect.Observer {

    /**
     * Set once by the constructor to 0 through 5; onComplete only tests for 0 and run only tests
     * for 3, and every other value falls to their default branches.
     */
    public final int kind;
    /**
     * The object whose members the chosen branch reads: a callback, an EventSyncer, an EventStore
     * or an AlertDialog, depending on kind.
     */
    public final Object owner;
    /**
     * Second constructor argument, whose type depends on kind: a details model, a
     * TransportContext, an output List or a RadioButton.
     */
    public final Object data;
    /**
     * Third constructor argument: a match model, an event, a context or a language listener,
     * depending on kind.
     */
    public final Object extra;

    /**
     * Kind 0, built by MatchLoadCallback.onSuccess; onComplete starts the details activity from
     * that callback's dashboard fragment context.
     */
    public BoundAction(MatchLoadCallback callback,
                       EntityMatchDetailsModel model, EntityMatchModel matchModel) {
        this.kind = 0;
        this.owner = callback;
        this.data = model;
        this.extra = matchModel;
    }

    /**
     * Kind 1; same navigation as kind 0, but started from the context of the callback's activity.
     */
    public BoundAction(MatchListDetailsCallback activity,
                       EntityMatchDetailsModel model, EntityMatchModel matchModel) {
        this.kind = 1;
        this.owner = activity;
        this.data = model;
        this.extra = matchModel;
    }

    /**
     * Kind 2, meant for execute, which is the only method that uses an EventSyncer owner.
     */
    public BoundAction(EventSyncer destination,
                       TransportContext sourceContext, EventInternal event) {
        this.kind = 2;
        this.owner = destination;
        this.data = sourceContext;
        this.extra = event;
    }

    /**
     * Kind 3, meant for run, where the argument passed to run must be the SQLiteDatabase to write
     * into.
     */
    public BoundAction(EventStore store, TransportContext context, EventInternal event) {
        this.kind = 3;
        this.owner = store;
        this.data = context;
        this.extra = event;
    }

    /**
     * Kind 4, meant for run's default branch, where the argument must be a Cursor and results are
     * appended to out.
     */
    public BoundAction(EventStore store, List out, TransportContext context) {
        this.kind = 4;
        this.owner = store;
        this.data = out;
        this.extra = context;
    }

    /**
     * Kind 5, meant for onClickEnabled; the radio button's checked state decides the language.
     */
    public BoundAction(AlertDialog dialog, RadioButton rbEnglish,
                       BaseActivity.LanguageChangeListener listener) {
        this.kind = 5;
        this.owner = dialog;
        this.data = rbEnglish;
        this.extra = listener;
    }

    @Override
    public void onComplete() {
        // Handles kinds 0 and 1; every other kind takes the default branch and is cast as a
        // MatchListDetailsCallback.
        switch (kind) {
            case 0: {
                MatchLoadCallback me = (MatchLoadCallback) owner;
                EntityMatchDetailsModel model = (EntityMatchDetailsModel) data;
                EntityMatchModel matchModel = (EntityMatchModel) extra;
                // The extras are stored under the keys "matchDetailsModel" and "matchModel", so
                // MatchDetailsActivity must read those same keys.
                me.dashboardFragment.context.startActivity(new Intent(me.dashboardFragment.context, MatchDetailsActivity.class).putExtra("matchDetailsModel", model).putExtra("matchModel", matchModel));
                return;
            }
            default: {
                MatchListDetailsCallback me = (MatchListDetailsCallback) owner;
                EntityMatchDetailsModel model = (EntityMatchDetailsModel) data;
                EntityMatchModel matchModel = (EntityMatchModel) extra;
                me.activity.context.startActivity(new Intent(me.activity.context, MatchDetailsActivity.class).putExtra("matchDetailsModel", model).putExtra("matchModel", matchModel));
                return;
            }
        }
    }

    @Override
    public Object execute() {
        // The kind is not checked here, so only a kind 2 instance casts cleanly.
        EventSyncer me = (EventSyncer) owner;
        TransportContext sourceContext = (TransportContext) data;
        EventInternal event = (EventInternal) extra;
        // The event is persisted first, and only then is scheduling requested for the same
        // context; null is returned because there is no result.
        me.store.persist(sourceContext, event);
        me.scheduler.schedule(sourceContext, 1);
        return null;
    }

    @Override
    public Object run(Object database) {
        switch (kind) {
            default: {
                EventStore me = (EventStore) owner;
                List out = (List) data;
                TransportContext context = (TransportContext) extra;
                // Expected row layout: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4
                // encoding name, 5 inline payload, 6 code, 7 inline flag.
                Cursor cursor = (Cursor) database;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // A non-zero flag means the whole payload sits in column 5; zero means it has
                    // to be rebuilt from event_payloads.
                    boolean inline = cursor.getInt(7) != 0;
                    EventRecord.Builder builder = new EventRecord.Builder();
                    builder.metadata = new HashMap<String, String>();
                    builder.setTransportName(cursor.getString(1));
                    builder.setEventMillis(cursor.getLong(2));
                    builder.setUptimeMillis(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to EventStore.DEFAULT_ENCODING.
                        Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : Encoding.of(encodingName);
                        byte[] bytes = cursor.getBlob(5);
                        builder.setEncodedPayload(new EncodedPayload(encoding, bytes));
                    } else {
                        Encoding encoding;
                        String encodingName = cursor.getString(4);
                        encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : Encoding.of(encodingName);
                        // Large payloads are stored in ordered chunks; join them back together.
                        Cursor c = me.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList<byte[]> chunks = new ArrayList<byte[]>();
                            int total = 0;
                            // The first pass collects the chunks and adds up their lengths so the
                            // result array is sized exactly once. For chunks of 4, 4 and 2 bytes
                            // the total is 10, and the second pass copies them at offsets 0, 4 and
                            // 8.
                            while (c.moveToNext()) {
                                byte[] chunk = c.getBlob(0);
                                chunks.add(chunk);
                                total += chunk.length;
                            }
                            bytes = new byte[total];
                            int cursor2 = 0;
                            for (int i2 = 0; i2 < chunks.size(); ++i2) {
                                byte[] chunk = chunks.get(i2);
                                System.arraycopy(chunk, 0, bytes, cursor2, chunk.length);
                                cursor2 += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if a read throws; the outer cursor
                            // belongs to the caller and is left open.
                            c.close();
                        }
                        builder.setEncodedPayload(new EncodedPayload(encoding, bytes));
                    }
                    // Code is nullable; when the column is null, builder.code is left unset rather
                    // than given 0.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    EventInternal event = builder.build();
                    // Every PersistedEvent from this cursor shares the single context given to the
                    // constructor.
                    out.add(PersistedEvent.create(id, context, event));
                }
                // The result is delivered only through out; the return value carries nothing.
                return null;
            }
            case 3: {
                EventStore destination = (EventStore) owner;
                TransportContext sourceContext = (TransportContext) data;
                EventInternal event = (EventInternal) extra;
                // In this branch the argument is the writable database that all the inserts below
                // go through.
                SQLiteDatabase db = (SQLiteDatabase) database;
                // Refuse the write once the database has reached its size limit.
                long databaseSize = DatabaseUtils.longForQuery(destination.getDb(), "PRAGMA page_count", null) * DatabaseUtils.longForQuery(destination.getDb(), "PRAGMA page_size", null);
                // page_count × page_size, e.g. 1000 × 4096 = 4,096,000 bytes. At or above the limit
                // nothing is inserted.
                if (databaseSize >= destination.config.maxDatabaseSize()) {
                    // -1 tells the caller the event was not stored; no context, event, payload or
                    // metadata row is written.
                    return -1L;
                }
                long contextId = 0L;
                // An existing transport_contexts row is reused, so a context is inserted at most
                // once per lookup miss.
                Long existing = destination.findContextId(db, sourceContext);
                if (existing != null) {
                    contextId = existing;
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("backend_name", sourceContext.getBackendName());
                    cv.put("priority", PriorityMapping.toInt(sourceContext.getPriority()));
                    cv.put("next_request_ms", 0);
                    if (sourceContext.getExtras() != null) {
                        // Extras are stored as Base64 text, and the column is left out when there
                        // are none.
                        cv.put("extras", Base64.encodeToString(sourceContext.getExtras(), Base64.DEFAULT));
                    }
                    contextId = db.insert("transport_contexts", null, cv);
                }
                int maxInline = destination.config.maxInlinePayloadSize();
                byte[] bytes = event.getEncodedPayload().getBytes();
                // A payload exactly as long as the limit still counts as inline, since the test is
                // less than or equal.
                boolean inline = bytes.length <= maxInline;
                ContentValues cv = new ContentValues();
                cv.put("context_id", contextId);
                cv.put("transport_name", event.getTransportName());
                cv.put("timestamp_ms", event.getEventMillis());
                cv.put("uptime_ms", event.getUptimeMillis());
                cv.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
                cv.put("code", event.getCode());
                cv.put("num_attempts", 0);
                cv.put("inline", inline);
                // A non-inline event keeps an empty payload column; its bytes go to event_payloads
                // under the new event id.
                cv.put("payload", inline ? bytes : new byte[0]);
                long eventId = db.insert("events", null, cv);
                if (!inline) {
                    // Payloads above the inline limit are split across event_payloads rows.
                    int chunks = (int) Math.ceil((double) bytes.length / (double) maxInline);
                    for (int i2 = 1; i2 <= chunks; ++i2) {
                        // Math.min trims the last slice to the bytes that remain, so it may be
                        // shorter than maxInline.
                        byte[] slice = Arrays.copyOfRange(bytes, (i2 - 1) * maxInline, Math.min(i2 * maxInline, bytes.length));
                        ContentValues pcv = new ContentValues();
                        pcv.put("event_id", eventId);
                        pcv.put("sequence_num", i2);
                        pcv.put("bytes", slice);
                        db.insert("event_payloads", null, pcv);
                    }
                }
                // Each metadata entry becomes one event_metadata row tied to the new event id.
                for (Map.Entry<String, String> meta : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                    ContentValues mcv = new ContentValues();
                    mcv.put("event_id", eventId);
                    mcv.put("name", meta.getKey());
                    mcv.put("value", meta.getValue());
                    db.insert("event_metadata", null, mcv);
                }
                return eventId;
            }
        }
    }

    @Override
    public void onClickEnabled(View v) {
        AlertDialog me = (AlertDialog) owner;
        RadioButton rbEnglish = (RadioButton) data;
        BaseActivity.LanguageChangeListener listener = (BaseActivity.LanguageChangeListener) extra;
        // The dialog is dismissed before the locale change and the listener call.
        me.dismiss();
        // Both choices read the same isChecked state, so locale entry 0 always pairs with "en" and
        // entry 1 with "hi". This requires BaseApplication.locales to hold at least two entries.
        LocaleUtils.setLocale(BaseApplication.locales.get(rbEnglish.isChecked() ? 0 : 1));
        listener.onLanguageSelected(rbEnglish.isChecked() ? "en" : "hi");
    }
}
