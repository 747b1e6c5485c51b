package app.datasource;

import com.facebook.common.internal.Supplier;
import com.facebook.datasource.DataSources;

/** Supplies a fixed value, or a failed data source for a stored throwable. */
public final class DataSourceSupplier implements Supplier {

    public final int mode;
    public final Object value;

    public DataSourceSupplier(Object result, int mode) {
        this.mode = mode;
        value = result;
    }

    @Override
    public final Object get() {
        // Mode 0 returns value unchanged. Any other mode casts it to Throwable, so a different
        // type throws ClassCastException from get().
        switch (mode) {
            case 0:
                return value;
            default:
                return DataSources.immediateFailedDataSource((Throwable) value);
        }
    }
}
