/*
 * Registers itself with the view when built; start() then has the view set up its views, fonts and
 * translations, in that order.
 */
package app.onboarding;

public final class PresenterImpl implements Presenter {
    public final View2 view;

    public PresenterImpl(View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public final void start() {
        this.view.setupViews();
        this.view.setupFonts();
        this.view.setupTranslations();
    }
}
