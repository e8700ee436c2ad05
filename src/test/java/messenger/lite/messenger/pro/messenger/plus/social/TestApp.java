package messenger.lite.messenger.pro.messenger.plus.social;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.ads.MobileAdsInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The host's part: Robolectric creates no manifest provider before Application.onCreate, so this
 * does what the device does first, then App's own onCreate runs whole.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, getPackageName() + ".FacebookInitProvider");
        Robolectric.setupContentProvider(MobileAdsInitProvider.class, getPackageName() + ".mobileadsinitprovider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }
}
