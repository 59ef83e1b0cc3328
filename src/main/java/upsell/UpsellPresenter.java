/*
 * Calls the upsell view makes into its presenter; each int position indexes the presenter's loaded
 * item list.
 */
package upsell;

import com.ixravel.upsell.UpsellViewHolder;

import base.BaseView;

public interface UpsellPresenter extends BaseView {
    void removeItem(int position);

    int getItemCount();

    void changeQuantity(int position, boolean isIncrement);

    void loadItems();

    boolean isSelectionEmpty();

    void bindView(int position, UpsellViewHolder holder);

    void submitUpsell();
}
