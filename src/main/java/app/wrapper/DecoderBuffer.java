package app.wrapper;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

/**
 * An output buffer of a BufferDecoder.
 */
public abstract class DecoderBuffer extends DecoderOutputBuffer {
}
