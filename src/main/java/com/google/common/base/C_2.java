/*
 * Wraps a Joiner so that null parts become a fixed replacement text and every other part is
 * converted by the prototype joiner. Null handling is then settled, so asking for it again in
 * either form throws.
 */
package com.google.common.base;

public final class C_2 extends Joiner {
    public final Joiner c;
    public final String b;

    public C_2(Joiner prototype, Joiner joiner, String nullText) {
        super(joiner);
        this.c = prototype;
        this.b = nullText;
    }

    @Override
    public final CharSequence a(Object o2) {
        if (o2 == null) {
            o2 = this.b;
        } else {
            o2 = this.c.a(o2);
        }
        // The replacement text is returned as given. Non-null parts use whatever CharSequence the
        // prototype produces.
        return (CharSequence) o2;
    }

    @Override
    public final Joiner skipNulls() {
        throw new UnsupportedOperationException("already specified useForNull");
    }

    @Override
    public final Joiner useForNull(String nullText) {
        throw new UnsupportedOperationException("already specified useForNull");
    }
}
