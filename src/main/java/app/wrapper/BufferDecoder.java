package app.wrapper;

/**
 * A decoder that takes its output buffers back for reuse (CallbackAdapter hands released buffers
 * to it).
 */
public interface BufferDecoder {
    void releaseOutputBuffer(DecoderBuffer buffer);
}
