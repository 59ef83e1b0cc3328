package concepts;

import base.BasePresenterContract;

/**
 * View Contract providing methods for Views to update
 */
public interface ConceptView extends BasePresenterContract<ConceptPresenter> {

    /**
     * Position may be -1 when no concept matches the cached key.
     */
    void setItemSelected(int position, boolean notify);

    void showError(String error);

    void navigateHome();

    void onConceptChanged();
}
