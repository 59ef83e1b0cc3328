/*
 * Onboarding view contract typed to Presenter, adding nothing beyond BasePresenterContract.
 */
package app.onboarding;

import base.BasePresenterContract;

public interface View2 extends BasePresenterContract<Presenter> {
}
