/*
 * Presenter contract type for the places screen, typed on PlacesContract.
 */
package places.presenter;

import base.BasePresenterContract;

public interface PlacesPresenterType extends BasePresenterContract<PlacesContract> {

}
