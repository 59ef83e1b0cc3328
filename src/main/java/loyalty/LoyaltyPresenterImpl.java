/*
 * Holds the loyalty view's state: transactions, sort direction, tiers and subscription handles. It
 * drives two reactive loads. getLoyalty zips a tiers request with a loyalty request and passes the
 * result to LoyaltyDataConsumer, or on failure to the placeholder in LoyaltyFallbackConsumer.
 * loadHistory runs a paged transactions request on a scheduler. Those consumer objects write the
 * public fields directly and call the view, so the fields are shared state.
 */
package loyalty;

import android.widget.TextView;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.PriceFormatter;
import app.query.TransactionSorter;

import com.foodbasics.hamburgini.R;
import com.ixravel.loyalty.LoyaltyPointsViewHolder;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;

import app.reactive.core.Single;

import rx.internal.single.ConsumerObserver;
import operators.SingleCreate;
import rx.internal.single.ScheduledObserver;
import rx.internal.single.ZipSource;

import history.HistoryPageConsumer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rx.schedulers.Schedulers;

import actions.ActionWrapper;

import app.reactive.core.MaybeObserver;
import app.reactive.core.WorkScheduler;

import handles.SubscriptionHandle;
import disposables.SubscriptionSet;

import functions.ValueConsumer;

import rx.internal.disposables.DisposableHelper;
import rx.internal.disposables.ResourceHolder;

import rx.internal.functions.ArrayMapper;

import operators.ConsumerSingleObserver;

public final class LoyaltyPresenterImpl implements LoyaltyPresenter {

    /**
     * The adapter indexes rows by position into this list, and toggleSortOrder reorders it in
     * place.
     */
    public ArrayList<LoyaltyTransaction> transactions = new ArrayList<>();
    public final LoyaltyView view;

    public LoyaltyPresenterImpl(LoyaltyView loyaltyView) {
        this.view = loyaltyView;
        // Field initializers and the instance block run before this body, so all fields are
        // already set when the view receives the presenter.
        this.view.setPresenter(this);
    }

    public boolean ascending = true;
    public SubscriptionSet subscriptions;

    {
        // LoyaltyFallbackConsumer kind 0 adds history subscription handles to this set.
        subscriptions = new SubscriptionSet(0);
    }

    /**
     * Consumers replace this list wholesale rather than appending to it.
     */
    public List<Tier> tiers = new ArrayList<>();

    @Override
    public final void toggleSortOrder() {
        // The flag flips before sorting, and the sorter is given this presenter. The view then
        // gets the new flag along with the same list object.
        this.ascending = !this.ascending;
        Collections.sort(transactions, new TransactionSorter(this, 2));
        view.showTransactions(ascending, transactions);
    }

    @Override
    public final void start() {
        // The view is set up in this order: views, then fonts, then translations.
        this.view.setupViews();
        this.view.setupFonts();
        this.view.setupTranslations();
    }

    @Override
    public final void loadHistory(final int page) {
        Single pagedLoyaltyFlow = Single.create(new com.nguyenhoanglam.imagepicker.ui.imagepicker.LoyaltyTransactionsRequest(this, page));

        WorkScheduler scheduler = Schedulers.SCHEDULER;
        Objects.requireNonNull(scheduler, "scheduler is null");

        // Kind 0 stores the subscription handle in the subscriptions set.
        ValueConsumer doOnSubscribe = new LoyaltyFallbackConsumer(this, 0);

        HistoryPageConsumer onSuccess = new HistoryPageConsumer(this, page);
        // Kind 0 shows the translated generic error and ignores the throwable.
        ValueConsumer onError = new LoyaltyDataConsumer(this,0);

        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        Objects.requireNonNull(observer, "subscriber is null");
        try {
            // The wrapper runs the doOnSubscribe consumer when the observer is subscribed.
            MaybeObserver subscribeObserver = new ConsumerObserver<>(observer, doOnSubscribe);
            Objects.requireNonNull(subscribeObserver, "subscriber is null");
            try {
                // subscribe on the scheduler and keep its handle so disposing cancels the scheduled work
                ScheduledObserver scheduledObserver = new ScheduledObserver<>(subscribeObserver, pagedLoyaltyFlow);
                // onSubscribe is called before scheduling, so the handle is recorded before the
                // scheduled work can emit.
                subscribeObserver.onSubscribe(scheduledObserver);
                SubscriptionHandle scheduled = scheduler.scheduleDirect(scheduledObserver);
                ResourceHolder resource = scheduledObserver.resource;
                Objects.requireNonNull(resource);
                // The scheduled task's handle is put into the observer's resource slot.
                DisposableHelper.replace(resource, scheduled);
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                AppHelper.rethrowFatal(th);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            AppHelper.rethrowFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    @Override
    public final int getHistoryCount() {
        return this.transactions.size();
    }

    @Override
    public final void bindHistoryItem(int i, final LoyaltyPointsViewHolder itemViewHolder) {
        // The position must be below getHistoryCount(), or get throws.
        final LoyaltyTransaction loyaltyTransaction = (LoyaltyTransaction) this.transactions.get(i);
        TextView textView = itemViewHolder.tvDate;
        String createdAt = loyaltyTransaction.getCreatedAt();
        try {
            // The input is parsed as "yyyy-MM-dd HH:mm:ss" in English and reformatted as "MMMM dd,
            // yyyy" in the default locale. On ParseException the raw string is kept.
            createdAt = new SimpleDateFormat("MMMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(createdAt));
        } catch (ParseException unused) {
        }
        textView.setText(createdAt.toUpperCase());
        AppCache instance = AppCache.getInstance();
        // Any type other than "collection" (case-insensitive), including null, is shown as
        // redeemed in red. For example, 1234 points becomes "1,234" through "#,###" and replaces
        // "(x)".
        if (loyaltyTransaction.getType() == null || !loyaltyTransaction.getType().equalsIgnoreCase("collection")) {
            TextView textView2 = itemViewHolder.tvPoints;
            textView2.setText(instance.translate("redeemed_label", "(x) pts redeemed").replace("(x)", new DecimalFormat("#,###").format(loyaltyTransaction.getPoints())));
            itemViewHolder.tvPoints.setTextColor(itemViewHolder.itemView.getResources().getColor(R.color.loyalty_red));
        } else {
            TextView textView3 = itemViewHolder.tvPoints;
            textView3.setText(instance.translate("collected_points", "Collected (x) pts").replace("(x)", new DecimalFormat("#,###").format(loyaltyTransaction.getPoints())));
            itemViewHolder.tvPoints.setTextColor(itemViewHolder.itemView.getResources().getColor(R.color.loyalty_green));
        }
        // When the details or their amount are missing, 0.0 is formatted with the currency
        // instead.
        if (loyaltyTransaction.getDetails() != null && loyaltyTransaction.getDetails().getAmount() != null) {
            itemViewHolder.tvSarValue.setText(PriceFormatter.formatter.formatWithCurrency(loyaltyTransaction.getDetails().getAmount().doubleValue()));
        } else {
            itemViewHolder.tvSarValue.setText(PriceFormatter.formatter.formatWithCurrency(0.0));
        }
    }


    @Override
    public final void getLoyalty() {
        /*
        * Load the tiers and the loyalty data, then combine both results
        * */

        LoyaltyDataConsumer tiersOnSubscribe = new LoyaltyDataConsumer(this, 3);
        // Kind 3 takes the default subscribe branch, which is the tiers fetch, and kind 2 takes
        // the loyalty fetch.
        SingleCreate tiersFlow = new SingleCreate<>(tiersOnSubscribe);

        LoyaltyDataConsumer loyaltyOnSubscribe = new LoyaltyDataConsumer(this, 2);
        SingleCreate loyaltyFlow = new SingleCreate<>(loyaltyOnSubscribe);

        ArrayMapper.ArrayCombiner zipperFunction = new ArrayMapper.ArrayCombiner<>();
        // The array order is tiers first, then loyalty.
        Single[] singles = new Single[]{tiersFlow, loyaltyFlow};

        Single source = new ZipSource<>(singles, zipperFunction);
        ActionWrapper zipDoOnSubscribe = new ActionWrapper(this, 13);
        ValueConsumer onSuccess = new LoyaltyDataConsumer(this, 1);
        // On success, kind 1 renders the pair. On error, kind 1 renders the placeholder loyalty.
        ValueConsumer onError = new LoyaltyFallbackConsumer(this, 1);

        ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(onSuccess, onError);
        try {
            // This subscribes on the calling thread; unlike loadHistory, no scheduler is involved.
            source.subscribeActual(new ConsumerObserver<>(subscriber, zipDoOnSubscribe));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            AppHelper.rethrowFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    @Override
    public List<Tier> getTiers() {
        // The live list is returned, not a copy.
        return tiers;
    }
}
