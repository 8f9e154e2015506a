// Stand-in for an androidx.core internal that R8 merged into app/fonts (androidx.core.util.Consumer): a waiting
// receiver of a font result.
package app.util;

public interface CallbackWrapper<T> {
}
