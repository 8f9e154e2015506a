// Stand-in for a firebase-components internal (OptionalProvider) that R8 merged into TaskRunner (kind 4): a supplier
// set once, and the handler waiting for it.
package app.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class ProviderHolder {
    public static final Provider UNSET = () -> null;

    public Provider supplier = UNSET;
    public Deferred.DeferredHandler pending;
}
