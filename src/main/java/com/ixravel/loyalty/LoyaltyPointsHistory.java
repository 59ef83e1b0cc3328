/*
 * An activity that shows the loyalty points history through LoyaltyPresenter and a
 * LoyaltyHistoryAdapter built with that presenter. onCreate loads page 1 under a loading dialog.
 * Each showTransactions callback closes the dialog, updates the sort label and the empty text, and
 * decides from how much the list grew whether scrolling may fetch another page. page, shown and
 * hasMore are the paging state that the scroll listener, the sort button and showTransactions
 * share.
 */
package com.ixravel.loyalty;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

import app.cache.AppCache;
import loyalty.LoyaltyHistoryAdapter;
import loyalty.LoyaltyPresenter;
import loyalty.LoyaltyPresenterImpl;
import loyalty.LoyaltyView;

/**
 * The loyalty points history: the customer's transactions page by page (the next page loads when
 * the list is scrolled to its end), oldest or newest first (the sort button switches and loads the
 * first page again in the new order).
 */
public class LoyaltyPointsHistory extends BaseActivity implements LoyaltyView {
    public LoyaltyPresenter presenter;
    public RecyclerView list;
    public MaterialButton sort;
    public TextView empty;
    /**
     * The last page requested: it starts at 1, grows by one for each scroll fetch, and sorting
     * sets it back to 1.
     */
    public int page = 1;
    /** Whether the last page that came in grew the list, so a further page may follow. */
    public boolean hasMore;
    /**
     * Size of the transaction list at the last showTransactions; a sort sets it back to 0.
     */
    private int shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_history);
        list = findViewById(R.id.rv_history);
        sort = findViewById(R.id.btnSort);
        empty = findViewById(R.id.tvEmpty);
        presenter = new LoyaltyPresenterImpl(this);
        presenter.start();
        showLoadingDialog();
        presenter.loadHistory(page);
    }

    @Override
    public void setPresenter(LoyaltyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupViews() {
        MaterialButton back = findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new LoyaltyHistoryAdapter(this, presenter));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last row is visible, for example index 19 of 20 rows. hasMore is
                // cleared before the request so that later scroll events cannot ask for the same
                // page again.
                if (hasMore && layoutManager.findLastVisibleItemPosition() >= presenter.getHistoryCount() - 1) {
                    hasMore = false;
                    // Pre-increment: the number moves up before the request, so after page 1 this
                    // asks for page 2.
                    presenter.loadHistory(++page);
                }
            }
        });
        sort.setOnClickListener(v -> {
            presenter.toggleSortOrder();
            // Setting shown back to 0 makes the first page in the new order count as growth, so
            // scrolling can fetch more.
            page = 1;
            shown = 0;
            showLoadingDialog();
            presenter.loadHistory(page);
        });
    }

    @Override
    public void setupTranslations() {
        ((TextView) findViewById(R.id.title)).setText(AppCache.getInstance().translate("points_history_caps", "POINTS HISTORY"));
        ((MaterialButton) findViewById(R.id.back)).setText(AppCache.getInstance().translate("back", "Back"));
        empty.setText(AppCache.getInstance().translate("no_points_history", "No points yet"));
    }

    @Override
    public void showTransactions(boolean ascending, ArrayList<LoyaltyTransaction> transactions) {
        dismissDialogs();
        // transactions is taken as the whole list so far: going from 20 to 40 allows another page,
        // while 40 again, or a first page of 0, does not.
        hasMore = transactions.size() > shown;
        shown = transactions.size();
        sort.setText(AppCache.getInstance().translate(ascending ? "oldest_first" : "newest_first", ascending ? "Oldest first" : "Newest first"));
        empty.setVisibility(transactions.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        // A full redraw, since the callback does not say which range changed.
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoyalty(Loyalty loyalty, String nameOnCard) {
    }

    @Override
    public void showError(String errorMessage) {
        dismissDialogs();
        showAlertDialog("", errorMessage);
    }

    @Override
    public void showTier(Tier tier, int currentPoints, int pointsToNextTier, int pointsFromLastTier) {
    }
}
