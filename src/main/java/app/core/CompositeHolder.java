/*
 * One holder class serves many unrelated roles: each constructor stores two objects in first and
 * second and records a kind, and each interface method or helper casts those slots to the types
 * its role needs, so using a method of another kind can fail at the cast. With kind 6 the int
 * constructor builds a grouped linked map, a ring of entries around a sentinel head plus a
 * key-to-entry map, which addValue, getAndMoveToFront and removeLast keep in step. Kind 7 pairs a
 * cache with a digest pool for getSafeKey and hexDigest. Other kinds adapt subtitles, decode
 * callbacks, task listeners, providers, font callbacks and caption tracks.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import app.assetpacks.Component;
import app.assetpacks.ComponentService;
import app.assetpacks.Query;
import app.assetpacks.Session;
import app.assetpacks.SessionManager;
import app.bitmap.ArrayPool;
import app.bitmap.BitmapPool;
import app.bitmap.LinkedEntry;
import app.bitmap.Poolable;
import app.cache.DigestContainer;
import app.check.Assertions;
import app.decode.DecodeCallbacks;
import app.decode.RecyclableBufferedInputStream;
import app.delegate.DelegateWrapper;
import app.extractor.ExtractorOutput;
import app.extractor.TrackOutput;
import app.font.TypefaceResult;
import app.font.TypefaceRetrievedRunnable;
import app.format.Format;
import app.inject.Lazies;
import app.inject.Lazy;
import app.inject.ListenerRegistry;
import app.inject.Provider;
import app.load.Key;
import app.objects.Pool;
import app.os.CancellationSignal;
import app.playback.Util;
import app.pool.FactoryPools;
import app.pool.Keys;
import app.res.FontCallback;
import app.runnable.FailureRunnable;
import app.sampling.SampleChooser;
import app.shared.Transitions;
import app.source.MediaPeriod;
import app.source.SampleQueue;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskListener;
import app.text.Cue;
import app.text.Subtitle;
import app.ts.TrackIdGenerator;
import app.util.ExceptionCatchingInputStream;
import app.util.Hex;
import app.util.LruCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CompositeHolder implements CancellationSignal.OnCancelListener, DecodeCallbacks, Subtitle, Query, Provider, OnCompleteListener {
    public final Object first;
    public final Object second;
    /**
     * Role tag set by the constructor; only toString and get branch on it, and every other method
     * trusts the caller to use the right kind.
     */
    public int kind;

    public CompositeHolder(int kind) {
        this.kind = kind;
        // Kind 6 gets the ring's sentinel head and the key-to-entry map, kind 7 the safe-key cache
        // and digest pool, and any other value two HashMaps, the pair getMap chooses between.
        switch (kind) {
            case 6:
                LinkedEntry head = new LinkedEntry(null);
                first = head;
                second = new HashMap<>();
                break;
            case 7:
                first = new LruCache(1000L);
                second = FactoryPools.threadSafe(10, new DelegateWrapper(this));
                break;
            default:
                first = new HashMap<>();
                second = new HashMap<>();
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 14: the listener is removed while holding the registry's own lock, so the removal
        // is serialised with other code that locks it.
        ListenerRegistry callback = (ListenerRegistry) first;
        TaskListener source = (TaskListener) second;
        synchronized (callback.lock) {
            callback.listeners.remove(source);
        }
    }

    @Override
    public List getCues(long timeUs) {
        // Picks the last event time at or before timeUs; with times {0, 1000, 2000} and timeUs
        // 1500 the index is 1, so cue 1 is returned, while -1 or a null cue gives an empty list.
        int index = Util.binarySearchFloor((long[]) this.second, timeUs, true, false);
        return (index == -1 || ((Cue[]) this.first)[index] == null) ? Collections.emptyList()
                : Collections.singletonList(((Cue[]) this.first)[index]);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // First time strictly after timeUs; with {0, 1000, 2000}, timeUs 1000 gives 2, and timeUs
        // 2000 gives 3, which equals the length and is reported as -1.
        int index = Util.binarySearchCeil((long[]) this.second, timeUs, false, false);
        return index < ((long[]) this.second).length ? index : -1;
    }

    @Override
    public long getEventTime(int index) {
        // Both bounds are checked in checkArgument before the array is read, so a negative or
        // too-large index fails there.
        boolean i = false;
        if (index >= 0) {
            i = true;
        }
        Assertions.checkArgument(i);
        i = index < ((long[]) this.second).length;
        Assertions.checkArgument(i);
        return ((long[]) this.second)[index];
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) this.second).length;
    }

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
        // Kind 8: the stream keeps any IOException instead of throwing it; if one was kept, the
        // decoded bitmap goes back to the pool before rethrowing so it is not lost.
        ExceptionCatchingInputStream stream = (ExceptionCatchingInputStream) this.second;
        IOException exception = stream.exception;
        if (exception != null) {
            if (bitmap != null)
                bitmapPool.put(bitmap);
            throw sneakyThrow(exception);
        }
    }

    @Override
    public void onObtainBounds() {
        // Raises the mark limit to the current buffer length while holding the stream's lock, so
        // the change does not interleave with other code locking the same stream.
        RecyclableBufferedInputStream pool = (RecyclableBufferedInputStream) first;
        synchronized (pool) {
            pool.markLimit = pool.buf.length;
        }
    }

    /**
     * Kind 2: cancelling ends the stored animator at once, which also runs its end callbacks.
     */
    @Override
    public void onCancel() {
        ((Animator) first).end();
    }

    public Map getMap(boolean transaction) {
        // True selects second and false selects first; on a holder built with a default kind these
        // are two separate HashMaps.
        return (Map) (transaction ? second : first);
    }

    /**
     * The head.next side holds the entries removeLast reaches last, so moving a node here protects
     * it from early removal. The node must already sit in a ring, since it is unlinked first.
     */
    public void moveToFront(LinkedEntry node) {
        // Unlink from between <next> and <prev>.
        LinkedEntry prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;

        // Link right after the <head>.
        LinkedEntry head = (LinkedEntry) first;
        node.prev = head;
        node.next = head.next;

        // Point the neighbours at <node>.
        node.next.prev = node.prev.next = node;
    }

    /**
     * Links the node just before the head, that is at the head.prev end where removeLast starts,
     * so new entries are scanned first.
     */
    public void addToFront(LinkedEntry node) {
        // Unlink from between <next> and <prev>.
        LinkedEntry prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;

        // Link right before the <head>.
        LinkedEntry head = (LinkedEntry) first;
        node.prev = head.prev;
        node.next = head;

        // Point the neighbours at <node>.
        node.next.prev = node.prev.next = node;
    }

    @Override
    public String toString() {
        StringBuilder key;
        switch (this.kind) {
            case 6:
                key = new StringBuilder();
                key = key.append("GroupedLinkedMap( ");
                LinkedEntry head = ((LinkedEntry) first).next;
                boolean exist = false;
                // The ring is circular, so the walk ends on returning to the sentinel; two entries
                // give "GroupedLinkedMap( {k1:2}, {k2:0} )".
                while (!head.equals(((LinkedEntry) first))) {
                    exist = true;
                    key.append('{').append(head.key).append(':').append(head.values != null ? head.values.size() : 0).append("}, ");
                    head = head.next;
                }
                if (exist) {
                    // Drops the trailing ", " left by the last entry; skipped for an empty ring,
                    // which prints "GroupedLinkedMap(  )".
                    key.delete(key.length() - 2, key.length());
                }
                return key.append(" )").toString();
            default:
                break;
        }
        return super.toString();
    }

    public void addValue(Poolable key, Object value) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.second).get(key);
        // On a miss a new entry is linked beside the head and registered; on a hit the caller's
        // key only duplicates the stored one, so it is offered back and the entry keeps its
        // original key.
        if (entry == null) {
            entry = new LinkedEntry(key);
            addToFront(entry);
            ((Map) this.second).put(key, entry);
        } else {
            // Cleanup the unwantedKey.
            key.offer();
        }
        // The values list is created lazily on the first add, so an entry built by
        // getAndMoveToFront can exist with no list.
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    public Object getAndMoveToFront(Poolable key) {
        // A miss still registers an empty entry, which removeLast later unlinks; either way the
        // entry moves to the protected end before one value is taken from it.
        LinkedEntry entry = (LinkedEntry) ((Map) this.second).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((Map) this.second).put(key, entry);
        } else {
            // Cleanup the unwantedKey.
            key.offer();
        }
        // A newly created entry is moved here without addToFront, so this relies on a fresh
        // LinkedEntry having non-null prev and next links.
        moveToFront(entry);
        return entry.removeLast();
    }

    /**
     * Scans backwards from head.prev and returns the first value any entry yields; each entry that
     * yields null is unlinked, dropped from the map and has its key offered back.
     */
    public Object removeLast() {
        LinkedEntry last = (LinkedEntry) first;
        while (true) {
            last = last.prev;
            if (last.equals((LinkedEntry) first)) {
                // Back at the sentinel: every entry was empty, so nothing is left to return.
                return null;
            }
            Object removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // The entry is empty: unlink it and recycle its key.
            LinkedEntry prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            ((Map) second).remove(last.key);
            ((Poolable) last.key).offer();
        }
    }

    /**
     * Without an array pool, as when kind 9 is built with a null second argument, a plain new
     * array of the requested size is allocated.
     */
    public byte[] newByteArray(int size) {
        ArrayPool byteArrayPool = (ArrayPool) second;
        return byteArrayPool == null ? new byte[size] : (byte[]) byteArrayPool.get(size, byte[].class);
    }

    /**
     * The cache is locked only around lookup and store, so two threads may both compute the same
     * digest. The value is stored again on every call, even on a hit.
     */
    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (this.first) {
            safeKey = (String) ((LruCache) this.first).get(key);
        }
        if (safeKey == null) {
            safeKey = hexDigest(key);
        }
        synchronized (this.first) {
            ((LruCache) this.first).put(key, safeKey);
        }
        return safeKey;
    }

    /**
     * Digests the key with a pooled container and turns each digest byte into two hex characters;
     * the finally block returns the container to the pool even when hashing throws.
     */
    public String hexDigest(Key key) {
        Pool pool;
        pool = (Pool) this.second;
        Object pop = pool.acquire();
        // An empty-handed pool ends here with a NullPointerException carrying this message.
        Objects.requireNonNull(pop, "Argument must not be null");
        DigestContainer messageDigest = (DigestContainer) pop;
        try {
            key.updateDiskCacheKey(messageDigest.digest);
            byte[] bytes = messageDigest.digest.digest();
            char[] hexChars = Hex.SHA_256_CHARS;
            // The shared output buffer is guarded by its own lock.
            synchronized (hexChars) {
                for (int i = 0; i < bytes.length; i++) {
                    // Each byte is masked to 0..255 first; byte 0xA7 gives 167, so the high nibble
                    // 10 and low nibble 7 select the two characters at 2i and 2i+1. The buffer
                    // needs two slots per digest byte.
                    int value = bytes[i] & 0xff;
                    hexChars[i * 2] = Hex.HEX_CHAR_ARRAY[value >>> 4];
                    hexChars[i * 2 + 1] = Hex.HEX_CHAR_ARRAY[value & 0xf];
                }
                // The String is built while the lock is held, so the shared buffer cannot be
                // overwritten before its characters are copied.
                return new String(hexChars);
            }
        } finally {
            pool.release(messageDigest);
        }
    }

    @Override
    public Object get() {
        // Kind 12 answers a boolean check on a status update, and every other kind builds a
        // component service; the boolean is returned boxed as Object.
        switch (kind) {
            case 12:
                SessionManager manager = (SessionManager) first;
                Bundle extra = (Bundle) second;
                Objects.requireNonNull(manager);
                int sessionId = extra.getInt("session_id");
                // A zero or unknown session id falls through to the true at the end.
                if (sessionId != 0 && manager.sessions.containsKey(sessionId)) {
                    Session finalSession = (Session) manager.sessions.get(sessionId);
                    if (finalSession.state.status == 6) {
                        // A session whose status is 6 always yields false, whatever the new status
                        // is.
                        return false;
                    }
                    // Otherwise the result is true only when the stored status cannot move to the
                    // status read from the extras.
                    return !Transitions.canTransition(finalSession.state.status,
                            extra.getInt(Keys.join("status", SessionManager.nameOf(extra))));
                }
                break;
            default:
                // The first provider is resolved now, while the second is only wrapped with
                // Lazies.lazy instead of being called here.
                Provider delegate = (Provider) first;
                Object initialTask = delegate.get();
                Lazy onCompleteListener = Lazies.lazy((Provider) second);
                return new ComponentService((Component) initialTask, onCompleteListener);
        }
        return true;
    }

    public CompositeHolder(Cue[] cueText, long[] closeCaptionTimes) {
        this.kind = 11;
        first = cueText;
        second = closeCaptionTimes;
    }

    public CompositeHolder(SessionManager manager, Bundle extras) {
        this.kind = 12;
        first = manager;
        second = extras;
    }

    public CompositeHolder(ListenerRegistry callback, TaskListener source) {
        this.kind = 14;
        first = callback;
        second = source;
    }

    public CompositeHolder(Provider task, Provider task1) {
        this.kind = 13;
        first = task;
        second = task1;
    }

    public CompositeHolder(androidx.fragment.app.i_2 callback, Animator animator) {
        this.kind = 2;
        second = callback;
        first = animator;
    }

    public CompositeHolder(FontCallback typeFace, Handler handler) {
        this.kind = 1;
        first = typeFace;
        second = handler;
    }

    public void dispatchFont(TypefaceResult typefaceResult) {
        // A result code of 0 means the typeface arrived; any other code is passed on as the
        // failure reason.
        if (typefaceResult.resultCode == 0) {
            postTypeface(typefaceResult.typeface);
        } else {
            postMiddle(typefaceResult.resultCode);
        }
    }

    public void postTypeface(Typeface typeFace) {
        FontCallback callback = (FontCallback) first;
        Handler handler = (Handler) second;
        // Both paths post a runnable to the stored handler, so the callback runs on that handler's
        // thread, not the caller's.
        handler.post(new TypefaceRetrievedRunnable(this, callback, typeFace));
    }

    public void postMiddle(int middle) {
        FontCallback callback = (FontCallback) first;
        Handler handler = (Handler) second;
        handler.post(new FailureRunnable(this, callback, middle));
    }

    public void fillCaptions(ExtractorOutput output, TrackIdGenerator allocator) {
        // Kind 10: builds one caption track per stored format and keeps it at the same index in
        // the TrackOutput array sized by the constructor.
        for (int i = 0; i < ((TrackOutput[]) second).length; i++) {
            // A new id is generated before it is read, so each loop pass gets its own track id.
            allocator.generateNewId();
            int trackId = allocator.getTrackId();
            TrackOutput queue = ((MediaPeriod) output).track(trackId, 3);
            Format originalClosedCaptionFormat = (Format) ((List) first).get(i);
            String containerMimeType = originalClosedCaptionFormat.sampleMimeType;
            boolean validMimeType;
            // Only the two CEA caption types pass; any other type, null included, makes
            // checkArgument fail with a message naming it.
            if ("application/cea-608".equals(containerMimeType)) {
                validMimeType = true;
            } else {
                validMimeType = "application/cea-708".equals(containerMimeType);
            }

            Assertions.checkArgument(validMimeType, "Invalid closed caption mime type provided: " + containerMimeType);
            String formatId = originalClosedCaptionFormat.id;
            // A format without its own id takes the allocator's current format id.
            if (formatId == null) {
                formatId = allocator.getFormatId();
            }
            Format format = Format.createTextSampleFormat(
                    formatId,
                    containerMimeType,
                    null,
                    -1,
                    originalClosedCaptionFormat.selectionFlags,
                    originalClosedCaptionFormat.language,
                    originalClosedCaptionFormat.accessibilityChannel,
                    null);
            ((SampleQueue) queue).format(format);
            ((TrackOutput[]) second)[i] = queue;
        }
    }

    public CompositeHolder(List formats) {
        this.kind = 10;
        first = formats;
        // Slots stay null until fillCaptions fills them.
        second = new TrackOutput[(int) formats.size()];
    }

    public CompositeHolder(String mime, SampleChooser sampleChooser, com.bumptech.glide.e_2 drmInitData) {
        this.kind = 3;
        first = mime;
        second = sampleChooser;
    }

    public CompositeHolder(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.kind = 9;
        first = bitmapPool;
        second = arrayPool;
    }

    public CompositeHolder(RecyclableBufferedInputStream allocator, ExceptionCatchingInputStream parser) {
        this.kind = 8;
        first = allocator;
        second = parser;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original exception passes out unchanged
        // and the method never returns normally.
        throw (T) thrown;
    }
}
