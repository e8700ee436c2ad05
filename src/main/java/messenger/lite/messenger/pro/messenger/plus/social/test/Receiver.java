/*
 * On each broadcast it receives, builds a new Scheduler for the given context, keeps it in a field
 * and calls startAlarm.
 */
package messenger.lite.messenger.pro.messenger.plus.social.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {
    Scheduler scheduler;
    @Override
    public void onReceive(Context context, Intent intent) {
        scheduler = new Scheduler(context);
        scheduler.startAlarm();
    }
}
