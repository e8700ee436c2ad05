/*
 * Feeds push messages to the app's messaging service and reads what the shadow NotificationManager
 * has posted. Before each test a local HttpServer is started on a free port to serve a PNG, and
 * its URL is passed as the message's image; after each test the server is stopped. Each test
 * builds a message of one type and checks the intent that the posted notification's content intent
 * wraps. A missing image must lead to no notification at all.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Push messages: the image comes from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private HttpServer server;
    private String image;

    @Before
    public void imageServer() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/launcher.png"));
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.png", exchange -> {
            // The declared length matches the bytes written, and close ends the exchange so the
            // client's read finishes.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // The chosen port is only known after binding, so the URL is built from the server's
        // address.
        image = "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static List<Notification> receive(String type, String image) {
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Hello").addData("content", "World").addData("type", type)
                .addData("image", image).addData("url", "https://example.org/" + type).build();
        // setupService creates the service and calls onCreate. The notifications are read right
        // after, so the test relies on posting finishing before onMessageReceived returns.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(message);
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        // getSavedIntent returns the intent wrapped by the notification's PendingIntent.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void typeLOpensTheSocialPage() {
        List<Notification> posted = receive("L", image);
        assertEquals(1, posted.size());
        Intent intent = opens(posted.get(0));
        assertEquals(SocialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.org/L", intent.getStringExtra("URL"));
        assertEquals("Hello", intent.getStringExtra("TITLE"));
    }

    @Test
    public void typesPAndBOpenTheUrl() {
        for (String type : new String[]{"P", "B"}) {
            List<Notification> posted = receive(type, image);
            assertEquals(1, posted.size());
            assertEquals(Intent.ACTION_VIEW, opens(posted.get(0)).getAction());
            assertEquals("https://example.org/" + type, opens(posted.get(0)).getDataString());
            // Clearing the notifications after each type keeps the next round's size check at
            // exactly 1.
            app().getSystemService(NotificationManager.class).cancelAll();
        }
    }

    @Test
    public void imageThatCannotBeFetchedPostsNothing() {
        // Nothing is expected to listen on port 1, so the fetch fails and nothing is posted.
        assertEquals(0, receive("L", "http://127.0.0.1:1/missing.png").size());
    }
}
