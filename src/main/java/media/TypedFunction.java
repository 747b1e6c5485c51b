/*
 * Guava Function whose behaviour is chosen by an integer kind set at construction.
 */
package media;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;

import java.util.Collection;
import java.util.Map;

public final class TypedFunction implements Function {
    public final int kind;

    public TypedFunction(int i) {
        this.kind = i;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Kind 0 bundles the object, 1 wraps a Clock in an analytics collector, 2 iterates a map's
        // keys, and 5 copies a collection into an immutable multiset. Kinds 3, 4 and any other
        // value just cast the input to Track.
        switch (this.kind) {
            case 0:
                return ((Bundleable) obj).toBundle();
            case 1:
                return new DefaultAnalyticsCollector((Clock) obj);
            case 2:
                return ((Map) obj).keySet().iterator();
            case 5:
                return ImmutableMultiset.copyOf((Collection) obj);
            default:
                return (Track) obj;
        }
    }
}
