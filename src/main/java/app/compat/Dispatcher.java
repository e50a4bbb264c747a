/*
 * Packs many unrelated small adapters into one class: each constructor fixes kind and fills the
 * untyped state and payload slots, and the methods cast those slots back to what their constructor
 * stored. Kinds 8 and 11 pair a Handler with a listener and post events to it; other constructors
 * back colors and stops, time-indexed cues, a counted lock table, encoder and load callbacks, a
 * lazy cache path, bundle-driven session tracking, table parsing and inset padding. Using an
 * instance through another kind's methods fails with ClassCastException.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import b5.s_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i0.m_2;
import i0.q0_2;

import j4.g0_2;
import j4.h0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import l2.i0_2;
import l2.q_2;

import m1.j_2;

import n2.z_2;

import o1.j0_2;
import o1.n0_2;

import t3.n_2;

import w2.k_2;

import w4.c2_2;
import w4.s0_2;
import w4.t0_2;
import w4.v0_2;
import w4.w0_2;
import w4.x0_2;
import w4.y0_2;

import x2.a0_2;
import x2.u_2;
import x2.v_2;
import x2.w_2;
import x2.x_2;

public class Dispatcher implements com.bumptech.glide.load.data.d_2, j_2, u_2, g3.e_2, m_2, x0_2 {

    public final int kind;
    public Object state;
    public final Object payload;

    /**
     * A null listener drops the handler as well, so the post methods, which test only the
     * listener, never reach a null handler; with a listener, a null handler fails at once.
     */
    public Dispatcher(Handler handler, n2.i_2 playerEvents) {
        this.kind = 8;
        if (playerEvents != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.state = handler;
        this.payload = playerEvents;
    }

    /**
     * Any kind but 7 gets the map and pool that releaseLock uses; kind 7 gets an AtomicReference
     * instead, so its Map cast would fail.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        if (kind != 7) {
            this.state = new HashMap<>();
            this.payload = new q1.c_2(0);
            return;
        }
        this.state = new AtomicReference<>();
        this.payload = new p.b_2();
    }

    public Dispatcher(Handler handler, n_2 uploadInfo) {
        this.kind = 11;
        if (uploadInfo != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.state = handler;
        this.payload = uploadInfo;
    }

    public Dispatcher(p1.e_2 bitmapPool, j_2 delegate) {
        this.kind = 6;
        this.state = bitmapPool;
        this.payload = delegate;
    }

    /**
     * Two colors map to stops 0 and 1; the three-color form below adds the center at 0.5.
     */
    public Dispatcher(int startColor, int endColor) {
        this.kind = 0;
        this.state = new int[]{startColor, endColor};
        this.payload = new float[]{0.0f, 1.0f};
    }

    public Dispatcher(int startColor, int centerColor, int endColor) {
        this.kind = 0;
        this.state = new int[]{startColor, centerColor, endColor};
        this.payload = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Colors and stops pair by index; list2 needs at least list.size() entries or get throws,
     * extra stops are ignored, and a null element fails on unboxing.
     */
    public Dispatcher(List<Integer> list, List<Float> list2) {
        this.kind = 0;
        int size = list.size();
        this.state = new int[size];
        this.payload = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.state)[i] = list.get(i).intValue();
            ((float[]) this.payload)[i] = list2.get(i).floatValue();
        }
    }

    public Dispatcher(n0_2 generator, s1.w_2 loadData) {
        this.kind = 4;
        this.payload = generator;
        this.state = loadData;
    }

    public Dispatcher(Context context) {
        this.kind = 2;
        this.payload = context;
        this.state = null;
    }

    public Dispatcher(y0_2 tracker, Bundle bundle) {
        this.kind = 13;
        this.state = tracker;
        this.payload = bundle;
    }

    public Dispatcher(x_2 reader) {
        this.kind = 9;
        this.payload = reader;
        this.state = new k_2(new byte[4], 2, null);
    }

    /**
     * Parallel arrays: cues[i] belongs to positions[i].
     */
    public Dispatcher(g3.b_2[] cues, long[] positions) {
        this.kind = 10;
        this.state = cues;
        this.payload = positions;
    }

    public Dispatcher(g0_2.a_2 insetsDecorator, h0_2 padding) {
        this.kind = 12;
        this.state = insetsDecorator;
        this.payload = padding;
    }

    /** Reads the table section: each 4-byte entry with a non-zero number registers a reader for its id. */
    @Override
    public void a(i2.b_2 data) {
        // Returns at once unless data.t() is zero, so nothing is registered otherwise.
        if (data.t() != 0) {
            return;
        }
        data.E(7);
        // The count rounds down: a d() of 14 gives 3 entries, and the last 2 bytes are ignored by
        // the loop.
        int entryCount = data.d() / 4;
        for (int i = 0; i < entryCount; i++) {
            data.f((k_2) this.state, 4);
            int entryNumber = ((k_2) this.state).h(16);
            ((k_2) this.state).q(3);
            if (entryNumber == 0) {
                ((k_2) this.state).q(13);
            } else {
                int entryId = ((k_2) this.state).h(13);
                x_2 reader = (x_2) this.payload;
                reader.i.put(entryId, new v_2(new w_2(reader, entryId)));
                ((x_2) this.payload).l++;
            }
        }
        x_2 reader = (x_2) this.payload;
        if (reader.a != 2) {
            reader.i.remove(0);
        }
    }

    @Override
    public boolean f(Object input, File output, m1.h_2 options) {
        // The input must be a j0_2 whose b() holds a BitmapDrawable; its Bitmap is paired with the
        // pool and written by the delegate, whose result is returned.
        return ((j_2) this.payload).f(new v1.d_2(((BitmapDrawable) ((j0_2) input).b()).getBitmap(), (p1.e_2) this.state), output, options);
    }

    @Override
    public void c(s3.n_2 stream, q2.f_2 result, a0_2 callback) {
    }

    @Override
    public int d(long timeUs) {
        long[] times = (long[]) this.payload;
        // An index at or past the end means no position qualifies and becomes -1, so callers get a
        // valid index or -1.
        int index = s3.q_2.b(times, timeUs, false, false);
        if (index >= times.length) {
            return -1;
        }
        return index;
    }

    @Override
    public List<g3.b_2> e(long timeUs) {
        long[] times = (long[]) this.payload;
        // A -1 from the search or a null cue at that index both give an empty list; otherwise the
        // list holds just that cue.
        int index = s3.q_2.d(times, timeUs, true, false);
        if (index == -1) {
            return Collections.emptyList();
        }
        g3.b_2[] cues = (g3.b_2[]) this.state;
        if (cues[index] != null) {
            return Collections.singletonList(cues[index]);
        }
        return Collections.emptyList();
    }

    @Override
    public long i(int index) {
        r1.g_2.b(index >= 0);
        r1.g_2.b(index < ((long[]) this.payload).length);
        return ((long[]) this.payload)[index];
    }

    @Override
    public int k() {
        return ((long[]) this.payload).length;
    }

    @Override
    public void h(Exception error) {
        // Acts only when the generator's current i is this exact s1.w_2 instance, compared by
        // identity; callbacks for other load data are dropped.
        if (((n0_2) this.payload).i != null && ((n0_2) this.payload).i == ((s1.w_2) this.state)) {
            n0_2 generator = (n0_2) this.payload;
            s1.w_2 request = (s1.w_2) this.state;
            generator.e.b(generator.j, error, request.c, request.c.c());
        }
    }

    @Override
    public void j(Object data) {
        if (((n0_2) this.payload).i != null && ((n0_2) this.payload).i == ((s1.w_2) this.state)) {
            n0_2 generator = (n0_2) this.payload;
            s1.w_2 request = (s1.w_2) this.state;
            o1.u_2 diskCacheStrategy = generator.a.p;
            // Null data, or a strategy whose c returns false for this source, goes straight to
            // e.d; otherwise the data waits in generator.h and e.c() runs.
            if (data == null || !diskCacheStrategy.c(request.c.c())) {
                generator.e.d(request.a, data, request.c, request.c.c(), generator.j);
            } else {
                generator.h = data;
                generator.e.c();
            }
        }
    }

    @Override
    public q0_2 g(View view, q0_2 insets) {
        g0_2.a_2 listener = (g0_2.a_2) this.state;
        h0_2 relativePadding = (h0_2) this.payload;
        int initialStart = relativePadding.a;
        int initialEnd = relativePadding.c;
        int initialBottom = relativePadding.d;
        z3.b_2 sheetCallback = (z3.b_2) listener;
        sheetCallback.b.r = insets.e();
        boolean isRtl = g0_2.b(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior bottomSheetBehavior = sheetCallback.b;
        // Padding is built from the recorded initial values, not the view's current padding, so
        // repeated inset passes do not add up.
        if (bottomSheetBehavior.m) {
            bottomSheetBehavior.q = insets.b();
            paddingBottom = sheetCallback.b.q + initialBottom;
        }
        if (sheetCallback.b.n) {
            // Sides swap in RTL: with start 16, end 8 and insets.c() of 24, left padding is 8 + 24
            // = 32.
            paddingLeft = (isRtl ? initialEnd : initialStart) + insets.c();
        }
        if (sheetCallback.b.o) {
            paddingRight = (isRtl ? initialStart : initialEnd) + insets.d();
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (sheetCallback.a) {
            sheetCallback.b.k = insets.a.f().d;
        }
        BottomSheetBehavior bottomSheetBehavior2 = sheetCallback.b;
        // J(false) runs only when m or a is set, the flags that wrote q or k above.
        if (bottomSheetBehavior2.m || sheetCallback.a) {
            bottomSheetBehavior2.J(false);
        }
        return insets;
    }

    /**
     * Events run on the stored handler rather than being called directly; a null listener posts
     * nothing. Kind 8 builds the listener-side runnable, every other kind the n_2 one.
     */
    public void postProgress(String type, long current, long total) {
        switch (this.kind) {
            case 8:
                if (((n2.i_2) this.payload) != null) {
                    ((Handler) this.state).post(new n2.g_2(this, type, current, total));
                    break;
                }
                break;
            default:
                if (((n_2) this.payload) != null) {
                    ((Handler) this.state).post(new n2.g_2(this, type, current, total, null));
                    break;
                }
                break;
        }
    }

    public void postRecordEvent(o2.e_2 info) {
        switch (this.kind) {
            case 8:
                if (((n2.i_2) this.payload) != null) {
                    ((Handler) this.state).post(new z.f_2(this, info));
                    break;
                }
                break;
            default:
                if (((n_2) this.payload) != null) {
                    ((Handler) this.state).post(new t3.k_2(this, info, 1));
                    break;
                }
                break;
        }
    }

    public void postStatusEvent(o2.e_2 info) {
        switch (this.kind) {
            case 8:
                if (((n2.i_2) this.payload) != null) {
                    ((Handler) this.state).post(new z.e_2(this, info));
                    break;
                }
                break;
            default:
                if (((n_2) this.payload) != null) {
                    ((Handler) this.state).post(new t3.k_2(this, info, 0));
                    break;
                }
                break;
        }
    }

    public void postErrorEvent(q_2 error) {
        switch (this.kind) {
            case 8:
                if (((n2.i_2) this.payload) != null) {
                    ((Handler) this.state).post(new androidx.appcompat.widget.f_2(this, error));
                    break;
                }
                break;
            default:
                if (((n_2) this.payload) != null) {
                    ((Handler) this.state).post(new z.e_2(this, error));
                    break;
                }
                break;
        }
    }

    /**
     * Decrements the count b of the entry under lockKey under this object's monitor, then unlocks
     * after leaving the block; a throw above skips the unlock.
     */
    public void releaseLock(String lockKey) {
        q1.b_2 lock;
        synchronized (this) {
            Object found = ((Map) this.state).get(lockKey);
            // A key with no entry throws here, before any count changes.
            Objects.requireNonNull(found, "Argument must not be null");
            lock = (q1.b_2) found;
            int held = lock.b;
            // Example: b of 2 becomes 1 and the entry stays; b of 1 becomes 0, so it is removed
            // and pooled; b of 0 throws.
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + lockKey + ", interestedThreads: " + lock.b);
            } else {
                int remaining = held - 1;
                lock.b = remaining;
                if (remaining == 0) {
                    q1.b_2 removed = (q1.b_2) ((Map) this.state).remove(lockKey);
                    if (!removed.equals(lock)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + lockKey);
                    } else {
                        q1.c_2 pool = (q1.c_2) this.payload;
                        synchronized (pool.a) {
                            // The pool keeps at most 10 spare entries; extras are not kept.
                            if (pool.a.size() < 10) {
                                pool.a.offer(removed);
                            }
                        }
                    }
                }
            }
        }
        lock.a.unlock();
    }

    @Override
    public com.bumptech.glide.load.c_2 l(m1.h_2 options) {
        return ((j_2) this.payload).l(options);
    }

    /**
     * Builds the path once from the context's cache directory plus volley and then reuses it;
     * constructing a File creates nothing on disk.
     */
    public File getVolleyCacheDir() {
        if (((File) this.state) == null) {
            this.state = new File(((Context) this.payload).getCacheDir(), "volley");
        }
        return (File) this.state;
    }

    @Override
    public Object b() {
        y0_2 tracker = (y0_2) this.state;
        Bundle bundle = (Bundle) this.payload;
        Objects.requireNonNull(tracker);
        int sessionId = bundle.getInt("session_id");
        // A missing or zero session_id gives FALSE; both other paths return TRUE.
        if (sessionId == 0) {
            return Boolean.FALSE;
        }
        boolean hasIntent = false;
        Map sessions = tracker.d;
        Integer sessionKey = sessionId;
        // A known session is updated in place; an unknown one is built from bundle keys that
        // j2.e_2 forms with the pack name.
        if (sessions.containsKey(sessionKey)) {
            v0_2 session = tracker.a(sessionId);
            int status = bundle.getInt(j2.e_2.b("status", (String) session.c.a));
            // When z_2.m holds, the update is logged as stale and the stored status stays; a
            // stored status of 4, 5 or 6 picks the call on tracker.b's c2_2.
            if (z_2.m(session.c.c, status)) {
                y0_2.f.r("Found stale update for session %s with status %d.", sessionKey, Integer.valueOf(session.c.c));
                i0_2 packState = session.c;
                String packName = (String) packState.a;
                int packStatus = packState.c;
                if (packStatus == 4) {
                    ((c2_2) ((s_2) tracker.b).b()).e(sessionId, packName);
                } else if (packStatus == 5) {
                    ((c2_2) ((s_2) tracker.b).b()).b(sessionId);
                } else if (packStatus == 6) {
                    ((c2_2) ((s_2) tracker.b).b()).d(Arrays.asList(packName));
                }
            } else {
                session.c.c = status;
                // The new status is stored first; if z_2.n accepts it the pack is handed on,
                // otherwise chunk flags are refreshed.
                if (z_2.n(status)) {
                    tracker.b(new s0_2(tracker, sessionId, 0));
                    tracker.c.a((String) session.c.a);
                } else {
                    for (w0_2 slice : (List<w0_2>) session.c.f) {
                        List<Intent> chunkIntents = bundle.getParcelableArrayList(j2.e_2.d("chunk_intents", (String) session.c.a, slice.a));
                        if (chunkIntents != null) {
                            // The intent at position index marks chunk index; null or data-less
                            // intents leave flags unchanged, so flags only turn true here.
                            for (int index = 0; index < chunkIntents.size(); index++) {
                                if (!(chunkIntents.get(index) == null || chunkIntents.get(index).getData() == null)) {
                                    ((t0_2) slice.d.get(index)).a = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            String packName = y0_2.c(bundle);
            long packVersion = bundle.getLong(j2.e_2.b("pack_version", packName));
            String versionTag = bundle.getString(j2.e_2.b("pack_version_tag", packName), "");
            int status = bundle.getInt(j2.e_2.b("status", packName));
            long totalBytes = bundle.getLong(j2.e_2.b("total_bytes_to_download", packName));
            List<String> sliceIds = bundle.getStringArrayList(j2.e_2.b("slice_ids", packName));
            ArrayList slices = new ArrayList();
            // A missing slice_ids list, like a missing chunk_intents list below, counts as empty,
            // giving a pack with no slices or a slice with no chunks.
            if (sliceIds == null) {
                sliceIds = Collections.emptyList();
            }
            for (String sliceId : sliceIds) {
                List<Intent> chunkIntents = bundle.getParcelableArrayList(j2.e_2.d("chunk_intents", packName, sliceId));
                ArrayList chunks = new ArrayList();
                if (chunkIntents == null) {
                    chunkIntents = Collections.emptyList();
                }
                for (Intent intent : chunkIntents) {
                    if (intent != null) {
                        hasIntent = true;
                    }
                    // A chunk's flag is true exactly when its intent is non-null; the reset stops
                    // one present intent carrying over.
                    chunks.add(new t0_2(hasIntent));
                    hasIntent = false;
                }
                // A non-zero patch_format forces compression format 0; both default to 0 when
                // absent.
                w0_2 slice = new w0_2(sliceId, bundle.getString(j2.e_2.d("uncompressed_hash_sha256", packName, sliceId)), bundle.getLong(j2.e_2.d("uncompressed_size", packName, sliceId)), chunks, bundle.getInt(j2.e_2.d("patch_format", packName, sliceId), 0) != 0 ? 0 : bundle.getInt(j2.e_2.d("compression_format", packName, sliceId), 0), bundle.getInt(j2.e_2.d("patch_format", packName, sliceId), 0));
                slices.add(slice);
                hasIntent = false;
            }
            i0_2 packState = new i0_2(packName, packVersion, status, totalBytes, slices, versionTag);
            tracker.d.put(sessionKey, new v0_2(sessionId, bundle.getInt("app_version_code"), packState));
        }
        return Boolean.TRUE;
    }

    /**
     * No kind check here, so it always takes the n_2 path; a null listener posts nothing.
     */
    public void postLayoutChange(int width, int height, int rotationDegrees, float pixelRatio) {
        if (((n_2) this.payload) != null) {
            ((Handler) this.state).post(new t3.m_2(this, width, height, rotationDegrees, pixelRatio));
        }
    }
}
