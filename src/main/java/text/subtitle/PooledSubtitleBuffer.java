/*
 * Subtitle output buffer that goes back to the decoder that made it when released. Kind 0 joins an
 * ExoplayerCuesDecoder's pool directly, and any other kind is handed to a SimpleSubtitleDecoder.
 * The owner must be the decoder type its kind expects, or the cast throws.
 */
package text.subtitle;

import com.google.android.exoplayer2.text.ExoplayerCuesDecoder;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayDeque;

public final class PooledSubtitleBuffer extends SubtitleOutputBuffer {
  public final SubtitleDecoder owner;
  public final int bufferKind;

  public PooledSubtitleBuffer(SubtitleDecoder owner, int bufferKind) {
    super();
    this.bufferKind = bufferKind;
    this.owner = owner;
  }

  @Override
  public final void release() {
    switch (bufferKind) {
      case 0:
      {
        ExoplayerCuesDecoder decoder = (ExoplayerCuesDecoder)owner;
        final ArrayDeque pool = decoder.c;
        // At most two buffers are kept in the pool.
        Assertions.checkState(pool.size() < 2);
        // Releasing the same buffer twice fails here rather than putting it in the pool twice.
        Assertions.checkArgument(!pool.contains(this));
        // The buffer is cleared before pooling so that, when reused, it carries no cues from its
        // earlier use.
        clear();
        pool.addFirst(this);
        break;
      }
      default:
        ((SimpleSubtitleDecoder)owner).releaseOutputBuffer(this);
        break;
    }
  }
}
