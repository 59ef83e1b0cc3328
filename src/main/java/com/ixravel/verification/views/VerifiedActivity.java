/*
 * Screen showing the translated "verified" message, whose only action is to leave it. onCreate
 * binds the message and explore views and copies the routing flags from the launch extras, and
 * onResume starts the presenter. The explore button and the back key both run onBackPressed. That
 * method picks the next screen from orderType, favoriteHome and favoriteMenuItem, marks it with
 * sign_in, and finishes this activity. The error and code callbacks of PhoneAuthView are empty, so
 * presenter errors show nothing here.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import auth.phone.PhoneAuthPresenter;
import auth.phone.PhoneAuthPresenterImpl;
import auth.phone.PhoneAuthView;

import androidx.activity.result.ViewTranslator;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.AppCache;

import fonts.AppFonts;

import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.base.BaseActivity;

import java.util.HashMap;

public class VerifiedActivity extends BaseActivity implements PhoneAuthView {
  @BindView(org.koin.android.R.id.message)
  public TextView message;
  @BindView(com.foodbasics.hamburgini.R.id.explore)
  public Button explore;
  public PhoneAuthPresenter presenter;
  /**
   * Routing flags read by onBackPressed. Each stays false when its extra is absent.
   */
  public boolean cart = false;
  public boolean orderType = false;
  public boolean favoriteHome = false;
  public boolean favoriteMenuItem = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.foodbasics.hamburgini.R.layout.activity_verified);
    ButterKnife.bind(this);
    presenter = new PhoneAuthPresenterImpl(this);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("order_history")) {
        extras.getBoolean("order_history");
      }
      if (extras.containsKey("cart")) {
        cart = extras.getBoolean("cart");
      }
      if (extras.containsKey("order_type")) {
        orderType = extras.getBoolean("order_type");
      }
      if (extras.containsKey("favorite_home")) {
        favoriteHome = extras.getBoolean("favorite_home");
      }
      if (extras.containsKey("favorite_menu_item")) {
        favoriteMenuItem = extras.getBoolean("favorite_menu_item");
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.start();
  }

  @Override
  public void onFavoritesLoaded() {
  }

  @Override
  public void setupFonts() {
    message.setTypeface(AppFonts.instance.bold);
  }

  @Override
  public void setupTranslations() {
    ViewTranslator.setTranslatedText("verified", message);
    explore.setText(AppCache.getInstance().translate("explore_menu"));
  }

  @Override
  public void setupViews() {
    // The button reuses the back handling, so both paths lead to the same screen.
    explore.setOnClickListener(v -> onBackPressed());
  }

  @Override
  public void setPresenter(PhoneAuthPresenter presenter) {
    this.presenter = (PhoneAuthPresenter) presenter;
  }

  @Override
  public void logEvent(String code, HashMap<String, String> data, String source, double value) {
    logEventAttributesMetric(code, data, null, 0);
  }


  @Override
  public void showError(String error) {
  }

  @Override
  public void showPhoneError(String error) {
  }

  @Override
  public void showCodeError(String error) {
  }

  @Override
  public void showResendError(String error) {
  }

  @Override
  public void onCodeResent() {
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent(VerifiedActivity.this, MainActivity.class);
    // Example: with orderType, favoriteHome and favoriteMenuItem all false, the MainActivity
    // intent keeps cart and gains home=true and CLEAR_TOP. This closes any activities stacked
    // above an existing MainActivity.
    if (!orderType) {
      intent.putExtra("cart", cart);
      if (favoriteHome) {
        // This fresh intent replaces the one that was given the cart extra, so cart is forwarded
        // only in the CLEAR_TOP branch. REORDER_TO_FRONT brings an existing instance forward
        // instead of creating another.
        intent = new Intent(VerifiedActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      } else {
        if (!favoriteMenuItem) {
          intent.putExtra("home", true);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
          intent = new Intent(VerifiedActivity.this, MenuItemActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
      }
    } else {
      // When orderType is set, the other flags are ignored and no cart extra is sent.
      intent = new Intent(VerifiedActivity.this, OrderTypeActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
    // Added after the branches, so every target gets sign_in=true.
    intent.putExtra("sign_in", true);
    startActivity(intent);
    // finish removes this screen, so going back from the target does not return here.
    finish();
  }
}
