// Stand-in for the IAB v3 helper's inventory: the SKUs the user owns.
package app.billing;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    private final Set<String> owned = new HashSet<>();

    public Inventory(Set<String> owned) { this.owned.addAll(owned); }

    public boolean hasPurchase(String sku) { return owned.contains(sku); }
}
