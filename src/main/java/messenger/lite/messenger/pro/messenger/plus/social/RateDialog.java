/*
 * Dialog whose rate method reads the rating bar and either records a full rating and sends the
 * user to the store or only shows a toast. Both rate and later finish by dismissing the dialog.
 * The "rated" flag is written to the "fb" preferences before the store is opened, so it is kept
 * even if no store screen starts.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The rate dialog on the dialog_rate layout: five stars saves "rated" and opens the store page,
 * fewer thanks the user; "later" only closes it.
 */
public class RateDialog extends Dialog {

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    private final Activity activity;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        ButterKnife.bind(this);
    }

    void rate() {
        // getRating returns a float, so 4.5 and below take the else branch and only a full 5.0
        // passes.
        if (ratingBar.getRating() >= 5.0) {
            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("fb", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("rated", true);
            editor.apply();
            // The market: scheme needs a store app; if none is installed,
            // ActivityNotFoundException falls back to the web listing for the same package.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException ex) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Rated Successfully!", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    void later() {
        dismiss();
    }
}
