// Stand-in for a transport-api internal (Encoding) that R8 merged into BoundAction (kinds 3-4): a payload's encoding.
package encoding;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        this.name = name;
    }
}
