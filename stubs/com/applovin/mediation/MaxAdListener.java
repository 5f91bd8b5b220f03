// Stand-in for the AppLovin MAX ad listener.
package com.applovin.mediation;

public interface MaxAdListener {
}
