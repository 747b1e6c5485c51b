/*
 * Implements many unrelated callback, factory and iterator interfaces in one class and stores the
 * constructor's int as a mode. Most callbacks do nothing and most getters return fixed values. The
 * methods that do real work are the subtitle decoder factory, the Task continuation that fails on
 * a false result, the image request mapper, the chart value formatter, and the static lookup of
 * the class-path root that holds the Finalizer class file.
 */
package com.google.common.base;

import android.app.Activity;
import android.util.SparseIntArray;

import androidx.core.text.PrecomputedTextCompat;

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
import com.google.android.gms.stats.zzd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrira.tezexam.utils.VolleyResultListner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.NoSuchElementException;

public class B_2 implements zzd, OnPageScrollListener, IValueFormatter, OnCompleteListener, VolleyResultListner, SubtitleDecoderFactory, RewardItem, Fn, MediaChunkIterator, Continuation, com.google.android.gms.internal.common.zzd {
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
     * Builds the resource name com/google/common/base/internal/Finalizer.class, asks this class's
     * loader for it, and cuts that name off the end of the returned URL. For example,
     * jar:file:/app.jar!/com/google/common/base/internal/Finalizer.class becomes
     * jar:file:/app.jar!/.
     */
    public static URL p() {
        try {
            String string2 = String.valueOf("com.google.common.base.internal.Finalizer".replace('.', '/')).concat(".class");
            URL url = B_2.class.getClassLoader().getResource(string2);
            // A missing resource gives FileNotFoundException, which the catch below rethrows
            // unchanged even though it is a checked exception.
            if (url == null) {
                throw new FileNotFoundException(string2);
            }
            String nom = url.toString();
            // Stripping a fixed-length suffix is only correct when the URL really ends with the
            // resource name, so any other layout is rejected.
            if (!nom.endsWith(string2)) {
                throw new IOException(
                        nom.length() != 0 ? "Unsupported path style: ".concat(nom) : new String("Unsupported path style: "));
            }
            String substring = nom.substring(0, nom.length() - string2.length());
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

    public void n(Activity activity) {
    }

    public float o(float size, float n) {
        return 1.0f;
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
     * A null request maps to null, and any non-ImageRequest input fails the cast with
     * ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        ImageRequest imageRequest = ((ImageRequest) input);
        return imageRequest != null ? imageRequest.getSourceUri() : null;
    }

    /**
     * False for null and for any other CharSequence type.
     */
    public boolean r(CharSequence charSequence) {
        return charSequence instanceof PrecomputedTextCompat;
    }

    public SparseIntArray[] t(Activity activity) {
        return null;
    }

    @Override
    public String getFormattedValue(float val, Entry entry, int i, ViewPortHandler viewPortHandler) {
        String str = "";

        // Mode 5 and every other mode format the same way: the value is rounded to a whole number
        // with %.0f under Locale.ENGLISH, so 12.6 gives "13" and 12.4 gives "12". Zero and
        // negative zero both compare equal to 0.0f and return the empty string, but 0.3 gives "0".
        switch (this.a) {

            case 5:
                if (val != 0.0f) {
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
     * The Task result is unboxed as a Boolean. True lets the chain continue with a null result.
     * False fails it with an ApiException carrying status code 13. A null result throws
     * NullPointerException during unboxing.
     */
    @Override
    public Object then(Task task) throws ApiException {
        if (!((Boolean) task.getResult()).booleanValue()) {
            throw new ApiException(new Status(13, "listener already unregistered"));
        }
        return null;
    }

    @Override
    public SubtitleDecoder createDecoder(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            // A null MIME type skips the switch and reaches the exception below. Both CEA-608
            // variants build the same decoder class and pass on the actual MIME type and the
            // accessibility channel.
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
        // String.valueOf makes a null MIME type read as "null" in the message.
        throw new IllegalArgumentException(str2.concat(String.valueOf(str)));
    }

    @Override
    public boolean supportsFormat(Format format) {
        String str = format.sampleMimeType;
        // Accepts exactly the twelve MIME types that createDecoder handles, so a format that
        // passes this check never reaches the unsupported-type exception there. A null type
        // matches none of them.
        return "text/vtt".equals(str) || "text/x-ssa".equals(str) || "application/ttml+xml".equals(str) || "application/x-mp4-vtt".equals(str) || "application/x-subrip".equals(str) || "application/x-quicktime-tx3g".equals(str) || "application/cea-608".equals(str) || "application/x-mp4-cea-608".equals(str) || "application/cea-708".equals(str) || "application/dvbsubs".equals(str) || "application/pgs".equals(str) || "text/x-exoplayer-cues".equals(str);
    }

    /**
     * Behaves as an empty chunk iterator: isEnded is always true and next always false, so a
     * caller that checks either one first never reaches these throwing getters.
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
        // The cast to T is erased at runtime, so the original throwable is thrown as it is, never
        // wrapped. The RuntimeException return type only lets callers write throw rethrow(...) so
        // the compiler sees that the path ends.
        throw (T) thrown;
    }

}
