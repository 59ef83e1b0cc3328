/*
 * Contract for a string value that is read directly, observed as a Task, or refreshed.
 */
package app.source;

import com.google.android.gms.tasks.Task;

public interface ValueSource {
    public String getValue();

    public Task<String> observeValue();

    public void refresh();
}
