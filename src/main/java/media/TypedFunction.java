package media;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.J3;
import com.google.common.net.MediaType;

import java.util.Collection;
import java.util.Map;

/**
 * The kind, fixed at construction, selects the conversion applied to each input.
 */
public final class TypedFunction implements Function {
    public final int kind;

    public TypedFunction(int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Bundleable) obj).toBundle();
            case 1:
                return new DefaultAnalyticsCollector((Clock) obj);
            case 2:
                return ((Map) obj).keySet().iterator();
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                return new J3(entry);
            case 4: {
                // Quotes values that are empty or not plain tokens, escaping CR, backslash and quote.
                String value = (String) obj;
                if (!MediaType.h.matchesAllOf(value) || value.isEmpty()) {
                    // The 16 extra chars leave room for the quotes and some escapes. The builder
                    // grows beyond that if needed.
                    StringBuilder builder = new StringBuilder(value.length() + 16);
                    builder.append('"');
                    for (int i = 0; i < value.length(); i++) {
                        char ch = value.charAt(i);
                        // a"b, when quoted, becomes "a\"b". An empty value becomes "".
                        if (ch == '\r' || ch == '\\' || ch == '"') {
                            builder.append('\\');
                        }
                        builder.append(ch);
                    }
                    value = builder.append('"').toString();
                }
                return value;
            }
            case 5:
                return ImmutableMultiset.copyOf((Collection) obj);
            default:
                // Any kind outside 0..5 only casts to Track, so other input types throw
                // ClassCastException.
                return (Track) obj;
        }
    }
}
