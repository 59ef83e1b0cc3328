/*
 * Language screen interface adding the user data sync step to BaseView.
 */
package app.language;

import base.BaseView;

public interface LanguageView extends BaseView {
    void syncUserData();
}
