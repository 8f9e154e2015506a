// Stand-in for an androidx.core internal that R8 merged into app/fonts (FontProvider.getFontFamilyResult): asks the
// font provider through androidx.core's public FontsContractCompat.fetchFonts.
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public final class FontFamilyResolver {
    private FontFamilyResolver() {
    }

    public static FontFamilyResult resolveFamily(Context context, FontRequest request, CancellationSignal cancellationSignal)
            throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, cancellationSignal, request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        FontFile[] fonts = new FontFile[infos == null ? 0 : infos.length];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = new FontFile(infos[i]);
        }
        return new FontFamilyResult(result.getStatusCode(), fonts);
    }
}
