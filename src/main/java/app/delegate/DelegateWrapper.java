/*
 * A single adapter class that presents many unrelated objects through many interfaces. Each
 * constructor stores one object in target and records an integer kind, and each interface method
 * casts target to the type it expects. Kind decides behaviour only in build, h, j, create and
 * toString; every other method assumes the matching constructor was used and throws
 * ClassCastException otherwise. Kind 19 leaves target null, while every other kind first gets an
 * empty ArrayDeque, which the type-specific constructors then replace with their own object.
 */
package app.delegate;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.h2_2;
import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.n1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import accessibility.ViewCommand;
import buffer.ArrayPool;
import common.Delegate;
import app.core.CompositeHolder;
import data.StreamSource;
import digest.DigestContainer;
import drawable.RoundRectHelper;
import engine.JobListener;
import engine.LoadJob;
import engine.ResourceListener;
import executor.TaskExecutor;
import factory.ObjectFactory;
import fragment.BaseFragment;
import fragment.FragmentListener;
import input.ContentInfoImpl;
import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.DelegatingLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriFetcherFactory;
import pool.Pool;
import stream.RecyclableInputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;

// Multi-purpose adapter; the behaviour of each method depends on the kind passed at construction.
public class DelegateWrapper implements androidx.appcompat.view.menu.a_2.a_3, Delegate, ContentInfoImpl,
        androidx.recyclerview.widget.j0_2, ViewCommand, com.bumptech.glide.load.data.g_2, ObjectFactory,
        LoaderFactory, AssetFetcherFactory, ByteConverter, UriFetcherFactory, FragmentListener, RoundRectHelper {


    /**
     * Fixed at construction; each one-argument constructor maps its wrapped type to its own code,
     * e.g. 12 for AssetManager, 15 for ContentResolver and 17 for Handler.
     */
    public final int kind;
    /**
     * The wrapped object; its runtime type must match the cast in whichever method is called, so a
     * wrapper built for one kind cannot serve another kind's methods.
     */
    public Object target;

    public DelegateWrapper(int kind) {
        this.kind = kind;
        // The type-specific constructors call this(n) first, so the deque created here is
        // overwritten right after; only objects built directly with a kind keep it.
        switch (kind) {
            case 19:
                break;
            default:
                target = new ArrayDeque<>();
                break;
        }
    }

    public DelegateWrapper(AssetManager assetManager) {
        this(12);
        target = assetManager;
    }

    public DelegateWrapper(ContentResolver contentResolver) {
        this(15);
        target = contentResolver;
    }

    public DelegateWrapper(n1_2 popupMenu) {
        this(2);
        target = popupMenu;
    }

    public DelegateWrapper(j2_2 engineParts) {
        this(10);
        target = engineParts;
    }

    public DelegateWrapper(RecyclerView.m_2 layoutManager) {
        this(6);
        target = layoutManager;
    }

    public DelegateWrapper(ViewPager2.f_2 pagerController) {
        this(8);
        target = pagerController;
    }

    public DelegateWrapper(BaseFragment fragment) {
        this(16);
        target = fragment;
    }

    public DelegateWrapper(ToolbarActionBar actionBar) {
        this(1);
        target = actionBar;
    }

    public DelegateWrapper(CornerRectHolder holder) {
        this(3);
        target = holder;
    }

    /**
     * The glide argument is not stored; only the kind code, 14 rather than 3, differs from the
     * one-argument holder constructor.
     */
    public DelegateWrapper(CornerRectHolder holder, com.bumptech.glide.c_2 glide) {
        this(14);
        target = holder;
    }

    public DelegateWrapper(InputStream inputStream, ArrayPool arrayPool) {
        this(9);
        // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes, so f() can rewind to the start
        // after up to that many bytes have been read.
        target = new RecyclableInputStream(inputStream, arrayPool);
        ((RecyclableInputStream)target).mark(5 * 1024 * 1024);
    }

    public DelegateWrapper(StreamSource source) {
        this(13);
        target = source;
    }

    /**
     * Moves the pager forward one page by passing the current item plus one to the controller's c,
     * e.g. item 3 becomes 4; the view must be a ViewPager2, and the result is always true.
     */
    @Override
    public boolean perform(View view, ViewCommand.Arguments arguments) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        ((ViewPager2.f_2)target).c(viewPager2.getCurrentItem() + 1);
        return true;
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        // Kind 12 yields an AssetLoader that reads from the stored AssetManager and receives this
        // as its fetcher factory; every other kind yields a DelegatingLoader that receives this.
        switch (kind) {
            case 12:
                return new AssetLoader((AssetManager)target, this);
            default:
                return new DelegatingLoader(this);
        }
    }

    @Override
    public Class getDataClass() {
        // Both branches give InputStream.class, so the result does not depend on kind.
        switch (kind) {
            case 13:
                return  InputStream.class;
            default:
                return  InputStream.class;
        }
    }

    /**
     * ByteArrayInputStream reads the given array in place, so changing bytes afterwards changes
     * what the stream yields.
     */
    @Override
    public Object convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager, String path) {
        // Uses the manager passed in rather than target, so this works on a wrapper of any kind.
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
        // Needs the ContentResolver constructor (kind 15); the uri and the resolver go into a new
        // fetcher on each call.
        return new com.bumptech.glide.load.data.l_2((ContentResolver)target, uri);

    }

    /**
     * This and the three Handler methods below need the Handler constructor (kind 17) and pass
     * their arguments straight to the handler.
     */
    public boolean sendEmptyMessage2(int what)
    {
        return ((Handler) target).sendEmptyMessage(what);
    }

    public void removeMessages2(int what)
    {
        ((Handler) target).removeMessages(what);
    }

    public DelegateWrapper(Handler handler) {
        this(17);
        target = handler;
    }

    public Message obtainMessageWithArgs(int what, int arg1, int arg2)
    {
        return ((Handler) target).obtainMessage(what, arg1, arg2);
    }

    public Message obtainMessageWithObject(int what, Object object)
    {
        return ((Handler) target).obtainMessage(what, object);
    }

    /**
     * Kind 1 reports the click as unhandled; any other kind treats target as a popup and forwards
     * the item to its listener field d, returning false when that field is null.
     */
    @Override
    public boolean h(androidx.appcompat.view.menu.a_2 menu, MenuItem menuItem) {
        boolean res = false;
        switch (kind) {
            case 1:
                return false;
            default:
                n1_2.a_2 listener = ((n1_2) target).d;
                if (listener != null) {
                    res = listener.onMenuItemClick(menuItem);
                }
                return res;
        }
    }

    /**
     * Only kind 1 acts, and only when a window callback exists: if the toolbar's a.o() is true,
     * the panel with id 108 is reported closed; otherwise, if the callback agrees to prepare panel
     * 0, the menu is reported opened with id 108.
     */
    @Override
    public void j(androidx.appcompat.view.menu.a_2 menu) {
        switch (kind) {
            case 1:
                ToolbarActionBar actionBar = (ToolbarActionBar)target;
                if (actionBar.windowCallback != null) {
                    h2_2 decorToolbar = (h2_2)actionBar.decorToolbar;
                    if (decorToolbar.a.o()) {
                        ((ToolbarActionBar) target).windowCallback.onPanelClosed(108, menu);
                    } else if (((ToolbarActionBar) target).windowCallback.onPreparePanel(0, null, menu)) {
                        ((ToolbarActionBar) target).windowCallback.onMenuOpened(108, menu);
                    }
                }
        }
    }

    /**
     * Kind 10 builds a LoadJob from the seven fields a to g of the stored parts, casting each to
     * its role; any other kind returns a new DigestContainer around a fresh SHA-256 digest,
     * wrapping NoSuchAlgorithmException in an unchecked exception.
     */
    @Override
    public Object create() {
        switch (kind) {
            case 10: {
                j2_2 parts = (j2_2) target;
                return new LoadJob((TaskExecutor) parts.a, (TaskExecutor) parts.b, (TaskExecutor) parts.c,
                        (TaskExecutor) parts.d, (JobListener) parts.e, (ResourceListener) parts.f, (Pool) parts.g);
            }
            default:
                try {
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    public DelegateWrapper(BaseTransientBottomBar baseTransientBottomBar) {
        this(18);
        target = baseTransientBottomBar;
    }

    /**
     * Releases the stream created by the InputStream constructor (kind 9); calling it on any other
     * kind fails on the cast.
     */
    @Override
    public void b() {
        ((RecyclableInputStream)target).release();
    }

    /**
     * The parameter is typed Object, so the cast here throws ClassCastException for anything but
     * an InputContentInfo; the result is kind 5, the same as the three-argument constructor.
     */
    public DelegateWrapper(Object inputContentInfo) {
        this(5);
        target = (InputContentInfo) inputContentInfo;
    }

    /**
     * For kind 6, subtracts the layout manager's O() from its field n.
     */
    @Override
    public int p() {
        return ((RecyclerView.m_2)target).n - ((RecyclerView.m_2)target).O();
    }

    /**
     * Works from the string alone, ignoring kind and target. For "data:image/png;base64,AAAA" the
     * prefix matches, the first comma splits off the header "data:image/png;base64", which ends
     * with ";base64", and only "AAAA" is decoded; a malformed payload makes Base64.decode throw
     * IllegalArgumentException.
     */
    public Object decodeDataUrl(String source) {
        if (!source.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = source.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!source.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] decoded = Base64.decode(source.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(decoded);
    }

    @Override
    public String toString() {
        // Kind 16 appends the wrapped fragment to the default text; other kinds use the default
        // text alone.
        switch (kind) {
            case 16:
                return super.toString() + "{fragment=" + (BaseFragment) target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void requestPermission() {
        ((InputContentInfo)target).requestPermission();
    }

    public DelegateWrapper(Uri contentUri, ClipDescription description,
                           Uri linkUri) {
        this(5);
        target = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public ClipDescription getDescription() {
        return ((InputContentInfo)target).getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return ((InputContentInfo)target).getLinkUri();
    }

    @Override
    public Uri getContentUri() {
        return ((InputContentInfo)target).getContentUri();
    }

    @Override
    public Object getInputContentInfo() {
        return ((InputContentInfo)target);
    }

    /**
     * Fills a rounded rectangle of corner radius f2 with pie-shaped corners, two edge strips and a
     * middle band, reusing and overwriting the holder's shared cornerRect on each call.
     */
    @Override
    public void drawRoundRect(Canvas canvas, RectF rectF, float f2, Paint paint) {
        float f3 = f2 * 2.0f;
        float width = (rectF.width() - f3) - 1.0f;
        float height = (rectF.height() - f3) - 1.0f;
        // With a radius below 1 only the middle band is drawn, leaving f2 at the top and at the
        // bottom unfilled.
        if (f2 >= 1.0f) {
            float f4 = f2 + 0.5f;
            float f5 = -f4;
            ((RectF) ((CornerRectHolder)target).cornerRect).set(f5, f5, f4, f4);
            int save = canvas.save();
            // For rect (0,0,100,50) and f2 = 10: f4 = 10.5, width = 79 and height = 29, so the
            // first corner is centred at (10.5,10.5), and each translate-and-rotate moves the
            // origin to the next corner clockwise, e.g. x = 10.5 + 79 = 89.5 = right - f4.
            canvas.translate(rectF.left + f4, rectF.top + f4);
            canvas.drawArc((RectF) ((CornerRectHolder)target).cornerRect, 180.0f, 90.0f, true, paint);
            canvas.translate(width, 0.0f);
            canvas.rotate(90.0f);
            canvas.drawArc((RectF) ((CornerRectHolder)target).cornerRect, 180.0f, 90.0f, true, paint);
            canvas.translate(height, 0.0f);
            canvas.rotate(90.0f);
            canvas.drawArc((RectF) ((CornerRectHolder)target).cornerRect, 180.0f, 90.0f, true, paint);
            canvas.translate(width, 0.0f);
            canvas.rotate(90.0f);
            canvas.drawArc((RectF) ((CornerRectHolder)target).cornerRect, 180.0f, 90.0f, true, paint);
            canvas.restoreToCount(save);
            // The top and bottom strips run between the corners, reaching 1 pixel into them at
            // each end, e.g. x from 9.5 to 90.5 in the example above.
            canvas.drawRect((rectF.left + f4) - 1.0f, rectF.top, (rectF.right - f4) + 1.0f, (rectF.top + f4), paint);
            canvas.drawRect((rectF.left + f4) - 1.0f, rectF.bottom - f4, (rectF.right - f4) + 1.0f, rectF.bottom, paint);
        }
        // The band between top + f2 and bottom - f2 covers the full width, e.g. y from 10 to 40.
        canvas.drawRect(rectF.left, rectF.top + f2, rectF.right, (rectF.bottom - f2), paint);
    }

    @Override
    public int q() {
        return ((RecyclerView.m_2)target).N();
    }

    @Override
    public View n(int i2) {
        return ((RecyclerView.m_2)target).w(i2);
    }

    /**
     * Layout params must be RecyclerView.n_2; the left margin is subtracted from C(view), e.g. 40
     * and 8 give 32.
     */
    @Override
    public int B(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return ((RecyclerView.m_2)target).C(view) - layoutParams.leftMargin;
    }

    /**
     * Mirrors B: the right margin is added to F(view), e.g. 120 and 8 give 128.
     */
    @Override
    public int y(View view) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        return ((RecyclerView.m_2)target).F(view) + layoutParams.rightMargin;
    }

    /**
     * Rewinds to the mark set in the constructor and returns that same stream object each time, so
     * every caller shares one read position.
     */
    @Override
    public InputStream f() {
        ((RecyclableInputStream)target).reset();
        return (RecyclableInputStream)target;
    }

    public DelegateWrapper(CompositeHolder compositeHolder) {
        this(11);
        target = compositeHolder;
    }

}
