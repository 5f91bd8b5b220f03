// Stand-in for Google Mobile Ads' VideoController: stand-in ads carry no video.
package com.google.android.gms.ads;

/**
 * hasVideoContent is fixed false and the callbacks are never called.
 */
public class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}
        public void onVideoPlay() {}
        public void onVideoPause() {}
        public void onVideoEnd() {}
        public void onVideoMute(boolean muted) {}
    }

    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }
    public boolean hasVideoContent() { return false; }
}
