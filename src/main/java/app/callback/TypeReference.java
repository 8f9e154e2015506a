package app.callback;

/**
 * Handle of the screen that sent a request; the request's listeners reach the screen through its
 * subclass.
 */
public abstract class TypeReference<T> {
}
