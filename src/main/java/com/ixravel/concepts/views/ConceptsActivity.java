/*
 * Lets the user pick a concept from a list and apply it. onCreate inflates and binds the layout
 * and creates the presenter, and each onResume starts the presenter and passes it the contents of
 * the concepts.json asset. setupViews creates the adapter with the same presenter and wires the
 * back and save buttons. The ConceptView callbacks then update the selection, report errors as
 * toasts, or hand off to ConceptSwitcher or SplashActivity.
 */
package com.ixravel.concepts.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppHelper;
import app.cache.AppCache;
import app.views.callbacks.DialogDismissListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.base.BaseActivity;
import com.ixravel.splash.SplashActivity;

import concepts.ConceptAdapter;
import concepts.ConceptPresenter;
import concepts.ConceptPresenterImpl;
import concepts.ConceptView;

import config.ConceptSwitcher;

import fonts.AppFonts;

import listeners.ClickDispatcher;

public class ConceptsActivity extends BaseActivity implements ConceptView {

    @BindView(com.foodbasics.hamburgini.R.id.back)
    public ImageButton back;

    @BindView(com.foodbasics.hamburgini.R.id.select_store_label)
    public TextView selectStoreLabel;

    @BindView(com.foodbasics.hamburgini.R.id.save)
    public MaterialButton save;
    @BindView(com.foodbasics.hamburgini.R.id.stores)
    public RecyclerView stores;

    public ConceptAdapter adapter;

    public ConceptPresenter presenter;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void setItemSelected(int position, boolean selected) {
        // The adapter is assigned only in setupViews, so this must not run before it. Setting the
        // position and then redrawing every row moves the highlight; with selected false the save
        // button is dimmed to 0.7 alpha and disabled, and with true it is opaque and enabled.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        save.setAlpha(selected ? 1.0f : 0.7f);
        save.setEnabled(selected);
    }

    @Override
    public final void setupFonts() {
        selectStoreLabel.setTypeface(AppFonts.FontFamily.label);
    }

    @Override
    public final void setupTranslations() {
        androidx.activity.result.d_2.h("select_franchise", selectStoreLabel);
        ScreenHelpers.h("save_changes", save);
    }

    @Override
    public final void onConceptChanged() {
        redirectToSplash();
    }

    private void redirectToSplash() {
        // Passes the current base URL and the concept key read from AppCache at the moment of the
        // call.
        ConceptSwitcher.switchConcept(this, AppHelper.getBaseUrl(), AppCache.getInstance().getConceptKey());
    }

    @Override
    public final void showError(String error) {
        dismissDialogs();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void navigateHome() {
        dismissDialogs();
        Intent i = new Intent(this, SplashActivity.class);
        i.putExtra("concepts", true);
        // With CLEAR_TOP, an existing SplashActivity in the task is brought forward and the
        // activities above it are removed; finish also closes this screen in case it is not above
        // one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.foodbasics.hamburgini.R.layout.activity_concepts);
        ButterKnife.bind(this);

        presenter = new ConceptPresenterImpl(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
        // The asset is read again on every resume, after start, so returning to this screen hands
        // the presenter fresh file contents.
        presenter.loadConcepts(AppHelper.readJsonAsset(this, "concepts.json"));
    }

    @Override
    public final void setPresenter(ConceptPresenter presenter) {
        // Only the field changes; the adapter keeps the presenter it was given in setupViews.
        this.presenter = (ConceptPresenter) presenter;
    }

    @Override
    public final void setupViews() {
        back.setOnClickListener(new ClickDispatcher(this, 6));

        // Setup concepts
        stores.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConceptAdapter(this, presenter);
        stores.setAdapter(adapter);
        save.setOnClickListener(new DialogDismissListener(this, 3));
    }

}
