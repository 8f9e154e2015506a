// Stand-in for a transport-runtime internal (PriorityMapping) that R8 merged into BoundAction (kind 3): a priority's
// stored number.
package mapping;

import transport.FeedItem;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static int toInt(FeedItem.Priority priority) {
        return priority.ordinal();
    }
}
