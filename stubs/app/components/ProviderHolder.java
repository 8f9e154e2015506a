// Stand-in for a firebase-components internal (OptionalProvider) that R8 merged into TaskRunner (kind 4): a supplier
// set once, and the handler waiting for it.
package app.components;

import app.deferred.PendingValue;
import app.providers.ValueSupplier;

public class ProviderHolder {
    public static final ValueSupplier UNSET = () -> null;

    public ValueSupplier supplier = UNSET;
    public PendingValue pending;
}
