/*
 * Holds one shared INSTANCE; the constructor builds an ArrayList but does not keep it.
 */
package ads.config;

import java.util.ArrayList;

public class ProviderHolder {
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    public ProviderHolder() {
        new ArrayList<>();
    }
}
