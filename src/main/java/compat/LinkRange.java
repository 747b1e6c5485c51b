/*
 * Immutable holder of four ints: a start and end offset, a type and an id. The order of start and
 * end is not checked.
 */
package compat;

public final class LinkRange {
    public LinkRange(int start, int end, int type, int id) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.id = id;
    }

    public final int start;
    public final int end;
    public final int type;
    public final int id;
}
