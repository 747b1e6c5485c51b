/*
 * Presents two leading values plus an array of further values as one list. It keeps a reference to
 * the array rather than copying it, and inherits AbstractList's rejection of modification.
 */
package com.google.common.base;

import java.util.AbstractList;

public final class E_2 extends AbstractList {
    public final Object[] a;
    public final Object b;
    public final Object c;

    public E_2(Object first, Object second, Object[] rest) {
        this.a = rest;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object get(int n) {
        // Indexes 0 and 1 return the leading values and later indexes shift down by two into the
        // array. With a three-element array, get(4) returns rest[2], and a negative index or one
        // of 5 or more throws ArrayIndexOutOfBoundsException.
        switch (n) {
            default: {
                Object[] objectArray = this.a;
                return objectArray[n - 2];
            }

            case 0: {
                return this.b;
            }

            case 1: {
                return this.c;
            }

        }

    }


    @Override
    public final int size() {
        return this.a.length + 2;
    }
}
