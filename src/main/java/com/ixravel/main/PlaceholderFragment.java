package com.ixravel.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.cache.AppCache;

/**
 * Stands for a main-screen destination whose screen is not in the build yet: it shows the
 * destination's (translated) label.
 */
public class PlaceholderFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        CharSequence label = NavHostFragment.findNavController(this).getCurrentDestination().getLabel();
        String key = label == null ? "" : label.toString();
        text.setText(AppCache.getInstance().translate(key, key));
        return text;
    }
}
