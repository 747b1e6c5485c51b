/*
 * Wraps one blocking DashUtil.loadChunkIndex call as a RunnableFutureTask, so it can run on a
 * worker thread while the caller waits on the future for the ChunkIndex.
 */
package app.dash;

import com.google.android.exoplayer2.extractor.ChunkIndex;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.RunnableFutureTask;

import java.io.IOException;

/** A task that calls {@link DashUtil#loadChunkIndex}. */
public final class DashChunkIndexLoadTask extends RunnableFutureTask<ChunkIndex, IOException> {

  public final DataSource dataSource;
  public final int index;
  public final Representation representation;

  public DashChunkIndexLoadTask(
      DataSource dataSource, int index, Representation representation) {
    this.dataSource = dataSource;
    this.index = index;
    this.representation = representation;
  }

  @Override
  public final ChunkIndex doWork() throws IOException {
    // Runs on whichever thread executes the task. An IOException thrown here is surfaced through
    // the future rather than escaping run.
    return DashUtil.loadChunkIndex(dataSource, index, representation);
  }
}
