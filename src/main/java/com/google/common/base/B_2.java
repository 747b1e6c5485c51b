package com.google.common.base;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.SparseIntArray;

import androidx.collection.SparseArrayCompat;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.FocusStrategy$BoundsAdapter;
import androidx.customview.widget.FocusStrategy$CollectionAdapter;
import androidx.recyclerview.widget.StableIdStorage$StableIdLookup;

import com.facebook.common.internal.Fn;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.text.ExoplayerCuesDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.cea.Cea608Decoder;
import com.google.android.exoplayer2.text.cea.Cea708Decoder;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.text.pgs.PgsDecoder;
import com.google.android.exoplayer2.text.ssa.SsaDecoder;
import com.google.android.exoplayer2.text.subrip.SubripDecoder;
import com.google.android.exoplayer2.text.ttml.TtmlDecoder;
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zas;
import com.google.android.gms.stats.zzd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.base.internal.Finalizer;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Several unrelated callbacks share this class; methods that switch on a depend on the mode fixed
 * at construction.
 */
public class B_2 implements zzd, com.facebook.common.internal.Predicate, OnPageScrollListener, IValueFormatter, OnCompleteListener, VolleyResultListner, SubtitleDecoderFactory, FocusStrategy$BoundsAdapter, FocusStrategy$CollectionAdapter, RewardItem, StableIdStorage$StableIdLookup, Fn, com.google.android.exoplayer2.mediacodec.p, MediaChunkIterator, Continuation, zas, com.google.android.gms.internal.common.zzd {
    public final int a;

    public B_2(int mode) {
        this.a = mode;
    }

    private final void f(String message) {
    }

    private final void g(String message) {
    }

    private final void h(String message) {
    }

    private final void i(String message) {
    }

    private final void j(String message) {
    }

    private final void k(String message) {
    }

    private final void l(String message) {
    }

    private final void m(String message) {
    }

    /**
     * Returns the class path root holding the Finalizer class file, found by cutting the resource
     * path off the end of the resource's URL. A missing resource raises FileNotFoundException, and
     * a URL not ending in that path raises IOException; both leave unchecked through rethrow.
     */
    public static URL p() {
        try {
            // Class name to resource path: dots become slashes, then .class is added.
            String string2 = String.valueOf("com.google.common.base.internal.Finalizer".replace('.', '/')).concat(".class");
            URL url = B_2.class.getClassLoader().getResource(string2);
            if (url == null) {
                throw new FileNotFoundException(string2);
            }
            String nom = url.toString();
            if (!nom.endsWith(string2)) {
                throw new IOException(
                        nom.length() != 0 ? "Unsupported path style: ".concat(nom) : new String("Unsupported path style: "));
            }
            String substring = nom.substring(0, nom.length() - string2.length());
            // Built relative to url so the root keeps the protocol of the found resource.
            return new URL(url, substring);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void Error(String error) {
        int n = this.a;
    }

    @Override
    public void Success(String success) {
        int n = this.a;
    }

    @Override
    public boolean c(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    /**
     * d and a walk the platform codec list; indexes passed to a must stay below d().
     */
    @Override
    public int d() {
        return MediaCodecList.getCodecCount();
    }

    public void n(Activity activity) {
    }

    /**
     * Mode 20 reports every id as unmapped (-1); all other modes return the id unchanged.
     */
    @Override
    public long localToGlobal(long local) {
        switch (this.a) {
            default: {
                return local;
            }
            case 20: {
                return -1;
            }
        }
    }

    public float o(float size, float n) {
        return 1.0f;
    }

    @Override
    public int size(Object collection) {
        // collection must be a SparseArrayCompat of AccessibilityNodeInfoCompat values, or the
        // casts here and in get throw ClassCastException.
        return ((SparseArrayCompat) collection).size();
    }

    @Override
    public Object get(Object collection, int n) {
        return (AccessibilityNodeInfoCompat) ((SparseArrayCompat) collection).valueAt(n);
    }

    @Override
    public void obtainBounds(Object node, Rect outBounds) {
        ((AccessibilityNodeInfoCompat) node).getBoundsInParent(outBounds);
    }

    @Override
    public void reset() {
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    /**
     * A null request maps to null instead of throwing.
     */
    @Override
    public Object apply(Object input) {
        ImageRequest imageRequest = ((ImageRequest) input);
        return imageRequest != null ? imageRequest.getSourceUri() : null;
    }

    /**
     * Mode 2 accepts every input; all other modes reject every input.
     */
    @Override
    public boolean apply_2(Object obj) {
        switch (this.a) {
            default:
                return false;

            case 2:
                return true;
        }
    }

    @Override
    public MediaCodecInfo a(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * Reports only secure playback for video/avc; any other feature or MIME type gives false.
     */
    @Override
    public boolean b(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    public boolean r(CharSequence charSequence) {
        return charSequence instanceof PrecomputedTextCompat;
    }

    /**
     * Finds the Finalizer class by the strategy chosen by a: mode 0 uses a separate loader, mode
     * 28 the class linked here, others the system class loader. Returns null when the chosen
     * strategy cannot supply it.
     */
    public Class s() {
        Class cls = null;
        switch (this.a) {
            case 0: {
                try {
                    URL url = p();
                    // With a null parent this loader sees only Finalizer's root and bootstrap
                    // classes, so Finalizer does not keep the current class loader reachable.
                    cls = new URLClassLoader(new URL[]{url}, null).loadClass("com.google.common.base.internal.Finalizer");
                } catch (Exception exception) {
                    FinalizableReferenceQueue.d.log(Level.WARNING,
                            "Could not load Finalizer in its own class loader. Loading Finalizer in the current class loader instead. As a result, you will not be able to garbage collect this class loader. To support reclaiming this class loader, either resolve the underlying issue, or move Guava to your system class path.",
                            exception);
                }
                // Null here means p or the load failed; the warning is already logged.
                return cls;
            }
            case 28: {
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // Reading a static field initializes Finalizer.
                    Logger logger = Finalizer.d;
                    return Finalizer.class;
                } catch (ClassNotFoundException exception) {
                    throw new AssertionError(exception);
                }
            }
            default: {
                ClassLoader classLoader;
                try {
                    classLoader = ClassLoader.getSystemClassLoader();
                    // A missing system loader yields null rather than an exception.
                    if (classLoader == null) {
                        return cls;
                    }
                } catch (SecurityException exception2) {
                    FinalizableReferenceQueue.d.info("Not allowed to access system class loader.");
                    return cls;
                }
                try {
                    cls = classLoader.loadClass("com.google.common.base.internal.Finalizer");
                } catch (ClassNotFoundException exception1) {
                }
                return cls;
            }
        }
    }

    public SparseIntArray[] t(Activity activity) {
        return null;
    }

    /**
     * Zero gives an empty label; other values are rounded to whole numbers, for example 12.6
     * becomes "13" and -0.4 becomes "-0".
     */
    @Override
    public String getFormattedValue(float val, Entry entry, int i, ViewPortHandler viewPortHandler) {
        String str = "";

        switch (this.a) {

            case 5:
                if (val != 0.0f) {
                    // Locale.ENGLISH keeps ASCII digits whatever the device locale.
                    return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(val));
                }
                return str;

            default:
                if (val != 0.0f) {
                    return String.format(Locale.ENGLISH, "%.0f", Float.valueOf(val));
                }
                return str;
        }
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    @Override
    public void onComplete(Task task) {
    }

    /**
     * The task result must be a non-null Boolean; false fails the continuation with an
     * ApiException.
     */
    @Override
    public Object then(Task task) throws ApiException {
        if (!((Boolean) task.getResult()).booleanValue()) {
            throw new ApiException(new Status(13, "listener already unregistered"));
        }
        return null;
    }

    /**
     * Must handle exactly the MIME types supportsFormat accepts, or a format reported as supported
     * fails here. A null or unknown type throws IllegalArgumentException.
     */
    @Override
    public SubtitleDecoder createDecoder(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                    return new DvbDecoder(format.initializationData);
                case "application/pgs":
                    return new PgsDecoder();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttDecoder();
                case "text/vtt":
                    return new WebvttDecoder();
                case "application/x-quicktime-tx3g":
                    return new Tx3gDecoder(format.initializationData);
                case "text/x-ssa":
                    return new SsaDecoder(format.initializationData);
                case "application/x-mp4-cea-608":
                case "application/cea-608":
                    // Both CEA-608 variants share one decoder, which is given the actual MIME
                    // type.
                    return new Cea608Decoder(str, format.accessibilityChannel, 16000L);
                case "text/x-exoplayer-cues":
                    return new ExoplayerCuesDecoder();
                case "application/cea-708":
                    return new Cea708Decoder(format.accessibilityChannel, format.initializationData);
                case "application/x-subrip":
                    return new SubripDecoder();
                case "application/ttml+xml":
                    return new TtmlDecoder();
                default:
                    break;
            }
        }
        String str2 = "Attempted to create decoder for unsupported MIME type: ";
        // String.valueOf puts "null" in the message when the type is missing.
        throw new IllegalArgumentException(str2.concat(String.valueOf(str)));
    }

    @Override
    public boolean supportsFormat(Format format) {
        String str = format.sampleMimeType;
        return "text/vtt".equals(str) || "text/x-ssa".equals(str) || "application/ttml+xml".equals(str) || "application/x-mp4-vtt".equals(str) || "application/x-subrip".equals(str) || "application/x-quicktime-tx3g".equals(str) || "application/cea-608".equals(str) || "application/x-mp4-cea-608".equals(str) || "application/cea-708".equals(str) || "application/dvbsubs".equals(str) || "application/pgs".equals(str) || "text/x-exoplayer-cues".equals(str);
    }

    @Override
    public boolean e() {
        return false;
    }

    /**
     * This chunk iterator is always empty: isEnded is true and next never advances, so every chunk
     * accessor throws NoSuchElementException.
     */
    @Override
    public DataSpec getDataSpec() {
        throw new NoSuchElementException();
    }

    @Override
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public boolean next() {
        return false;
    }

    public SparseIntArray[] q() {
        return null;
    }

    public SparseIntArray[] u() {
        return null;
    }

    public SparseIntArray[] v() {
        return null;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
