/*
 * Wraps the app's default SharedPreferences, holding a ClDoradoStatus flag (false until set) and a
 * CTA_BG colour string ("#3B5999" until set). Setters use commit, so each write completes before
 * the method returns.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {

    private SharedPreferences prefs;

    public Session(Context cntx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(cntx);
    }

    public void setClDoradoStatus(boolean status) {
        prefs.edit().putBoolean("ClDoradoStatus", status).commit();
    }

    public boolean getClDoradoStatus() {
        return prefs.getBoolean("ClDoradoStatus", false);
    }

    public void setCTABg(String color){
        prefs.edit().putString("CTA_BG",color).commit();
    }

    public String getCTABg(){
        return prefs.getString("CTA_BG","#3B5999");
    }
}
