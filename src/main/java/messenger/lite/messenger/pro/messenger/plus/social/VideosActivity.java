/*
 * Lists videos on shared storage whose path contains the Downloads fblite folder, in a two-column
 * grid. onCreate binds the views and attaches an adapter over a shared list, then either queries
 * at once or asks for storage write permission first. The permission callback runs the query when
 * access is granted. getVideoList fills the list the adapter holds and either notifies the adapter
 * or shows the empty message. An interstitial loads on open and is shown as soon as it loads.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    VideosAdapter adapter;
    /**
     * The same instance is handed to the adapter, so getVideoList adds to it in place and only a
     * notification is needed.
     */
    List<VideoModel> videos;
    @BindView(R.id.textNoItems)
    TextView noItems;
    InterstitialAd interstitialAd;

    @OnClick(R.id.back_button)
    void back() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        ButterKnife.bind(this);
        videos = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideosAdapter(this, videos);
        recyclerView.setAdapter(adapter);
        // Without storage write permission, the query waits for onRequestPermissionsResult with
        // code 0.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        } else {
            getVideoList();
        }
        interstitialAd = new InterstitialAd(VideosActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown the moment it loads, on top of the list.
                interstitialAd.show();
            }
        });
    }

    private void getVideoList() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // DIRECTORY_DOWNLOADS is a folder name, not a full path, so the LIKE pattern becomes
        // %Download/fblite% and matches it anywhere in DATA. For example,
        // /storage/emulated/0/Download/fblite/a.mp4 matches.
        String path = Environment.DIRECTORY_DOWNLOADS + "/fblite";


        // Rows come back newest first by DATE_TAKEN.
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, new String[]{
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA
        },

                MediaStore.Video.Media.DATA + " like?",

                new String[]{"%" + path + "%"},

                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        int columnIndex = cursor.getColumnIndexOrThrow(
                MediaStore.Video.Media.DATA);
        int folderIndex = cursor.getColumnIndexOrThrow(
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int idIndex = cursor.getColumnIndexOrThrow(
                MediaStore.Video.Media._ID);
        // Looks up the same DATA column as the path, so each model's thumbnail string equals its
        // file path.
        int thumbnailIndex = cursor.getColumnIndexOrThrow(
                MediaStore.Video.Media.DATA);

        // Loop through cursor and add to video list
        while (cursor.moveToNext()) {
            String filePath = cursor.getString(columnIndex);
            Log.e("Column", filePath);
            Log.e("Folder", cursor.getString(folderIndex));
            Log.e("column_id", cursor.getString(idIndex));
            Log.e("thum", cursor.getString(thumbnailIndex));
            String folder = cursor.getString(folderIndex);
            String columnId = cursor.getString(idIndex);
            String thumnail = cursor.getString(thumbnailIndex);
            VideoModel model = new VideoModel(filePath, folder, columnId, thumnail);
            videos.add(model);

        }
        cursor.close();

        // An empty result hides the grid and shows the no-items text instead.
        if (videos.isEmpty()) {
            noItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Deletes the file directly and shows a toast only on success; the list and adapter are not
     * touched here.
     */
    public void deleteVideo(String path) {
        File fdelete = new File(path);
        if (fdelete.delete()) {
            Toast.makeText(this, "Video Deleted Successfully!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Both branches make the same request with code 0, so the rationale check does not change what
     * is asked.
     */
    public void checkPermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            // permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only a single granted result starts the query; a denial leaves the list
                // unqueried.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getVideoList();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

}
