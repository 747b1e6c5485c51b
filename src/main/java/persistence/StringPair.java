package persistence;

/**
 * A key and its value, as read from one cursor row (CallbackAdapter).
 */
public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
