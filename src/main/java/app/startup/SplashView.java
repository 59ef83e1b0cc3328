/*
 * View contract adding setReady(); SplashPresenter implements it and records the flag.
 */
package app.startup;

import base.BaseView;

public interface SplashView extends BaseView {
    public void setReady(boolean ready);
}
