/*
 * Static method taking a text output and a cue list; it returns without acting on either.
 */
package text.subtitle;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public abstract class SubtitleOutputs {
  public static void dispatchCues(TextOutput output, List cues) {
  }
}
