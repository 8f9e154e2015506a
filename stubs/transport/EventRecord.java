// Stand-in for a transport-runtime internal (AutoValue_EventInternal and its Builder, both package-private) that R8
// merged into BoundAction (kind 4): an event rebuilt from its stored row.
package transport;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.Map;

/**
 * Serves each EventInternal getter from the Builder it was built from, which it keeps rather than
 * copies, so later setter calls change the built event; build throws unless name, payload and
 * metadata are set, while unset times read zero.
 */
public final class EventRecord extends EventInternal {
    private final Builder values;

    private EventRecord(Builder values) {
        this.values = values;
    }

    @Override
    public String getTransportName() {
        return values.transportName;
    }

    @Override
    public Integer getCode() {
        return values.code;
    }

    @Override
    public EncodedPayload getEncodedPayload() {
        return values.payload;
    }

    @Override
    public long getEventMillis() {
        return values.eventMillis;
    }

    @Override
    public long getUptimeMillis() {
        return values.uptimeMillis;
    }

    @Override
    protected Map<String, String> getAutoMetadata() {
        return values.metadata;
    }

    public static final class Builder {
        public Map<String, String> metadata;
        public Integer code;
        private String transportName;
        private EncodedPayload payload;
        private long eventMillis;
        private long uptimeMillis;

        public Builder setTransportName(String transportName) {
            this.transportName = transportName;
            return this;
        }

        public Builder setEventMillis(long eventMillis) {
            this.eventMillis = eventMillis;
            return this;
        }

        public Builder setUptimeMillis(long uptimeMillis) {
            this.uptimeMillis = uptimeMillis;
            return this;
        }

        public Builder setEncodedPayload(EncodedPayload payload) {
            this.payload = payload;
            return this;
        }

        public EventRecord build() {
            if (transportName == null || payload == null || metadata == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new EventRecord(this);
        }
    }
}
