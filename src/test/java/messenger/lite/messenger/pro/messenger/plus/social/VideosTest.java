/*
 * Robolectric tests for the saved-videos screen and its player. Before each test, a content
 * provider registered under the media store authority serves a cursor listing two empty mp4 files,
 * which are created in Download/fblite on external storage, and it records the selection arguments
 * of the query. The tests grant storage access and check that the list is filled from that cursor,
 * then use each item's popup to play, share and delete. Other tests check the empty state and that
 * the player starts the path it receives. The provider's static fields are shared with the tests,
 * so mediaStore resets them before every test.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.app;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.next;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.start;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** Saved videos and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /** The device's media store: answers the video query with the rows a test gives it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Every query returns this same cursor, so whatever a test closes or replaces here is what
         * the next query sees until mediaStore runs again.
         */
        static MatrixCursor rows;
        /**
         * Arguments of the latest query; this stays null until the activity queries.
         */
        static String[] selectionArgs;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            selectionArgs = args;
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/fblite");

    @Before
    public void mediaStore() throws Exception {
        // Queries against MediaStore video URIs now reach MediaStoreProvider rather than the real
        // media store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Columns are path, bucket name and id, in the same order that addRow fills them below.
        MediaStoreProvider.rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID});
        folder.mkdirs();
        // Adds rows for fb_1.mp4 (id "1") and fb_2.mp4 (id "2"), creating both files so that
        // delete and share have real files to act on.
        for (int i = 1; i <= 2; i++) {
            File video = new File(folder, "fb_" + i + ".mp4");
            video.createNewFile();
            MediaStoreProvider.rows.addRow(new Object[]{video.getPath(), "fblite", String.valueOf(i)});
        }
    }

    private static ViewGroup item(VideosActivity videos, int position) {
        // findViewHolderForAdapterPosition gives null until the RecyclerView has been measured and
        // laid out, so callers must lay it out first.
        return (ViewGroup) videos.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens an item's popup and picks the menu entry at that index (delete, play, share). */
    private static void pick(VideosActivity videos, int position, int entry) {
        tap(item(videos, position));
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a container whose first child is the
        // list.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        list.performItemClick(null, entry, 0);
    }

    @Test
    public void grantedStorageListsTheFbliteVideosAndThePopupActsOnThem() throws Exception {
        VideosActivity videos = start(VideosActivity.class);
        // Nothing is listed until the permission result arrives.
        assertEquals(0, videos.adapter.getItemCount());
        videos.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // This layout creates the view holders that item() and pick() look up.
        videos.recyclerView.measure(0, 0);
        videos.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals(2, videos.adapter.getItemCount());
        // The query filters paths with a LIKE pattern, so any path containing Download/fblite
        // matches.
        assertEquals("%Download/fblite%", MediaStoreProvider.selectionArgs[0]);
        // The activity closes the cursor after reading it.
        assertTrue(MediaStoreProvider.rows.isClosed());

        // Entry 1 of the second item (fb_2.mp4, second in cursor order) should open the player
        // with that item's path.
        pick(videos, 1, 1);
        Intent play = next(videos);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder, "fb_2.mp4").getPath(), play.getStringExtra("VIDEO"));
        // as the platform does for apps that target Android 7 or later
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        pick(videos, 1, 2);
        Intent chooser = next(videos);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream through the resolver shows the shared URI resolves to a readable
        // file.
        assertNotNull(app().getContentResolver().openInputStream(shared));

        // Entry 0 deletes the first item, which should remove fb_1.mp4 from the disk and from the
        // list, leaving only fb_2.mp4.
        pick(videos, 0, 0);
        assertFalse(new File(folder, "fb_1.mp4").exists());
        assertEquals(1, videos.adapter.getItemCount());
        assertEquals(new File(folder, "fb_2.mp4").getPath(), videos.videos.get(0).getPath());
    }

    @Test
    public void noVideosShowTheNoItemsText() {
        // The permission is granted before start, so the activity can load without
        // onRequestPermissionsResult being called.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cursor has the same columns but no rows.
        MediaStoreProvider.rows = new MatrixCursor(MediaStoreProvider.rows.getColumnNames());
        VideosActivity videos = start(VideosActivity.class);
        assertEquals(View.VISIBLE, videos.noItems.getVisibility());
        assertEquals(View.GONE, videos.recyclerView.getVisibility());
    }

    @Test
    public void playerPlaysTheVideoExtra() {
        // The player only receives the path as a string, so no file is needed at that location.
        VideoPlayerActivity player = start(VideoPlayerActivity.class, new Intent().putExtra("VIDEO", "/sdcard/Download/fblite/fb_1.mp4"));
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals("/sdcard/Download/fblite/fb_1.mp4", video.getVideoURIString());
        // START shows that playback was started, not just that the video was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
