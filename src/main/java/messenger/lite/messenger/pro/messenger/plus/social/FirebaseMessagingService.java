/*
 * Turns incoming Firebase Cloud Messaging data messages into device notifications. It reads title,
 * content, type, image and url from the data map and downloads the image over HTTP on the handling
 * thread. It then passes all five values to one PushNotification sender, chosen by the type
 * letter. A notification is posted only when the image decodes to a bitmap and a type is present;
 * otherwise the message is just logged.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i("kunwar","Notification Message image: "+remoteMessage.getData().get("image"));
        Log.i("kunwar","Notification Message url: "+remoteMessage.getData().get("url"));
        Log.i("kunwar","Notification Message type: "+remoteMessage.getData().get("type"));
        Log.i("kunwar","Notification Message title: "+remoteMessage.getData().get("title"));
        Log.i("kunwar","Notification Message content: "+remoteMessage.getData().get("content"));

        // Messages whose data map is empty skip all handling, including the image download.
        if (remoteMessage.getData().size() > 0) {
            String title = remoteMessage.getData().get("title");
            String content = remoteMessage.getData().get("content");
            String type = remoteMessage.getData().get("type");
            String image = remoteMessage.getData().get("image");
            String url = remoteMessage.getData().get("url");

            Bitmap bitmap = null;
            // Any failure here, such as a null or malformed image URL, a network error or an
            // unreadable stream, is caught and leaves bitmap null, which suppresses the
            // notification below.
            try {
                URL bitmapUrl = new URL(image);
                HttpURLConnection connection = (HttpURLConnection) bitmapUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image, which also
                // ends handling.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (Exception e) {
                Log.d("kunwar","" + e.getMessage());
            }
            Log.d("kunwar","BIT"+bitmap);
            Log.d("kunwar","BIT"+type);

            if (bitmap != null && type != null) {

                // Matching ignores case, so "l" and "L" take the same path; a type other than L, P
                // or B posts nothing.
                if (type.equalsIgnoreCase("L")) {
                    PushNotification.sendPushNotification(FirebaseMessagingService.this, title, content, bitmap, url);
                } else if (type.equalsIgnoreCase("P")) {
                    PushNotification.sendStoreNotification(FirebaseMessagingService.this, title, content, bitmap, url);
                } else if (type.equalsIgnoreCase("B")) {
                    PushNotification.sendBrowserNotification(FirebaseMessagingService.this, title, content, bitmap, url);
                }
            }
        }
    }
}
