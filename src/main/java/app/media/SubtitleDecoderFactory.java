/*
 * Gathers many pipeline roles into one class: extractor factory, subtitle decoder factory,
 * file-descriptor loader and opener, ViewModel factory, sample stream, and lifecycle and error
 * callbacks. The kind field picks the extractor set in createExtractors and the loader in
 * createLoader. Other methods ignore it. createSubtitleDecoder maps a Format's sample MIME type to
 * a new decoder and rejects unknown types. Most callbacks do nothing or return fixed values. As a
 * sample stream it is always ready and yields only end-of-stream. File descriptors come from
 * openFileDescriptor and are released through closeDescriptor, which also fixes the loader's data
 * class.
 */
package app.media;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import audio.AudioExtractor;

import bitmap.ByteBufferDataSource;
import bitmap.MediaInitializer;

import cea.Cea608Decoder;
import cea.Cea708Decoder;

import app.delegate.DelegateWrapper;
import common.FormatHolder;

import container.ContainerExtractor;

import decoder.DecoderInputBuffer;

import dvb.DvbDecoder;

import engine.LockedResource;

import executor.UncaughtThrowableStrategy;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import id3.FramePredicate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

import manager.Lifecycle;
import manager.LifecycleListener;

import model.ByteArrayLoader;
import model.FileOpener;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.StringLoader;

import pgs.PgsDecoder;

import player.Format;

import pool.ObjectFactory;
import pool.Resetter;

import source.SampleStream;

import ssa.SsaDecoder;

import stream.StreamExtractor;

import subrip.SubripDecoder;

import text.SubtitleDecoder;
import text.SubtitleDecoderProvider;

import transport.PacketExtractor;
import transport.TransportExtractor;

import ttml.TtmlDecoder;

import tx3g.Tx3gDecoder;

import video.VideoExtractor;

import webvtt.Mp4WebvttDecoder;
import webvtt.WebvttDecoder;

public class SubtitleDecoderFactory implements ViewModelProvider.Factory,
        ObjectFactory, UncaughtThrowableStrategy, ModelLoaderFactory,
        FileOpener, MediaInitializer,
        Lifecycle, Resetter,
        ExtractorsFactory, FramePredicate, SampleStream, SubtitleDecoderProvider {

    public static SubtitleDecoderFactory instance;

    /**
     * Final, so one instance always builds the same extractors and loader; the values used are 4
     * and 12 through 16.
     */
    public final int kind;

    public SubtitleDecoderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object resource) {
        // resource must be a ByteBuffer; the retriever then reads media from memory through
        // ByteBufferDataSource.
        retriever.setDataSource(new ByteBufferDataSource(this, (ByteBuffer) resource));
    }

    @Override
    public int readEndOfStream(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        // Always hands out an end-of-stream buffer.
        buffer.flags = 4;
        // formatHolder and formatRequired are ignored, so no format is ever delivered and every
        // read gives the same result.
        return -4;
    }

    @Override
    public Object openFileDescriptor(File resource) throws FileNotFoundException {
        // Opens the file read-only and throws FileNotFoundException if it cannot be opened.
        return ParcelFileDescriptor.open(resource, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public void closeDescriptor(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public Object createSampleQueue() {
        // Each call creates a new LockedResource, so queues are never shared.
        return new LockedResource();
    }

    @Override
    public Extractor[] createExtractors() {
        // Kinds 12 to 16 each map to one extractor. Any other kind, 0 included, falls through to a
        // TransportExtractor built with (1, 0).
        switch (kind) {
            case 15:
                return new Extractor[]{new StreamExtractor()};
            case 14:
                return new Extractor[]{new VideoExtractor(0)};
            case 13:
                return new Extractor[]{new ContainerExtractor(0)};
            case 12:
                return new Extractor[]{new AudioExtractor()};
            case 16:
                return new Extractor[]{new PacketExtractor()};
        }
        return new Extractor[]{new TransportExtractor(1, 0)};
    }

    @Override
    public ModelLoader createLoader(MultiModelLoaderFactory multiFactory) {
        switch (kind) {
            case 4:
                // Kind 4 gets a ByteArrayLoader whose converter wraps this object in a
                // DelegateWrapper.
                return new ByteArrayLoader(new DelegateWrapper(this));
        }
        // Other kinds load Uri models as ParcelFileDescriptor, the same class getDataClass
        // reports.
        return new StringLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));

    }

    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public boolean isReady() {
        // Always ready, so a caller reads at once and receives the end-of-stream buffer.
        return true;
    }

    @Override
    public ViewModel create(Class aClass) {
        try {
            // Needs a no-argument constructor that the caller can reach. Both reflection failures
            // become a RuntimeException naming the class and keeping the cause.
            return (ViewModel) aClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + aClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + aClass, e);
        }
    }

    @Override
    public boolean evaluate(int retries, int fileDescriptorMode, int mediaMetadataRetriever, int rotationDegree, int frameOption) {
        // Rejects every frame, whatever the arguments.
        return false;
    }

    @Override
    public void onDataReleased(Object o) {

    }

    @Override
    public void onError(Throwable t) {
        // Logs only when the tag is enabled at ERROR level; otherwise the throwable is dropped
        // without a trace.
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
        }
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void releaseRequest(LifecycleListener target) {
        // Releasing a request calls onStart() on the target listener; onRequestCanceled does
        // nothing.
        target.onStart();
    }

    @Override
    public void onRequestCanceled(LifecycleListener target) {

    }

    @Override
    public int getSeekOffset(long timeUs) {
        // The offset is 0 for any timeUs.
        return 0;
    }

    public SubtitleDecoder createSubtitleDecoder(Format format) {

        String mimeType = format.sampleMimeType;
        // A format with no sample MIME type fails here with a NullPointerException before any
        // decoder is chosen.
        Objects.requireNonNull(mimeType);
        switch (mimeType) {
            case "application/x-mp4-vtt":
                return new Mp4WebvttDecoder();
            case "text/x-ssa":
                // SSA, tx3g and DVB decoders are built from the format's initializationData; the
                // other decoders take none.
                return new SsaDecoder(format.initializationData);
            case "application/x-quicktime-tx3g":
                return new Tx3gDecoder(format.initializationData);
            case "application/cea-608":
                // Both CEA-608 MIME types build the same decoder class, each passing its own MIME
                // type and accessibility channel.
                return new Cea608Decoder(format.sampleMimeType, format.accessibilityChannel);
            case "application/cea-708":
                return new Cea708Decoder(format.accessibilityChannel);
            case "application/x-subrip":
                return new SubripDecoder();
            case "application/x-mp4-cea-608":
                return new Cea608Decoder(format.sampleMimeType, format.accessibilityChannel);
            case "application/dvbsubs":
                return new DvbDecoder(format.initializationData);
            case "application/pgs":
                return new PgsDecoder();
            case "application/ttml+xml":
                return new TtmlDecoder();
            case "text/vtt":
                return new WebvttDecoder();
            default:
                break;
        }

        // Reached for any MIME type not listed above, for example "text/plain".
        throw new IllegalArgumentException("Attempted to create decoder for unsupported format");

    }
}
