/*
 * Marker contract binding the language screen to LanguageView via the base presenter contract.
 */
package app.language;

import base.BasePresenterContract;

public interface LanguageContract extends BasePresenterContract<LanguageView> {
}
