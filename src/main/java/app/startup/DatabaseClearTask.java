/*
 * Empties the key-value and settings tables; SplashPresenter.proceedToNextScreen() runs it on a
 * background executor.
 */
package app.startup;

import com.ixravel.database.AppDatabase;

public final class DatabaseClearTask implements Runnable {
    @Override
    public final void run() {
        AppDatabase db = AppDatabase.getInstance();
        db.getKeyValueDao().deleteAll();
        db.getSettingsDao().deleteAll();
    }
}
