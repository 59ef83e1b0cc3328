/*
 * Screen side of the favorites screen, driven by its presenter: full and filtered lists, messages,
 * errors and a loading dialog. The presenter also uses getTranslation as its source of menu-item
 * JSON when no application key is set.
 */
package app.favorites;

import android.widget.ImageView;

import base.BasePresenterContract;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

public interface FavoritesView extends BasePresenterContract<FavoritesPresenter> {

    void showMessage(String message);

    void showError(String message);

    void hideProgress();

    void showFavorites(ArrayList<Favorite> favorites);

    void showFilteredFavorites(ArrayList<Favorite> filteredFavorites);

    String getTranslation(String itemId);

    void showItemImage(MenuItem item, ImageView holder);

    void showLoadingDialog();

    void showDialog(String title, String message);
}
