/*
 * onCreate binds the views and creates the presenter. It gives the presenter a Geocoder in the
 * app's language, starts it, and looks for the device's position at once. findLocation asks for
 * fine location first when it is not held, and onRequestPermissionsResult tries again once it is
 * granted. The presenter answers through showSelectedLocation, or through showMessage on failure;
 * both close the loading dialog. "Use this location" hands the save to the presenter.
 */
package com.ixravel.places;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.cache.AppCache;
import app.cache.LanguageManager;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;

import fonts.AppFonts;

import java.util.Locale;

import location.LocationTask;

import places.presenter.PlacesContract;
import places.presenter.PlacesPresenter;
import places.presenter.PlacesPresenterType;

/**
 * Saves where the device is as one of the customer's addresses: the device's position is turned
 * into an address line, and "use this location" asks for the address's details, then saves it.
 */
public class PlacesActivity extends BaseActivity implements PlacesPresenterType {
    /**
     * Assigned only by setPresenter, so the presenter's constructor must have called it before
     * onCreate uses it below.
     */
    public PlacesContract presenter;
    public ImageButton back;
    public ImageButton location;
    public TextView title;
    public TextView address;
    public MaterialButton use;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);
        back = findViewById(R.id.back);
        location = findViewById(R.id.location);
        title = findViewById(org.koin.android.R.id.title);
        address = findViewById(R.id.address);
        use = findViewById(R.id.use);
        new PlacesPresenter(this);
        // The Geocoder uses US English or Saudi Arabic to match the app's language, so address
        // lines come back in that language.
        presenter.setGeocoder(new Geocoder(this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")));
        presenter.start();
        title.setText(AppCache.getInstance().translate("add_address"));
        use.setText(AppCache.getInstance().translate("use_this_location_caps", "USE THIS LOCATION"));
        // Lookup starts as soon as the screen opens, without waiting for a tap.
        findLocation();
    }

    @Override
    public void setPresenter(PlacesContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(v -> onBackPressed());
        location.setOnClickListener(v -> findLocation());
        // The save is started with all three arguments null.
        use.setOnClickListener(v -> presenter.saveAddress(null, null, null));
    }

    @Override
    public void setupFonts() {
        title.setTypeface(AppFonts.instance.bold);
        address.setTypeface(AppFonts.instance.regular);
        use.setTypeface(AppFonts.instance.bold);
    }

    /** The device's position, once the location permission is held. */
    public void findLocation() {
        // Without the permission, only the request is made. Request code 1 is matched in
        // onRequestPermissionsResult, and a denial leaves the screen idle.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // The loading dialog stays until showSelectedLocation or showMessage dismisses it.
        showLoadingDialog();
        presenter.setLocationTracker(new LocationTask(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested. When it
        // is granted, the lookup runs again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findLocation();
        }
    }

    public void showSelectedLocation(LatLng latLng, String line) {
        dismissDialogs();
        address.setText(line);
        // The use button appears only when there is an address line. An empty line hides it, so
        // nothing can be saved.
        use.setVisibility(line.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showMessage(String message) {
        // Any failure closes the loading dialog before the toast.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
