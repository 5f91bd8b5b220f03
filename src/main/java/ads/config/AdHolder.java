/*
 * Holds one shared INSTANCE; the constructor builds an ArrayList but does not keep it.
 */
package ads.config;

import java.util.ArrayList;

public class AdHolder {
    public static final AdHolder INSTANCE = new AdHolder();

    public AdHolder() {
        new ArrayList<>();
    }
}
