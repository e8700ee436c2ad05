/*
 * Fragment hosting a Taboola feed widget. onCreateView inflates the layout, and onViewCreated
 * binds the widget, switches it to the online template and starts fetching. It also sets up a
 * magenta progress bar that is shown once, when the feed first reaches its top.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.ScrollToTopListener;

import java.util.HashMap;

public class TaboolaFeedFragment extends Fragment {
    @BindView(R.id.taboolaView)
    TaboolaWidget taboolaView;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taboola_feed, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because taboolaView stays null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        HashMap<String, String> map = new HashMap<>();
        map.put("useOnlineTemplate", "true");
        taboolaView.setExtraProperties(map);
        taboolaView.fetchContent();
        taboolaView.setInterceptScroll(false);
        taboolaView.setProgressBarEnabled(true);
        taboolaView.setProgressBarDuration(1);
        taboolaView.setProgressBarColor(Color.MAGENTA);
        taboolaView.registerScrollToTopListener(new ScrollToTopListener() {
            @Override
            public void onTaboolaWidgetOnTop() {
                taboolaView.showProgressBar();
                // Unregistering inside the first callback makes the progress bar show only once.
                taboolaView.unregisterScrollToTopListener();
            }
        });
    }
}
