/*
 * Shows a list of videos as thumbnail cells in a RecyclerView and gives each cell a popup menu to
 * delete, play or share its video. The adapter keeps the very list object the activity passes in:
 * binding reads from it, and delete removes from it after asking the activity to delete the file.
 * Clicks resolve their position at click time, and openPopupMenu then acts on that index.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideosHolder> {
    /**
     * Held by reference, not copied, and changed in place by delete, so the list passed in must
     * support remove.
     */
    List<VideoModel> videos;
    VideosActivity activity;

    public VideosAdapter(VideosActivity activity, List<VideoModel> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public VideosHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_videos, viewGroup, false);
        return new VideosHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideosHolder videosHolder, final int i) {
        // A new listener is set on each bind, replacing the one from the recycled view's previous
        // item.
        videosHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position goes stale once an item is removed
                int position = videosHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openPopupMenu(position, view);
            }
        });
        VideoModel videoModel = videos.get(i);
        Glide.with(activity).load("file://" + videoModel.getThumnail()).into(videosHolder.thumbNail);

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds a cell's two views; the fields are not private so the generated binding class can
     * assign them.
     */
    public class VideosHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView thumbNail;

        @BindView(R.id.rl_select)
        RelativeLayout play;

        public VideosHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each menu action reads videos at the given position only when an item is clicked, not when
     * the menu opens.
     */
    public void openPopupMenu(final int position, View v) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        // The path is read before the entry is removed, since removal shifts
                        // every later item down one index.
                        activity.deleteVideo(videos.get(position).getPath());
                        videos.remove(position);
                        // Reporting a single removal lets later rows shift with animation instead
                        // of the whole list rebinding.
                        notifyItemRemoved(position);
                        return true;
                    case R.id.play:
                        Intent intent = new Intent(activity, VideoPlayerActivity.class);
                        intent.putExtra("VIDEO", videos.get(position).getPath());
                        activity.startActivity(intent);
                        return true;
                    case R.id.share:
                        // The path serves as the file here and as the player's "VIDEO" extra.
                        File file = new File(videos.get(position).getPath());
                        Intent intentShare = new Intent();
                        intentShare.setAction(Intent.ACTION_SEND);
                        // A file:// link may not leave the app; the provider lends the file instead.
                        intentShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
                        // Lets the receiving app read the content URI without holding storage
                        // permission of its own.
                        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShare.setType("*/*");
                        activity.startActivity(Intent.createChooser(intentShare, "Send video via :"));
                        return true;

                    default:
                        // Unknown ids return false so the click is not consumed here.
                        return false;
                }
            }
        });

        popupMenu.show();
    }
}
