// Stand-in for an androidx.core internal that R8 merged into app/fonts (TypefaceCompat): familyCache builds a
// Typeface from a provider's fonts; CallbackAdapter hands a font result on to a FontCallback.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public class FontProvider {
    public static final FontProvider familyCache = new FontProvider();

    public Typeface getTypeface(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    public static class CallbackAdapter extends FontsContractCompat.FontRequestCallback {
        public ResourcesCompat.FontCallback fontCallback;
    }
}
