/*
 * Single no-argument callback invoked when a click is passed on.
 */
package listeners;

/** Something a click hands on to (app.ui.click.ClickDispatcher kind 1). */
public interface ViewClickHandler {
    void handleClick();
}
