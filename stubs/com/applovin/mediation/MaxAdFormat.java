// Stand-in for the AppLovin MAX SDK's MaxAdFormat (used by the SDK internals that R8 merged into app/ads).
package com.applovin.mediation;

public abstract class MaxAdFormat {
    public abstract String getDisplayName();
}
