// Stand-in for an androidx.core internal that R8 merged into app/fonts (FontsContractCompat.FontRequestCallback):
// the receiver of a font request's result.
package app.fonts;

public abstract class ResultHolder {
}
