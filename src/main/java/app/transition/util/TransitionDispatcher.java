/*
 * Implements several library callback interfaces in one class, and the int passed to the
 * constructor picks the branch taken inside several methods. One instance can be registered
 * wherever any of these interfaces is expected. Methods that never read kind behave the same for
 * every instance. kind is fixed at construction, so each instance keeps one behaviour for its
 * lifetime.
 */
package app.transition.util;

import androidx.arch.core.util.Function;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

// Shared implementation of several callback interfaces; `kind` selects the behaviour.
public final class TransitionDispatcher implements
    ExtractorsFactory, Id3Decoder.FramePredicate,
    ComponentRegistrarProcessor, Deferred.DeferredHandler, Authenticator, Dns,
    Continuation, Transformer, Function, TrackSelector.InvalidationListener {
    /**
     * Selector read by evaluate, apply, createExtractors and then; a value with no matching case
     * falls to that method's default.
     */
    public final int kind;

    public TransitionDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Returning null tells OkHttp not to retry the request with credentials, so the challenge
        // response is handed back to the caller.
        return null;
    }

    @Override
    public boolean evaluate(int i, int codePoint, int action, int flags, int modifier) {
        switch (kind) {
            case 4:
                // Only kind 4 can return true: the first three values must equal one of two fixed
                // triples, and then either the last value matches its pair or i is 2.
                return (codePoint == 67 && action == 79 && flags == 77 && (modifier == 77 || i == 2)) ||
                    (codePoint == 77 && action == 76 && flags == 76 && (modifier == 84 || i == 2));
            default:
                return false;
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 20:
                final MessagingClientEventExtension translatedPayload;
                // When kind is 20 and input is another type, the cast throws ClassCastException;
                // every other kind returns null without touching input.
                translatedPayload = ((MessagingClientEventExtension) input);
                return translatedPayload.toByteArray();
        }
        return null;
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new one-element array with a fresh extractor; for example kind 6
        // yields an Mp4Extractor, while an unlisted kind such as 4 or 18 gets a WavExtractor.
        return switch (kind) {
            case 2 -> new Extractor[]{new MatroskaExtractor()};
            case 3 -> new Extractor[]{new Mp3Extractor()};
            case 5 -> new Extractor[]{new FragmentedMp4Extractor()};
            case 6 -> new Extractor[]{new Mp4Extractor()};
            case 9 -> new Extractor[]{new OggExtractor()};
            case 10 -> new Extractor[]{new Ac3Extractor()};
            case 11 -> new Extractor[]{new Ac4Extractor()};
            case 12 -> new Extractor[]{new AdtsExtractor()};
            case 13 -> new Extractor[]{new PsExtractor()};
            case 14 -> new Extractor[]{new TsExtractor()};
            default -> new Extractor[]{new WavExtractor()};
        };
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null hostname fails at once with UnknownHostException instead of reaching the platform
        // resolver.
        if(hostname == null ) {
            throw new UnknownHostException("hostname == null");
        } else {
            try {
                return Arrays.asList(InetAddress.getAllByName(hostname));
            } catch (final NullPointerException ex) {
                final UnknownHostException thrown;
                thrown = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                thrown.initCause(ex);
                throw thrown;
            }
        }
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        DefaultTrackSelector.Parameters params;
        params = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }

    @Override
    public void handle(Provider provider) {
    }

    @Override
    public Object then(Task task) {
        return switch (kind) {
            // The task is never read; kind 18 yields the boxed Integer 403 and every other kind
            // yields -1.
            case 18 -> 403;
            default -> -1;
        };
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's component list as is, for every kind.
        return registrar.getComponents();
    }
}
