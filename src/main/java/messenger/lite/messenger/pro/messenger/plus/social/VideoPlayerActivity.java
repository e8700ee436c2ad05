/*
 * Plays the video named by the VIDEO intent extra in a bound VideoView, parsing the string as a
 * URI. When the extra is absent, start is still called with no source set.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class VideoPlayerActivity extends AppCompatActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        String url=getIntent().getStringExtra("VIDEO");
        if(url!=null){
            Uri uri = Uri.parse(url);
            videoView.setVideoURI(uri);
        }
        videoView.start();
    }
}
