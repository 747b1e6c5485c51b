/*
 * Mutable holder of a string, an object and another G_2 reference.
 */
package com.google.common.base;

public class G_2 {
    public String a;
    public Object b;
    public G_2 c;
}
