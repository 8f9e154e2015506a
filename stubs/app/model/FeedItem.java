// Stand-in for a transport-runtime internal (TransportContext) that R8 merged into VideoClickAction.
package app.model;

public abstract class FeedItem {
}
