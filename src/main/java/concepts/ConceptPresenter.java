/*
 * Declares what the concept screen's view side may ask of its presenter: loading concepts from a
 * JSON response, selecting one, and counting and binding rows for the adapter.
 */
package concepts;

import com.ixravel.concepts.views.ConceptViewHolder;

import base.BaseView;

import org.json.JSONObject;

/**
 * Presenter Contract providing methods to interact with Views
 */
public interface ConceptPresenter extends BaseView {

    void loadConcepts(JSONObject response);

    void selectConcept(int conceptIndex);

    void bindConcept(ConceptViewHolder holder, int position, boolean selected);

    int getConceptCount();

    void updateSelection(int selectedConcept);
}
