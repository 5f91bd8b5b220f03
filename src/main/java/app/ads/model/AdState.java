package app.ads.model;

/**
 * Position in a provider waterfall: the index of the provider to try next.
 */
public class AdState {
    public int index;
}
