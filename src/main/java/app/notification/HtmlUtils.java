/*
 * Two static helpers: compact-mode HTML parsing into a Spanned, and mapping an empty Optional to
 * null.
 */
package app.notification;

import android.text.Html;
import android.text.Spanned;

import java.util.Optional;

public abstract class HtmlUtils {
    
    public static Spanned fromHtml(String value) {
        return Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT);
    }
    
    public static Object unwrapOptional(Optional optional) {
        return optional.orElse(null);
    }
}
