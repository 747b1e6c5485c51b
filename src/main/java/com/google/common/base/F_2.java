/*
 * Subclass of G_2 that adds no fields or behaviour of its own.
 */
package com.google.common.base;

public final class F_2 extends G_2 {
}
