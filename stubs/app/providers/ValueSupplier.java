// Stand-in for a firebase-components internal (Provider) that R8 merged into TaskRunner (kinds 4 and 5).
package app.providers;

public interface ValueSupplier {
    Object get();
}
