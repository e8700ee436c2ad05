package messenger.lite.messenger.pro.messenger.plus.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        a.interstitialAd.getAdListener().onAdFailedToLoad(3);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        SecondActivity s = Robolectric.buildActivity(SecondActivity.class, next).setup().get();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        MiddleActivity mid = Robolectric.buildActivity(MiddleActivity.class).setup().get();
        Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        Robolectric.buildActivity(VideosActivity.class).setup().get();
        Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        Robolectric.buildActivity(SocialActivity.class, new Intent().putExtra("URL", "https://x.com").putExtra("TITLE", "X")).setup().get();
        Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("URL", "https://x.com").putExtra("TITLE", "X")).setup().get();
        Robolectric.buildActivity(BlurLockActivity.class).setup().get();
        Robolectric.buildActivity(CreatePassCodeActivity.class).setup().get();
        m.tabLayout.getTabAt(1).select();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        new RateDialog(m).show();
    }
}
