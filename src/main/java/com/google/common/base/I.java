/*
 * Iterable that unwraps present Optionals; each iterator() call starts a fresh H_2 over the
 * wrapped iterable.
 */
package com.google.common.base;

import java.util.Iterator;

public final class I implements Iterable {
    public final Iterable a;

    public I(Iterable it) {
        this.a = it;
    }

    @Override
    public final Iterator iterator() {
        return new H_2(this);
    }
}
