// Stand-in for an androidx.core internal that R8 merged into app/fonts: one font of a provider's answer
// (FontsContractCompat.FontInfo) with its result code.
package app.fonts;

import androidx.core.provider.FontsContractCompat;

public class FontFile {
    public final FontsContractCompat.FontInfo info;
    public final int resultCode;

    public FontFile(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.resultCode = info.getResultCode();
    }
}
