// Stand-in for a firebase-components internal (LazySet) that R8 merged into TaskRunner (kind 5): suppliers queued until
// the set's values exist, then their values.
package app.components;

import java.util.HashSet;
import java.util.Set;

import com.google.firebase.inject.Provider;

public class SetHolder {
    public Set<Object> values;
    public final Set<Provider> suppliers = new HashSet<>();
}
