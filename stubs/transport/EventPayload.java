// Stand-in for a transport-runtime internal (EncodedPayload) that R8 merged into BoundAction (kinds 3-4).
package transport;

import encoding.EncodingName;

public final class EventPayload {
    public final EncodingName encoding;
    public final byte[] bytes;

    public EventPayload(EncodingName encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
