// Stand-in for the IAB v3 helper's purchase.
package app.billing;

public class Purchase {
    private final String sku;

    public Purchase(String sku) { this.sku = sku; }

    public String getSku() { return sku; }
}
