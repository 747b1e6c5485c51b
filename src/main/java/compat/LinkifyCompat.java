/*
 * Static pass-throughs to Linkify.addLinks for a TextView or a Spannable. Each applies a regex, a
 * URL scheme, extra schemes and optional match and transform filters.
 */
package compat;

import android.text.Spannable;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.annotation.DoNotInline;

import java.util.regex.Pattern;

public abstract class LinkifyCompat {
    @DoNotInline
    public static void addLinksToView(TextView target, Pattern pattern, String scheme, String[] matchFilters,
                                      Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        Linkify.addLinks(target, pattern, scheme, matchFilters, matchFilter, transformFilter);
    }

    @DoNotInline
    public static boolean addLinksToSpannable(Spannable target, Pattern pattern, String scheme, String[] matchFilters,
                                              Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        // True when at least one link was added.
        return Linkify.addLinks(target, pattern, scheme, matchFilters, matchFilter, transformFilter);
    }
}
