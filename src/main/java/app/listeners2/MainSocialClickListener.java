/*
 * Click handler for MainActivity social and navigation controls, where action chooses sign-in,
 * back, WhatsApp, support, a search reset, Facebook, or YouTube as the default for any value above
 * 5.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.MainActivity;

import app.cache.AppCache;

public final class MainSocialClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainSocialClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
            case 0: {
                activity.binding.drawer.close();
                Bundle bundle = new Bundle();
                // Unlike the guest entry, this opens the auth destination with sign_in true.
                bundle.putBoolean("sign_in", true);
                bundle.putBoolean("guest", false);
                bundle.putBoolean("elvetro", false);
                bundle.putBoolean("checkout", false);
                activity.navController.navigate(R.id.nav_activity_auth, bundle, null);
                return;
            }

            case 1: {
                // Delegates to the activity's own back handling.
                activity.onBackPressed();
                return;
            }

            case 2: {
                try {
                    // The concept's WhatsApp number is appended to the API link. If starting that
                    // intent throws, the Play Store WhatsApp page opens instead, outside the try,
                    // so a failure there propagates.
                    String url = "https://api.whatsapp.com/send?phone=" + AppCache.getInstance().getConcept().getWhatsappNumber();
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } catch (Exception e) {
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                    activity.startActivity(i);
                }

                return;
            }

            case 3: {
                activity.showSupportDialog();
                return;
            }

            case 4: {
                // Same search reset as MainMenuClickListener action 2, except that it runs
                // unconditionally and also closes the drawer.
                activity.currentTab = 0;
                activity.binding.searchBar.searchInput.setText((CharSequence)null);
                activity.binding.searchBar.searchInput.setVisibility(View.GONE);
                activity.binding.drawer.close();
                activity.resetSearch();
                return;
            }

            case 5: {
                activity.openLink(AppCache.getInstance().getConcept().getFacebookLink());
                return;
            }

            default: {
                activity.openLink(AppCache.getInstance().getConcept().getYoutubeLink());
            }
        }
    }
}
