/*
 * Marker contract for the onboarding presenter, adding nothing to BaseView.
 */
package app.onboarding;

import base.BaseView;

public interface Presenter extends BaseView {
}
