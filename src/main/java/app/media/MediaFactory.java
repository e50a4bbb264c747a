/*
 * Gathers many small factory and callback roles for a media pipeline into one class, so one object
 * can serve as decoder factory, loader factory, extractor factory, ViewModel factory, ID3 frame
 * filter and error sink. The type field is the only state. It picks the decoder in createDecoder
 * and the loader in createLoader, and the other methods ignore it. wrapBytes turns a decoded GIF
 * resource back into its raw bytes as a BytesResource.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import accessibility.NodeInfoCompat;

import bitmap.BitmapDecoder;
import bitmap.MediaInitializer;

import bytes.BytesResource;

import codec.DefaultDecoder;

import common.FormatHolder;

import engine.Resource;

import executor.UncaughtThrowableStrategy;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import fallback.FallbackDecoder;

import gif.GifDrawable;

import gifdecoder.StandardGifDecoder;

import id3.FramePredicate;

import internal.ObjectConstructor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import load.Options;

import manager.ManagerRetriever;
import manager.ManagerTreeNode;

import model.ByteArrayLoader;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.StringLoader;

import player.PlayerComponent;

import transcode.ResourceTranscoder;

import transport.ProgramExtractor;

import util.ByteBufferUtil;
import util.SafeArray;

public class MediaFactory implements ViewModelProvider.Factory, UncaughtThrowableStrategy,
        ModelLoaderFactory,
        MediaInitializer, ResourceTranscoder, ManagerTreeNode,
        ManagerRetriever.ManagerFactory, PlayerComponent,
        FramePredicate, ExtractorsFactory, ObjectConstructor {

    /**
     * Read on every createDecoder and createLoader call, so changing it changes what later calls
     * build.
     */
    public int type;

    public MediaFactory(int type) {
        this.type = type;
    }

    /**
     * nodeInfo must be a NodeInfoCompat, or a ClassCastException is thrown; outBounds is filled
     * with bounds relative to the parent.
     */
    public void getBounds(Object nodeInfo, Rect outBounds) {
        ((NodeInfoCompat) nodeInfo).info.getBoundsInParent(outBounds);
    }

    @Override
    public Object createDecoder() {
        // Only type 16 gets a DefaultDecoder; every other type gets a FallbackDecoder.
        switch (type) {
            case 16:
                return new DefaultDecoder();
        }
        return new FallbackDecoder();

    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
        AssetFileDescriptor afd = (AssetFileDescriptor) data;
        // Passing the start offset and length limits reading to the asset's own region of the
        // underlying file.
        mediaMetadataRetriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    @Override
    public Resource wrapBytes(Resource resource, Options options) {
        // The resource must hold a GifDrawable whose decoder is a StandardGifDecoder. A read-only
        // view keeps its own position and limit, so reading from it does not disturb the decoder's
        // buffer.
        ByteBuffer byteBuffer = ((StandardGifDecoder) ((GifDrawable) resource.get()).state.frameLoader.gifDecoder).rawData.asReadOnlyBuffer();
        SafeArray byteArrayCloner = null;
        AtomicReference animatedGifEncoder = ByteBufferUtil.BUFFER_REF;

        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byte[] buffer = byteBuffer.array();
            int startPos = byteBuffer.arrayOffset();
            int endPos = byteBuffer.limit();
            byteArrayCloner = new SafeArray(buffer, startPos, endPos);
        }

        // Reuse the backing array only when it covers the whole buffer, otherwise copy.
        byte[] data;
        // For example, a 1000-byte backing array with offset 0 and limit 1000 is returned as is,
        // without a copy.
        if (byteArrayCloner != null && byteArrayCloner.offset == 0
                && byteArrayCloner.limit == ((byte[]) byteArrayCloner.data).length) {
            data = byteBuffer.array();
        } else {
            // The copy runs from position 0 up to the limit; with a limit of 600 the result is a
            // new 600-byte array.
            ByteBuffer temp = byteBuffer.asReadOnlyBuffer();
            data = new byte[temp.limit()];
            ((Buffer) temp).position(0);
            temp.get(data);
        }
        return new BytesResource(data);
    }

    @Override
    public ModelLoader createLoader(MultiModelLoaderFactory multiFactory) {
        switch (type) {
            case 6:
                // Type 6 gets a ByteArrayLoader whose converter wraps this factory.
                return new ByteArrayLoader(new FormatHolder(this));
        }
        // Any other type builds a Uri-to-AssetFileDescriptor loader from multiFactory and wraps it
        // in a StringLoader.
        return new StringLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));

    }

    public MediaFactory(BitmapDecoder decoder) {
        type = 8;
        type = 8;
    }

    @Override
    public ViewModel create(Class aClass) {
        // The requested class is ignored; each call returns a new FragmentManagerViewModel built
        // with true.
        return new FragmentManagerViewModel(true);
    }

    /**
     * When port is 2 the fourth byte is not checked, so only the first three bytes must match.
     */
    @Override
    public boolean evaluate(int port, int byte1, int byte2, int byte3, int byte4) {
        // Matches "COMM" frames, or "COM" in major version 2.
        return byte1 == 0x43 && byte2 == 0x4f && byte3 == 0x4d
                && (byte4 == 0x4d || port == 2);
    }

    /**
     * Errors passed here are dropped without logging.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new one-element array, so callers never share extractor instances.
        return new Extractor[]{new ProgramExtractor()};
    }
}
