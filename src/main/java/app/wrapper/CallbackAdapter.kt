/*
 * Adapts one stored target object to many callback interfaces: each override casts target to the
 * type that callback needs and forwards the call to it. The same instance serves several uses, so
 * kind picks the branch in the Player listener dispatch, the touch-exploration handler and
 * execute. The class keeps no state of its own beyond target and kind; only the cursor-reading
 * apply changes target, by filling it as a map. A target of the wrong type for the interface being
 * called fails with a ClassCastException.
 */
package app.wrapper

import android.animation.Animator
import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.support.FutureHelper
import loader.AnimatedLoaderView
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.animation.AnimatableView
import com.google.android.material.search.SearchBar

/**
 * Forwards many callback interfaces to [target]; [kind] selects the behaviour where one interface
 * serves several uses.
 */
class CallbackAdapter(val target: Any, val kind: Int) :
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>, InputConnectionCompat.OnCommitContentListener,
    Function<Any?, Any?, Throwable>, SynchronizationGuard.CriticalSection<Any?>, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener,
    persistence.Listener<Any?, Any?>, SupportSQLiteOpenHelper.Factory, Predicate<CacheKey>,
    ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener>,
    ProgressiveMediaExtractor.Factory {

    /**
     * Dispatch by kind: 17 to 24 each map to one listener callback, for example kind 19 with a
     * List<Cue> target calls onCues(list). Kind 21 and any value outside 17..24 fall through to
     * the else branch and cast target to Tracks.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(listener: Player.Listener) {
        when(kind) {
            17 -> listener.onAudioAttributesChanged(target as AudioAttributes)
            18 -> listener.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            19 -> listener.onCues(target as List<Cue>)
            20 -> listener.onCues(target as CueGroup)
            22 -> listener.onMetadata(target as Metadata)
            23 -> listener.onDeviceInfoChanged(target as DeviceInfo)
            24 -> listener.onVideoSizeChanged(target as VideoSize)
            else -> listener.onTracksChanged(target as Tracks)
        }
    }

    /**
     * Runs after a listener iteration; the accumulated flags are wrapped as Player.Events, and
     * target is passed as the player that raised them.
     */
    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        listener.onEvents(target as SimpleBasePlayer, Player.Events(flags))
    }

    /**
     * Starts the target Animator each time this end callback fires.
     */
    override fun onAnimationEnd() {
        (target as Animator).start()
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val action = Build.VERSION.SDK_INT
        var bundle = opts

        // Permission is requested only on SDK 25 or higher and only when the lowest flag bit is
        // set; if the request throws, the content is refused by returning false before any
        // ContentInfoCompat is built.
        if (action >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            val unwrapped = inputContentInfo.unwrap() as Parcelable
            // Copies opts rather than adding to it, so the caller's Bundle is never changed; on
            // SDK 24, or with the bit clear, bundle stays as opts, possibly null.
            bundle = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
        }

        // The uri is wrapped in a one-item ClipData that carries the input description, and the
        // link uri and extras are attached.
        val contentInfo = ContentInfoCompat.Builder(
            ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)), 2
        ).setLinkUri(inputContentInfo.linkUri).setExtras(bundle).build()

        // performReceiveContent returns whatever content the view did not consume, so true means
        // the view accepted all of it.
        return (ViewCompat.performReceiveContent(target as View, contentInfo) == null)
    }

    /**
     * Hands the buffer back to the target decoder, which must accept it as a DecoderBuffer.
     */
    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (target as BufferDecoder).releaseOutputBuffer(outputBuffer as DecoderBuffer)
    }

    /**
     * playerId is ignored; each call wraps the same target ExtractorsFactory in a new adapter.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    override fun apply(o: Any?): Any? {
        // Any kind reads a cursor into a map.
        when(kind) {
            else -> {
                val cursor = o as Cursor

                // Groups (key, value) pairs by the event id in the first column
                while (cursor.moveToNext()) {
                    // Column 0 is the group key and columns 1 and 2 form the pair. Rows (5,a,b),
                    // (5,a,b), (7,c,d) give {5={(a,b)}, 7={(c,d)}}, because the HashSet drops
                    // duplicates. An empty cursor leaves the map unchanged.
                    val eventId = cursor.getLong(0)
                    @Suppress("UNCHECKED_CAST")
                    (target as MutableMap<Long, MutableSet<persistence.StringPair?>>).getOrPut(eventId) { HashSet() }
                        .add(persistence.StringPair(cursor.getString(1), cursor.getString(2)))
                }

                // All results go into the target map, so the return value carries nothing.
                return null
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when(kind) {
            // Kind 10 makes the SearchBar focusable in touch mode exactly while touch exploration
            // is enabled.
            10 -> {
                (target as SearchBar).setFocusableInTouchMode(enabled)
            }
            else -> {
                val autoComplete = (target as AnimatedLoaderView).autoCompleteTextView
                // Only when an autocomplete view exists and hasInputType is false does the target
                // view's accessibility importance change, to 2 when enabled and to 1 when
                // disabled.
                if (autoComplete != null && !FutureHelper.hasInputType(autoComplete)) {
                    val important = if (enabled) 2 else 1
                    ViewCompat.setImportantForAccessibility((target as AnimatedLoaderView).targetView, important)
                }
            }
        }
    }

    /**
     * Matches cache keys that contain the target Uri.
     */
    override fun apply(cacheKey: CacheKey): Boolean {
        val uri = (target as Uri)
        return cacheKey.containsUri(uri)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The new configuration is built from the target Context rather than the one passed in.
        // Only the name and callback are copied, and it adds no-backup storage and permission to
        // lose data on recovery.
        val builder = (target as Context).let { SupportSQLiteOpenHelper.Configuration.builder(it) }

        return FrameworkSQLiteOpenHelperFactory().create(builder.name(configuration.name)
            .callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }

    /**
     * Kind 6 returns the loaded client metrics and kind 8 returns the result of cleanUp; any other
     * kind returns null without touching target.
     */
    override fun execute(): Any? {
        when(kind) {
            6 -> return (target as ClientHealthMetricsStore).loadClientMetrics()
            8 -> return (target as EventStore).cleanUp()
        }

        return null
    }
}
