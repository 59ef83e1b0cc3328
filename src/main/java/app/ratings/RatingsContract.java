/*
 * Marker contract tying the ratings screen to RatingsView through the base presenter contract.
 */
package app.ratings;

import base.BasePresenterContract;

public interface RatingsContract extends BasePresenterContract<RatingsView> {
}
