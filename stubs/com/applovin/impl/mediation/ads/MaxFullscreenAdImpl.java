// Stand-in for an AppLovin MAX SDK internal (com.applovin.impl.mediation.ads.MaxFullscreenAdImpl) that the
// R8-merged app/ads classes read: the full-screen ad's log tag, format and ad unit id.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAdFormat;

public class MaxFullscreenAdImpl {
    public String tag;
    public MaxAdFormat adFormat;
    public String adUnitId;
}
