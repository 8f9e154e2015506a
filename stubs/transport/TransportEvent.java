// Stand-in for a transport-runtime internal (EventInternal) that R8 merged into BoundAction (kinds 2-4): one event.
package transport;

import java.util.Map;

public abstract class TransportEvent {
    public abstract String getTransportName();

    public abstract Integer getCode();

    public abstract EventPayload getPayload();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract Map<String, String> getMetadata();
}
