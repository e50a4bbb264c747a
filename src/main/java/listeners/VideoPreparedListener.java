/*
 * Starts SavedViewer's VideoView from the prepared callback, so playback begins only once the
 * source is ready; the MediaPlayer argument is not used.
 */
package listeners;

import android.media.MediaPlayer;

import com.lorvivia.downloadstatus.activity.SavedViewer;

/**
 * Starts SavedViewer's video once it is ready to play.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final SavedViewer savedViewer;

    public VideoPreparedListener(SavedViewer savedViewer) {
        this.savedViewer = savedViewer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        savedViewer.videoView.start();
    }
}
