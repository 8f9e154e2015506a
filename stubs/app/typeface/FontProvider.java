// Stand-in for an androidx.core internal that R8 merged into app/fonts (TypefaceCompat): familyCache builds a
// Typeface from a provider's fonts; CallbackAdapter hands a font result on to a FontCallback.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import app.fonts.FontFile;
import app.fonts.ResultHolder;
import app.resources.FontCallbacks;

public class FontProvider {
    public static final FontProvider familyCache = new FontProvider();

    public Typeface getTypeface(Context context, CancellationSignal cancellationSignal, FontFile[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        return TypefaceCompat.createFromFontInfo(context, cancellationSignal, infos, style);
    }

    public static class CallbackAdapter extends ResultHolder {
        public FontCallbacks.FontCallback fontCallback;
    }
}
