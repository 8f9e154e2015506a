// Stand-in for a transport-runtime internal (TransportContext) that R8 merged into BoundAction (kinds 2-4): where
// events go (backend, priority, extras).
package transport;

public abstract class FeedItem {
    public enum Priority {
    }

    public abstract String getBackendName();

    public abstract Priority getPriority();

    public abstract byte[] getExtras();
}
