/*
 * Two void hooks, so a fragment gets no word on whether a dialog showed.
 */
package base;

/** A screen that shows alerts and closes its dialogs for the fragments it hosts. */
public interface DialogHost {
    void showAlertDialog(String title, String message);

    void dismissDialogs();
}
