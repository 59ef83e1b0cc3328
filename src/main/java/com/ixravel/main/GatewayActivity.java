/*
 * Splash screen that immediately opens MainActivity with the home flag and a forceLocation flag
 * read from the cached settings, then closes itself.
 */
package com.ixravel.main;

import android.content.Intent;
import android.os.Bundle;

import app.cache.AppCache;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;

public class GatewayActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        boolean forceLocation = false;

        // Any nonzero forceLocation setting counts as true, and zero counts as false.
        if (AppCache.getInstance().getSettings().getAttributes().getForceLocation() != 0) {
            forceLocation = true;
        }

        Intent main = new Intent(this, MainActivity.class);
        main.putExtra("home", true);
        main.putExtra("forceLocation", forceLocation);
        startActivity(main);
        // finish() removes this activity from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }
}
