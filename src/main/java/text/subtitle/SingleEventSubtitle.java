/*
 * A subtitle with a single event at timeUs: no cues before that time, and the given cues from it
 * onward.
 */
package text.subtitle;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SingleEventSubtitle implements Subtitle {
  public final long timeUs;
  public final ImmutableList cues;

  public SingleEventSubtitle(long timeUs, ImmutableList cues) {
    this.timeUs = timeUs;
    this.cues = cues;
  }

  @Override
  public final int getNextEventTimeIndex(long timeUs) {
    // For timeUs 1000, a query at 999 gives index 0 and a query at 1000 gives -1, because the
    // event is no longer ahead.
    return this.timeUs > timeUs ? 0 : -1;
  }

  @Override
  public final int getEventTimeCount() {
    return 1;
  }

  @Override
  public final long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return timeUs;
  }

  @Override
  public final List getCues(long timeUs) {
    // At exactly timeUs the cues are already returned.
    return timeUs >= this.timeUs ? cues : ImmutableList.of();
  }
}
