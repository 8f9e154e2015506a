// Stand-in for an androidx.core internal that R8 merged into app/fonts (FontsContractCompat.FontFamilyResult): a font
// provider's status code and fonts.
package app.fonts;

public class FontFamilyResult {
    public final int statusCode;
    public final FontFile[] fonts;

    public FontFamilyResult(int statusCode, FontFile[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
