/*
 * Iterates over the source Iterable (field b of the holder) and passes each element through a
 * Converter (field c) as it is returned.
 */
package com.google.common.base;

import java.util.Iterator;

public final class A_2 implements Iterator {
    public final com.google.android.gms.internal.common.h_2 b;

    public A_2(com.google.android.gms.internal.common.h_2 b) {
        this.b = b;
        // The source iterator is created once here, so hasNext, next and remove all act on it, and
        // remove deletes from the underlying iterable.
        this.a = ((Iterable) b.b).iterator();
    }

    public final Iterator a;

    @Override
    public final boolean hasNext() {
        return a.hasNext();
    }

    @Override
    public final Object next() {
        return ((Converter) b.c).convert(a.next());
    }

    @Override
    public final void remove() {
        a.remove();
    }
}
