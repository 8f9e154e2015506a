// Stand-in for a firebase-components internal (Deferred.DeferredHandler) that R8 merged into TaskRunner (kind 4).
package app.deferred;

import app.providers.ValueSupplier;

public interface PendingValue {
    void handle(ValueSupplier supplier);
}
