// Stand-in for an androidx.core internal that R8 merged into app/fonts (FontRequestWorker's CallbackWithHandler):
// the handler side that posts a font result; app/fonts only passes it along.
package app.fonts;

public abstract class FontCallbackHandler {
}
