/*
 * When the splash download delivers its content, accept writes the content's text as UTF-8 to a
 * JSON file in the files directory, replacing any earlier one, then has the presenter save
 * translations from the first entry of its content list. If the write fails, the exception leaves
 * accept before translations are saved.
 */
package androidx.fragment.app;

import android.content.Context;

import app.startup.SplashPresenter;

import functions.ValueConsumer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * End of the splash download: stores the application's content where AppCache reads it (the file
 * named after the package in the files dir), then saves the translations, which moves the
 * splash on.
 */
public final class SplashResultConsumer implements ValueConsumer {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashResultConsumer(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object content) throws Exception {
        Context context = (Context) presenter.view;
        // Dots in the package name become underscores, so a package a.b.c gives a_b_c.json;
        // presenter.view must be a Context.
        File file = new File(context.getFilesDir(), context.getPackageName().replace(".", "_") + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.toString().getBytes(StandardCharsets.UTF_8));
        }
        presenter.saveTranslations(presenter.contentList.get(0).toString());
    }
}
