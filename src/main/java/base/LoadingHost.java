/*
 * Lets a fragment toggle the host's loading dialog without knowing the host's type.
 */
package base;

/** A screen that shows and hides the loading dialog for the fragments it hosts. */
public interface LoadingHost {
    void showLoadingDialog();

    void hideLoading();
}
