/*
 * Builds and posts a high-importance big-picture notification from a title, a summary message and
 * an image, in three variants that differ only in what a tap opens: the app's SocialActivity
 * carrying the url and title, or an ACTION_VIEW intent for the url that any app handling that URI
 * can receive. Each method runs the same sequence: pick a random id, wrap the tap intent in a
 * one-shot PendingIntent, configure the builder, create the channel on Android 8.0 and later, then
 * notify. The methods are static and share no state, so they can be called in any order.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class PushNotification {

    /**
     * A tap opens SocialActivity; when url is null no extras are added, so the activity starts
     * with neither URL nor TITLE.
     */
    public static void sendPushNotification(Context context, String title, String message, Bitmap image, String url) {
        // nextInt(101) yields 0..100, so this is 1..101, and the +1 at notify makes the posted ids
        // 2..102. Posting with an id that is still on screen replaces that notification rather
        // than adding another.
        int notificationId = new Random().nextInt(101) + 1;
        Intent intent = new Intent(context, SocialActivity.class);
        if (url != null) {
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", title);
        }
        // CLEAR_TASK only takes effect together with NEW_TASK: any existing task for the target is
        // cleared and the opened activity becomes the root of a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The request code is the clock truncated to int, so each call normally gets its own
        // PendingIntent; with a repeated code FLAG_UPDATE_CURRENT would overwrite the extras of
        // the earlier matching pending intent. FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // Below Android 8.0 channel ids are ignored; on 8.0 and later setChannelId further down
        // replaces this resource id with messenger_general.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        // message goes only into the expanded view's summary text, and no separate content text is
        // set; image is the picture shown when the notification is expanded.
        style.bigPicture(image).setSummaryText(message);
        // setAutoCancel removes the notification once it is tapped. DEFAULT_ALL requests the
        // default sound, vibration and lights on versions that take these from the notification
        // rather than from the channel.
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.launcher)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(style);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 every notification must belong to a channel. Creating an existing
        // channel again is allowed, and an importance the user has since changed is kept.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("messenger_general", "General", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("General Notifications sent by the app");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId("messenger_general");
            notificationManager.notify(notificationId + 1, notificationBuilder.build());
        } else {
            notificationManager.notify(notificationId + 1, notificationBuilder.build());
        }
    }

    /**
     * Same steps as sendPushNotification, but a tap fires ACTION_VIEW for url. url is parsed
     * unconditionally, so this method has no separate path for a null url.
     */
    public static void sendStoreNotification(Context context, String title, String message, Bitmap image, String url) {
        int notificationId = new Random().nextInt(101) + 1;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(image).setSummaryText(message);
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.launcher)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(style);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("messenger_general", "General", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("General Notifications sent by the app");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId("messenger_general");
            notificationManager.notify(notificationId + 1, notificationBuilder.build());
        } else {
            notificationManager.notify(notificationId + 1, notificationBuilder.build());
        }
    }

    public static void sendBrowserNotification(Context context, String title, String message, Bitmap image, String url) {
        int notificationId = new Random().nextInt(101) + 1;
        // Setting the data after building the ACTION_VIEW intent gives the same intent as passing
        // the URI to the constructor, so this method behaves like sendStoreNotification.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(image).setSummaryText(message);
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.launcher)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(style);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("messenger_general", "General", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("General Notifications sent by the app");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId("messenger_general");
            notificationManager.notify(notificationId + 1, notificationBuilder.build());
        } else {
            notificationManager.notify(notificationId + 1, notificationBuilder.build());
        }
    }
}
