/*
 * Walks the Optionals from the wrapped iterable and yields only the present values, so [of(x),
 * absent, of(y)] yields x then y.
 */
package com.google.common.base;

import java.util.Iterator;

public final class H_2 extends a_2 {
    public final Iterator c;

    public H_2(I iterable) {
        this.c = Preconditions.checkNotNull(iterable.a.iterator());
    }

    @Override
    public final Object a() {
        while (this.c.hasNext()) {
            Optional optional = (Optional) this.c.next();
            if (optional.isPresent()) {
                return optional.get();
            }
        }
        // Once the source is exhausted, the inherited field a is set to DONE and the returned null
        // is not meant as an element.
        this.a = AbstractIterator.State.DONE;
        return null;
    }
}
