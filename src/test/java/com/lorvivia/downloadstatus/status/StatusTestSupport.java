package com.lorvivia.downloadstatus.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Files, waits, taps and swipes shared by the status tests. */
public final class StatusTestSupport {
    private StatusTestSupport() {
    }

    /** Writes a status file whose age orders it (higher = newer). */
    public static File status(File folder, String name, int age) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), (name + age).getBytes());
        file.setLastModified(1_600_000_000_000L + age * 60_000L);
        return file;
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; workers get time too. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The view of one of Home's status tabs. */
    public static View tab(com.lorvivia.downloadstatus.Home home, int position) {
        return home.viewPagerAdapter.getItem(position).requireView();
    }

    public static int count(View tab, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) tab.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The item view at that position, after laying out the list. */
    public static View item(View tab, int recyclerId, int position) {
        RecyclerView list = tab.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a pull-down on the list does: the layout calls its refresh listener. */
    public static void swipe(View tab, int swipeId) {
        SwipeRefreshLayout layout = tab.findViewById(swipeId);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Starts the activity another one started, as Android would. */
    public static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The share intent inside the chooser that activity started last. */
    public static Intent shared(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
