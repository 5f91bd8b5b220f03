/*
 * Shared, stateless OnInitializationCompleteListener whose callback does nothing, usable wherever
 * an initialization listener is required but its result is not needed.
 */
package ads.nativead;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class OnInitListener implements OnInitializationCompleteListener {

    public static final OnInitListener INSTANCE = new OnInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
