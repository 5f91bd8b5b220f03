// Stand-in for the AppLovin MAX reward type.
package com.applovin.mediation;

public interface MaxReward {
}
