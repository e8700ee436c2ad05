package messenger.lite.messenger.pro.messenger.plus.social.test;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Arms the alarm whose broadcast reaches Receiver. The interval and the repeat flag are kept in
 * preferences, so the Scheduler that Receiver builds on each alarm sees them and arms the next.
 */
public class Scheduler {

    private final Context context;
    private final SharedPreferences prefs;

    public Scheduler(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("scheduler", Context.MODE_PRIVATE);
    }

    public void schedule(long intervalMillis, boolean repeat) {
        prefs.edit().putLong("intervalMillis", intervalMillis).putBoolean("repeat", repeat).commit();
        arm(intervalMillis);
    }

    /**
     * Arms the next alarm while repeat is on.
     */
    public void startAlarm() {
        if (prefs.getBoolean("repeat", false)) {
            arm(prefs.getLong("intervalMillis", 0));
        }
    }

    private void arm(long intervalMillis) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, Receiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMillis, pendingIntent);
    }
}
