/*
 * Clears the favorites screen's loading state and reports an error. It dismisses the activity's
 * dialogs, hides the fragment's loading indicator and overlay, then shows the message as a short
 * toast. It changes views, so it has to run on the main thread.
 */
package app.favorites;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;
import com.ixravel.favorites.FavoritesFragment;

public final class FavoritesErrorRunnable implements Runnable {

  public final BaseActivity baseActivity;
  public final FavoritesFragment fragment;
  public final FragmentActivity activity;
  public final String message;

  public FavoritesErrorRunnable(BaseActivity baseActivity, FavoritesFragment favoritesFragment,
      FragmentActivity activity, String message) {
    this.baseActivity = baseActivity;
    this.fragment = favoritesFragment;
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    baseActivity.dismissDialogs();
    fragment.binding.loadingIndicator.setVisibility(View.GONE);
    fragment.binding.loadingOverlay.setVisibility(View.GONE);
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }
}
