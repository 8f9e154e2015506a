// Stand-in for the AppLovin MAX SDK's MaxAdFormat (used by the SDK internals that R8 merged into app/ads).
package com.applovin.mediation;

public class MaxAdFormat {
    private final String displayName;

    public MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
