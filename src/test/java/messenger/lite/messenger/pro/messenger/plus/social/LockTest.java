/*
 * Robolectric tests of the pass code flow, which is kept in the fb preferences under PASSSET (1
 * while a code is on) and PASS (the code). They start the lock and settings screens through the
 * Screens helpers and enter digits with type. They then check the toast, the saved keys and which
 * screen was started next, or that no screen was started after a wrong code.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.fb;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.next;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.nextScreen;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.start;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.tap;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The lock gate and the pass code settings. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static void saveCode(String code) {
        // commit writes synchronously, so the screen started next already sees the code.
        fb().edit().putInt("PASSSET", 1).putString("PASS", code).commit();
    }

    @Test
    public void withoutCodeTheGateLetsThrough() {
        // With no code saved, the gate opens the hub at once, or the settings screen when FROM is
        // 1.
        assertEquals(".MiddleActivity", nextScreen(start(BlurLockActivity.class)));
        assertEquals(".PassCodeActivity", nextScreen(start(BlurLockActivity.class, new Intent().putExtra("FROM", 1))));
    }

    @Test
    public void savedCodeIsAskedFor() {
        saveCode("2580");
        BlurLockActivity lock = start(BlurLockActivity.class);
        // Nothing is started until the right code is typed; a wrong code only shows a toast.
        assertNull(next(lock));
        type(lock, "1111");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertNull(next(lock));
        type(lock, "2580");
        assertEquals(".MiddleActivity", nextScreen(lock));
    }

    @Test
    public void enablingLeadsThroughCreateAndConfirmToASavedCode() {
        PassCodeActivity settings = start(PassCodeActivity.class);
        tap(settings.findViewById(R.id.enable_passcode));
        Intent create = next(settings);
        assertEquals(CreatePassCodeActivity.class.getName(), create.getComponent().getClassName());

        CreatePassCodeActivity createScreen = start(CreatePassCodeActivity.class, create);
        type(createScreen, "4321");
        Intent confirm = next(createScreen);
        // The first entry travels as the CONFIRM extra and is saved only once the second entry
        // matches it.
        assertEquals("4321", confirm.getStringExtra("CONFIRM"));

        ConfirmPassCodeActivity confirmScreen = start(ConfirmPassCodeActivity.class, confirm);
        type(confirmScreen, "4320");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertFalse(fb().contains("PASS"));
        type(confirmScreen, "4321");
        assertEquals("4321", fb().getString("PASS", null));
        assertEquals(1, fb().getInt("PASSSET", 0));
        assertEquals(".PassCodeActivity", nextScreen(confirmScreen));
    }

    @Test
    public void closingTheAdDoesNotLoadAnother() {
        ActivityController<PassCodeActivity> settings = Robolectric.buildActivity(PassCodeActivity.class).setup();
        // setup runs the screen through create, start and resume, so its ad field is already
        // filled.
        InterstitialAd ad = settings.get().interstitialAd;
        // the ad's window closes over the screen
        settings.pause().resume();
        // Pausing and resuming must keep the same interstitial object, so no new ad is created on
        // return.
        assertSame(ad, settings.get().interstitialAd);
    }

    @Test
    public void disablingClearsPassSet() {
        saveCode("1234");
        PassCodeActivity settings = start(PassCodeActivity.class);
        Switch passcodeSwitch = settings.findViewById(R.id.passcode_switch);
        assertTrue(passcodeSwitch.isChecked());
        tap(settings.findViewById(R.id.enable_passcode));
        // One tap on enable_passcode while a code is set turns the switch off and writes PASSSET
        // 0.
        assertFalse(passcodeSwitch.isChecked());
        assertEquals(0, fb().getInt("PASSSET", 1));
    }

    @Test
    public void changingAsksForTheCurrentCodeFirst() {
        saveCode("1234");
        PassCodeActivity settings = start(PassCodeActivity.class);
        // Change first asks for the current code; only after 1234 is entered does it go on to
        // creating a new one.
        tap(settings.findViewById(R.id.change_passcode));
        ChangePassCodeActivity change = start(ChangePassCodeActivity.class, next(settings));
        type(change, "9999");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertNull(next(change));
        type(change, "1234");
        assertEquals(".CreatePassCodeActivity", nextScreen(change));
    }
}
