/*
 * Runs one of five tasks chosen by kind, using three untyped slots whose meaning changes with the
 * kind; any other kind does nothing. Kind 17 completes a Bolts TaskCompletionSource from a
 * Callable. Kind 15 decodes a content Uri into a Bitmap for a ResolvableFuture. Kind 14 shows a
 * loaded bitmap in a list row, kind 2 repositions a BadgeDrawable, and kind 0 runs a Callable and
 * posts its result back through a Handler. The constructors differ in argument order, so callers
 * must match their slot order to the kind.
 */
package app.dispatch;

import app.rows.IconRowHolder;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.core.util.Consumer;

import bolts.CancellationToken;
import bolts.TaskCompletionSource;

import com.google.android.material.badge.BadgeDrawable;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public Object target;
    public Object extra;
    public Object holder;

    /**
     * Creates kind 0 with every slot null, so target, extra and holder must be set before run.
     */
    public TaskRunnable2() {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) holder;
                CancellationToken cancellationToken = (CancellationToken) extra;
                // A cancellation requested before start skips the Callable. A
                // CancellationException thrown from the Callable also ends as cancelled, and any
                // other exception becomes the task's error.
                if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                    taskCompletionSource.setCancelled();
                    return;
                }
                try {
                    taskCompletionSource.setResult(((Callable) target).call());
                    return;
                } catch (CancellationException e) {
                    taskCompletionSource.setCancelled();
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setError(e);
                    return;
                }

            case 15:
                ResolvableFuture future = (ResolvableFuture) holder;
                try {
                    // The file is opened read-only. A null descriptor from the resolver is
                    // reported as FileNotFoundException, and a null decode result, meaning the
                    // data could not be decoded as an image, is reported as IOException.
                    ParcelFileDescriptor openFileDescriptor = ((ContentResolver) target).openFileDescriptor((Uri) extra, "r");
                    if (openFileDescriptor == null) {
                        future.setException(new FileNotFoundException());
                        return;
                    }
                    Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                    openFileDescriptor.close();
                    if (decodeFileDescriptor == null) {
                        future.setException(new IOException("File could not be decoded."));
                        return;
                    } else {
                        future.set(decodeFileDescriptor);
                        return;
                    }
                } catch (IOException e) {
                    future.setException(e);
                    return;
                }

            case 14:
                IconRowHolder row = (IconRowHolder) extra;
                ListenableFuture bitmapFuture = (ListenableFuture) holder;
                Bitmap loaded = null;
                // The row is touched only if its label still shows target, so a row rebound to
                // other text while the bitmap loaded keeps its current icon. get() blocks until
                // the future is done. A failure or an interruption leaves loaded null, and the
                // icon is then hidden with INVISIBLE, which keeps its layout space.
                if (TextUtils.equals((String) target, row.label.getText())) {
                    try {
                        loaded = (Bitmap) bitmapFuture.get();
                    } catch (InterruptedException | ExecutionException e) {
                    }
                    if (loaded != null) {
                        row.icon.setVisibility(View.VISIBLE);
                        row.icon.setImageBitmap(loaded);
                        return;
                    }
                    row.icon.setVisibility(View.INVISIBLE);
                    row.icon.setImageBitmap(null);
                    return;
                }
                return;

            case 2:
                ((BadgeDrawable) holder).updateBadgeCoordinates((View) target, (FrameLayout) extra);
                return;

            case 0:
                Object result = null;
                try {
                    result = ((Callable) target).call();
                } catch (Exception e) {
                }
                // If the Callable throws, null is posted as the result. The Consumer in extra is
                // cast to ResultConsumer, so any other Consumer type fails here with
                // ClassCastException.
                DownloadProgressRunnable reply = new DownloadProgressRunnable(0, (ResultConsumer) ((Consumer) extra), result);
                ((Handler) holder).post(reply);
                return;

        }
    }

    public TaskRunnable2(Object holder, Object target, Object extra, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Takes the slots in the order target, extra, holder, instead of the order holder, target,
     * extra used by the four-argument constructor.
     */
    public TaskRunnable2(Object target, Object extra, Object holder, int kind, boolean reversed) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.holder = holder;
    }

    public TaskRunnable2(CancellationToken token, TaskCompletionSource completionSource, Callable callable) {
        this.kind = 17;
        this.extra = token;
        this.holder = completionSource;
        this.target = callable;
    }
}
