// Stand-in for the StartApp SDK native ad details.
package com.startapp.sdk.ads.nativead;

public class NativeAdDetails {
    private final String title;
    private final String description;

    public NativeAdDetails(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
