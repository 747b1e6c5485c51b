/*
 * Wraps a FileOutputStream so that closing it flushes the data and syncs the file descriptor
 * before the stream closes. All writes pass straight through to the underlying stream.
 */
package media;

import com.google.android.exoplayer2.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class AtomicFileOutputStream extends OutputStream {
    public boolean closed = false;
    public final FileOutputStream fileStream;

    /**
     * Opens the file for writing, creating or truncating it, and throws FileNotFoundException if
     * it cannot be opened.
     */
    public AtomicFileOutputStream(File file) throws FileNotFoundException {
        this.fileStream = new FileOutputStream(file);
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        FileOutputStream fileOutputStream = this.fileStream;
        // The flag is set before any work is done, so a second close returns at once, even if the
        // first one threw while flushing.
        if (this.closed) {
            return;
        }
        this.closed = true;
        flush();
        try {
            // The sync pushes buffered data to the storage device; if it fails, the failure is
            // only logged, and the stream is still closed.
            fileOutputStream.getFD().sync();
        } catch (IOException e) {
            Log.w("AtomicFile", "Failed to sync file descriptor:", e);
        }
        fileOutputStream.close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        this.fileStream.flush();
    }

    @Override // java.io.OutputStream
    public void write(int oneByte) throws IOException {
        this.fileStream.write(oneByte);
    }

    @Override // java.io.OutputStream
    public void write(byte[] buffer) throws IOException {
        this.fileStream.write(buffer);
    }

    @Override // java.io.OutputStream
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.fileStream.write(buffer, offset, length);
    }
}
