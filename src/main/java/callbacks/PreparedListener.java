package callbacks;

import android.media.MediaPlayer;

import com.lorvivia.downloadstatus.activity.VIdeoViewerActivity;

/**
 * Once the video is ready it goes to the kept playback position. A video opened afresh (position
 * 0) plays; one restored after recreation stays paused where it was.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VIdeoViewerActivity activity;

    public PreparedListener(VIdeoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.videoView.seekTo(activity.playbackPosition);
        if (activity.playbackPosition == 0) {
            activity.videoView.start();
        }
    }
}
