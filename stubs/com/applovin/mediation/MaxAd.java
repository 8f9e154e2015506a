// Stand-in for the AppLovin MAX SDK's MaxAd: the ad that was loaded.
package com.applovin.mediation;

public interface MaxAd {
}
