// Stand-in for the AppLovin MAX ad type.
package com.applovin.mediation;

public interface MaxAd {
}
