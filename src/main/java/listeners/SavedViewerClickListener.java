/*
 * Routes all of SavedViewer's buttons through one listener type, with the action chosen by the
 * code given at construction. Share, delete and repost read the viewer's fileType and filePath at
 * click time, so those must be set before any button is tapped.
 */
package listeners;

import android.view.View;

import com.lorvivia.downloadstatus.activity.SavedViewer;
import com.lorvivia.downloadstatus.utils.iUtils;

import java.io.File;

/**
 * SavedViewer's buttons, told apart by code: 0 back, 1 share, 2 delete, 3 repost.
 */
public class SavedViewerClickListener implements View.OnClickListener {
    private final SavedViewer savedViewer;
    private final int code;

    public SavedViewerClickListener(SavedViewer savedViewer, int code) {
        this.savedViewer = savedViewer;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 0, 1 or 2 falls through to repost.
        switch (code) {
            case 0:
                savedViewer.finish();
                return;
            case 1:
                savedViewer.shareFile(savedViewer.fileType, savedViewer.filePath);
                return;
            case 2:
                // Removes the saved file, tells the media store, and closes the viewer.
                new File(savedViewer.filePath).delete();
                // Scanning the now-missing path lets the media store drop its entry.
                iUtils.scanFile(savedViewer, savedViewer.filePath);
                savedViewer.finish();
                return;
            default:
                savedViewer.shareToWhatsApp(savedViewer.fileType, savedViewer.filePath);
        }
    }
}
