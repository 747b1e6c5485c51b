/*
 * Mutable holder that pairs a URLSpan with its URL and its start and end offsets.
 */
package compat;

import android.text.style.URLSpan;

public final class LinkSpanInfo {
    public URLSpan span;
    public String url;
    public int start;
    public int end;
}
