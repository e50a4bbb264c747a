/*
 * Robolectric tests for Home's status tabs when they read a folder granted through the
 * document-tree picker. setUp grants storage permission, registers ExternalStorageProvider and
 * creates the statuses folder. granted() stores that folder's tree URI in the whatsapp_pref
 * preferences before building Home, while grant() goes through a tab's prompt and answers the
 * picker. The tests cover filling both tabs after a grant, the tabs restored after Home is
 * recreated, swipe refresh, the empty message, the image viewer's save and share, the list row
 * buttons and the video player.
 */
package com.lorvivia.downloadstatus.status;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.android.externalstorage.ExternalStorageProvider;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorvivia.downloadstatus.Home;
import com.lorvivia.downloadstatus.R;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_ImageViewpager_11;
import com.lorvivia.downloadstatus.activity.Whatsapp_Saver_VideoPlay;
import com.lorvivia.downloadstatus.utils.iUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.lorvivia.downloadstatus.status.StatusTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's status tabs from API 30: the folder the user grants with the picker. */
@RunWith(RobolectricTestRunner.class)
public class StatusTreeTabsTest {
    /**
     * Created in setUp under external storage; tests write status files here and build tree URIs
     * from it.
     */
    private File statuses;

    @Before
    public void setUp() {
        // Granted before Home is built in each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExternalStorageProvider.register();
        statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
    }

    private Home granted() {
        // Stores the tree URI under the key whatsapp, the same value that grant() leaves there,
        // and commit() writes it before Home is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_pref", 0).edit()
                .putString("whatsapp", ExternalStorageProvider.treeUri(statuses).toString()).commit();
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** Taps a tab's grant prompt and answers the folder picker with the statuses folder. */
    private void grant(Home host, int tab) {
        tab(host, tab).findViewById(R.id.grantpermissionand11).performClick();
        // The prompt must start the picker for a result, with ACTION_OPEN_DOCUMENT_TREE and an
        // initial URI that points at the statuses folder.
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertTrue(picker.intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        Uri tree = ExternalStorageProvider.treeUri(statuses);
        int readWrite = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Answers with the folder's tree URI and the read, write and persistable flags that a
        // picker result carries.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(readWrite | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        // Only the kept grant outlives a restart, and getFromSdcard needs it to write as well as read.
        assertTrue(host.getContentResolver().getPersistedUriPermissions().stream()
                .anyMatch(kept -> kept.getUri().equals(tree) && kept.isReadPermission() && kept.isWritePermission()));
        host.getContentResolver().releasePersistableUriPermission(tree, readWrite);
    }

    @Test
    public void grantPromptThenPickedFolderFillsBothTabs() throws Exception {
        // a.jpg and c.jpg are images and b.mp4 is a video, so the tabs end at 2 and 1.
        status(statuses, "a.jpg", 1);
        status(statuses, "b.mp4", 2);
        status(statuses, "c.jpg", 3);
        // No tree URI is stored yet, so both tabs show the grant prompt and an empty list.
        Home host = Robolectric.buildActivity(Home.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(View.VISIBLE, tab(host, tab).findViewById(R.id.grantpermissionand11).getVisibility());
            assertEquals(0, count(tab(host, tab), R.id.recycler_view));
        }
        grant(host, 0);
        grant(host, 1);
        waitFor(() -> count(tab(host, 0), R.id.recycler_view) == 2 && count(tab(host, 1), R.id.recycler_view) == 1);
        assertEquals(View.GONE, tab(host, 0).findViewById(R.id.grantpermissionand11).getVisibility());
        assertEquals("whatsapp pref keeps the tree", ExternalStorageProvider.treeUri(statuses).toString(),
                host.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
    }

    @Test
    public void recreatedHomeRestoresBothTabsWhichListAndGrant() throws Exception {
        status(statuses, "a.jpg", 1);
        status(statuses, "b.mp4", 2);
        granted();
        // recreate() destroys and rebuilds Home, so the tabs tested are the fragments restored by
        // the fragment manager, found by the tags the pager adapter gives them
        // (android:switcher:<pager id>:<position>).
        Home host = Robolectric.buildActivity(Home.class).setup().recreate().get();
        for (int tab = 0; tab < 2; tab++) {
            View restored = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.htab_viewpager + ":" + tab).requireView();
            // Tab 0's row must open the tree image viewer and tab 1's row the video player, which
            // shows the restored fragments still handle taps.
            item(restored, R.id.recycler_view, 0).performClick();
            assertEquals(tab == 0 ? Whatsapp_Saver_ImageViewpager_11.class.getName() : Whatsapp_Saver_VideoPlay.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            restored.findViewById(R.id.grantpermissionand11).performClick();
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        }
    }

    @Test
    public void swipeRefreshReloadsBothTabs() throws Exception {
        status(statuses, "a.jpg", 1);
        Home host = granted();
        // Before the swipe there is one image and no video.
        assertEquals(1, count(tab(host, 0), R.id.recycler_view));
        assertEquals(0, count(tab(host, 1), R.id.recycler_view));
        status(statuses, "d.jpg", 4);
        status(statuses, "e.mp4", 5);
        swipe(tab(host, 0), R.id.swipeRecyclerViewlayout);
        swipe(tab(host, 1), R.id.swipeRecyclerViewlayout);
        // Waits until two toasts are shown, one for each refreshed tab, before reading the counts.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, count(tab(host, 0), R.id.recycler_view));
        assertEquals(1, count(tab(host, 1), R.id.recycler_view));
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFolderShowsItsMessage() {
        // The granted folder has no files, so each tab shows its no-result view.
        Home host = granted();
        for (int tab = 0; tab < 2; tab++) {
            assertEquals(View.VISIBLE, tab(host, tab).findViewById(R.id.noresultfound).getVisibility());
        }
    }

    @Test
    public void tappedImageOpensTreeViewerWhichSavesAndShares() throws Exception {
        status(statuses, "a.jpg", 1);
        status(statuses, "c.jpg", 3);
        Home host = granted();
        // Row 1 must open the viewer on page 1 of the URL list.
        item(tab(host, 0), R.id.recycler_view, 1).performClick();
        Whatsapp_Saver_ImageViewpager_11 viewer = open(Whatsapp_Saver_ImageViewpager_11.class, host);
        String[] urls = viewer.getIntent().getStringArrayExtra("url");
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        // The last segment of the document URI holds the document id, and the greedy regex cuts
        // everything up to its last slash, so a segment ending in .Statuses/a.jpg becomes a.jpg.
        String name = Uri.parse(urls[1]).getLastPathSegment().replaceFirst(".*/", "");
        viewer.findViewById(R.id.save).performClick();
        assertArrayEquals(Files.readAllBytes(new File(statuses, name).toPath()), Files.readAllBytes(new File(iUtils.saveFolder(), name).toPath()));
        viewer.findViewById(R.id.wallpaper).performClick();
        Intent share = shared(viewer);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse(urls[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Where a row's button draws its picture, in the row's coordinates. */
    private static RectF shown(View row, int id) {
        ImageView button = row.findViewById(id);
        // Starts from the drawable's own bounds and maps them through the image matrix, which
        // holds the scale and offset of the button's scale type.
        RectF rect = new RectF(button.getDrawable().getBounds());
        button.getImageMatrix().mapRect(rect);
        // Only x is shifted into row coordinates, by the parent's left, the button's left and its
        // left padding, because the test compares horizontal edges only.
        rect.offset(((View) button.getParent()).getLeft() + button.getLeft() + button.getPaddingLeft(), 0);
        return rect;
    }

    @Test
    public void listButtonsSaveAndShareAndVideoOpensPlayer() throws Exception {
        status(statuses, "b.mp4", 2);
        Home host = granted();
        View row = item(tab(host, 1), R.id.recycler_view, 0);
        row.findViewById(R.id.save).performClick();
        File saved = new File(iUtils.saveFolder(), "b.mp4");
        assertArrayEquals(Files.readAllBytes(new File(statuses, "b.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        // Saving must send a media scan broadcast for the copy, and it is the first broadcast the
        // app sent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
        row.findViewById(R.id.share).performClick();
        Intent share = shared(host);
        // The share URI is a content URI whose encoded path ends with the file name, %2F being an
        // encoded slash.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("%2Fb.mp4"));
        assertEquals("video/mp4", share.getType());
        // On the default screen a row is half its width: Save's and Share's pictures lie side by side, both inside it.
        int half = host.getResources().getDisplayMetrics().widthPixels / 2;
        // The height is left UNSPECIFIED so the row picks its own height, and the row is then laid
        // out at that size.
        row.measure(View.MeasureSpec.makeMeasureSpec(half, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, half, row.getMeasuredHeight());
        RectF save = shown(row, R.id.save), shareShown = shown(row, R.id.share);
        // Save must start inside the row and end before Share begins, and Share must end within
        // half the width.
        assertTrue(save.left >= 0 && save.right <= shareShown.left && shareShown.right <= half);
        row.performClick();
        Whatsapp_Saver_VideoPlay player = open(Whatsapp_Saver_VideoPlay.class, host);
        PlayerView view = player.findViewById(R.id.exo_player_view);
        // The player must play the same URI string it received as its path extra.
        assertEquals(Uri.parse(player.getIntent().getStringExtra("path")), view.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getIntent().getStringExtra("path").endsWith("%2Fb.mp4"));
    }
}
