/*
 * Supplier whose get returns boxed true when value is 0 and false otherwise, so 1 or -1 both give
 * false.
 */
package app.datasource;

import com.facebook.common.internal.Supplier;

/** Simple supplier that returns a boolean value. */
public final class BooleanSupplier implements Supplier {

    public final int value;

    public BooleanSupplier(int value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (value) {
            case 0:
                return true;
            default:
                return false;
        }
    }

}
