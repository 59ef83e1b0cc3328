/*
 * Chain step that records the value it receives in the presenter's contentList and returns a
 * single source for the next download.
 */
package loaders;

import app.startup.SplashPresenter;

import functions.Transform;

import operators.SingleCreate;

/**
 * Second step of the splash download: keeps the translations it receives for the presenter and
 * returns the download of the application's content.
 */
public final class ContentLoader implements Transform {
    public final SplashPresenter presenter;
    public final String url;
    public final int timeoutSeconds;

    public ContentLoader(SplashPresenter presenter, String url, int timeoutSeconds) {
        this.presenter = presenter;
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public Object apply(Object translations) {
        presenter.contentList.add(translations);
        // The request starts only when the returned source's callback runs, not during apply, and
        // it uses the url and timeout given here.
        return new SingleCreate<Object>(emitter -> TranslationsLoader.download(url, timeoutSeconds, emitter));
    }
}
