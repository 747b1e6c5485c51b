package app.wrapper

import android.animation.Animator
import android.content.ClipData
import android.content.Context
import android.database.Cursor
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.support.FutureHelper
import textfield.AnimatedLoaderView
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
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
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.animation.AnimatableView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Forwards many callback interfaces to [target]; [kind] selects the behaviour where one interface
 * serves several uses.
 */
class CallbackAdapter(val target: Any, val kind: Int) :
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>, AccessibilityViewCommand, InputConnectionCompat.OnCommitContentListener, CanvasCompat.CanvasOperation,
    Function<Any?, Any?, Throwable>, SynchronizationGuard.CriticalSection<Any?>, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener,
    persistence.Listener<Any?, Any?>, SharedElementCallback.OnSharedElementsReadyListener, SupportSQLiteOpenHelper.Factory, Predicate<CacheKey>,
    ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener>,
    ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(listener: Player.Listener) {
        // Kinds 17 to 24 pick the event sent to each listener, and target must hold the matching
        // type; any other kind sends a tracks change.
        when(kind) {
            17 -> listener.onAudioAttributesChanged(target as AudioAttributes)
            18 -> listener.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            19 -> listener.onCues(target as List<Cue>)
            20 -> listener.onCues(target as CueGroup)
            21 -> listener.onMediaMetadataChanged((target as v_2).a.P)
            22 -> listener.onMetadata(target as Metadata)
            23 -> listener.onDeviceInfoChanged(target as DeviceInfo)
            24 -> listener.onVideoSizeChanged(target as VideoSize)
            else -> listener.onTracksChanged(target as Tracks)
        }
    }

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        // Sent once all events of an iteration are done, with the accumulated flags wrapped as
        // Player.Events.
        listener.onEvents(target as SimpleBasePlayer, Player.Events(flags))
    }

    override fun onSharedElementsReady() {
        androidx.core.app.c.a(target as android.app.SharedElementCallback.OnSharedElementsReadyListener)
    }

    /**
     * Restarting the animator from its own end callback makes it run in a loop.
     */
    override fun onAnimationEnd() {
        (target as Animator).start()
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val action = Build.VERSION.SDK_INT
        var bundle = opts

        // Permission is requested only on API 25 and above when flag bit 1 is set; if the grant
        // fails the commit is refused with false rather than passing on a URI that cannot be read.
        if (action >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            val unwrapped = inputContentInfo.unwrap() as Parcelable
            bundle = if (opts == null) {
                // A new Bundle is built, copying opts when present, so the caller's bundle never
                // receives the extra content-info entry.
                Bundle()
            } else {
                Bundle(opts)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
        }

        val contentInfo = ContentInfoCompat.Builder(
            ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)), 2
        ).setLinkUri(inputContentInfo.linkUri).setExtras(bundle).build()

        // Returns true only when the view consumed all the content, since performReceiveContent
        // returns null when nothing remains.
        return (ViewCompat.performReceiveContent(target as View, contentInfo) == null)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return (target as BottomSheetDragHandleView).a()
    }

    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (target as BufferDecoder).releaseOutputBuffer(outputBuffer as DecoderBuffer)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // Every selection built shares the factory's random source, so the choices come from one
        // sequence.
        return RandomTrackSelection(definition.group, definition.tracks, definition.type, (target as RandomTrackSelection.Factory).random)
    }

    override fun run(canvas: Canvas) {
        // Kind 3 draws for a MaskableFrameLayout; any other kind assumes target is a
        // NavigationView.
        when(kind) {
            3 -> MaskableFrameLayout.a(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun apply(o: Any?): Any? {
        // Kind 4 posts a backend request; any other kind reads a cursor into a map.
        when(kind) {
            4 -> {
                val request = o as transport.BackendRequest
                val target = target as transport.CctTransportBackend
                Logging.i("CctTransportBackend", "Making request to: %s", request.url)

                val url = request.url
                val connection = url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = target.readTimeout
                connection.doOutput = true
                // Redirects are not followed here; 301, 302 and 307 are handed back with their
                // Location so the caller decides whether to retry.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")

                val encoded = request.apiKey
                if (null != encoded) {
                    connection.setRequestProperty("X-Goog-Api-Key", encoded)
                }

                try {
                    // The gzip stream is closed before the connection stream, so the compressed
                    // data is finished before the request is sent.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            target.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(gzipStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return transport.BackendResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return transport.BackendResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return transport.BackendResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return transport.BackendResponse(400, null, 0L)
                }

                val statusCode = connection.responseCode
                Logging.i("CctTransportBackend", "Status Code: %d", statusCode)
                Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))

                Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

                if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
                    val toString = connection.getHeaderField("Location")
                    // A zero wait is returned for redirects, as for every other non-200 status.
                    return transport.BackendResponse(statusCode, URL(toString), 0L.toLong())
                }

                if (statusCode != 200) {
                    return transport.BackendResponse(statusCode, null, 0L)
                }

                connection.inputStream.use { inputStream ->
                    (if ("gzip" == connection.getHeaderField("Content-Encoding")) { GZIPInputStream(inputStream) }
                    else { inputStream }).use { stream ->
                        val reader = BufferedReader(InputStreamReader(stream))
                        // Only the next-request wait is taken from the JSON body; the rest of the
                        // response is discarded.
                        val nextRequestWaitMillis = LogResponse.fromJson(reader).getNextRequestWaitMillis()

                        return transport.BackendResponse(statusCode, null, nextRequestWaitMillis)
                    }
                }
            }
            else -> {
                // An empty cursor leaves the map unchanged. Column 0 is the event id and columns 1
                // and 2 form the pair.
                val cursor = o as Cursor

                // Groups (key, value) pairs by the event id in the first column
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    @Suppress("UNCHECKED_CAST")
                    (target as MutableMap<Long, MutableSet<persistence.StringPair?>>).getOrPut(eventId) { HashSet() }
                        .add(persistence.StringPair(cursor.getString(1), cursor.getString(2)))
                }

                // The result is returned through the map in target, so null is always returned.
                return null
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when(kind) {
            10 -> {
                (target as SearchBar).setFocusableInTouchMode(enabled)
            }
            else -> {
                val autoComplete = (target as AnimatedLoaderView).autoCompleteTextView
                // Importance changes only when an auto-complete view exists and FutureHelper
                // reports it has no input type.
                if (autoComplete != null && !FutureHelper.hasInputType(autoComplete)) {
                    // Touch exploration on hides the target view from accessibility services (2);
                    // off makes it important again (1).
                    val important = if (enabled) 2 else 1
                    ViewCompat.setImportantForAccessibility((target as AnimatedLoaderView).targetView, important)
                }
            }
        }
    }

    override fun apply(cacheKey: CacheKey): Boolean {
        val uri = (target as Uri)
        return cacheKey.containsUri(uri)
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (defaultDisplay != null) {
            // Frame period from the refresh rate; at 60 Hz this is 1e9 / 60 = 16,666,666 ns.
            helper.vsyncDurationNs = (1E9 / defaultDisplay.refreshRate).toLong()
            // Offset is 80% of the period, so at 60 Hz it is 16,666,666 * 80 / 100 = 13,333,332
            // ns.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display both fields take the same sentinel value instead of a guessed frame
            // period.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = (target as Context).let { SupportSQLiteOpenHelper.Configuration.builder(it) }

        // Only the name and callback are taken from configuration; no-backup storage and data loss
        // on recovery are always turned on.
        return FrameworkSQLiteOpenHelperFactory().create(builder.name(configuration.name)
            .callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
    }

    override fun execute(): Any? {
        when(kind) {
            6 -> return (target as ClientHealthMetricsStore).loadClientMetrics()
            // The reset returns nothing, so this branch falls through to the null return.
            7 -> (target as Uploader).clientHealthMetricsStore.resetClientMetrics()
            8 -> return (target as EventStore).cleanUp()
            else -> { @Suppress("NAME_SHADOWING")
            val target = target as WorkInitializer
                for (context in target.store.loadActiveContexts()) {
                    // Every active context is scheduled with attempt number 1.
                    target.scheduler.schedule(context, 1)
                }
            }
        }

        return null
    }
}
