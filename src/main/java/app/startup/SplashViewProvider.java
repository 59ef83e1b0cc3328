/*
 * Adds nothing to BasePresenterContract<SplashView>; SplashPresenter casts its instance to
 * SplashActivity.
 */
package app.startup;

import base.BasePresenterContract;

public interface SplashViewProvider extends BasePresenterContract<SplashView> {

}
