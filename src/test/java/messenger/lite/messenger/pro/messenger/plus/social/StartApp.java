package messenger.lite.messenger.pro.messenger.plus.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (not part of the test run): runs the app under Robolectric as a phone would. App is
 * created, SplashActivity (or -Dscreen=NAME, with -Durl=URL as its URL extra) is launched, and each
 * screen the app asks for is started in turn, printing its class and the texts it shows.
 * mvn test -Dtest=StartApp [-Dscreen=MainActivity -Durl=https://m.facebook.com/groups/]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen", "SplashActivity");
        Intent intent = new Intent().setClassName(Screens.app(), getClass().getPackage().getName() + "." + screen);
        if (System.getProperty("url") != null) {
            intent.putExtra("URL", System.getProperty("url"));
        }
        for (int step = 0; step < 10 && intent != null; step++) {
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(Screens.app().getPackageName())) {
                System.out.println("== leaves the app: " + intent);
                return;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // the splash waits for the ads SDK, which answers after about a minute here
            intent = waitForNext(activity, activity instanceof SplashActivity ? 90 : 3);
        }
    }

    private static Intent waitForNext(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals("org.robolectric.permissioncontroller")) {
                System.out.println("   (asks for permissions)");
            } else if (next != null) {
                return next;
            }
            Thread.sleep(500);
        }
        System.out.println("   (waits for the user)");
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
