package app.source;

import results.ResultValue;

/**
 * Current value is read through getValue, changes are observed through observeValue, and refresh
 * asks for a reload.
 */
public interface ValueSource {
    public String getValue();

    public ResultValue<String> observeValue();

    public void refresh();
}
