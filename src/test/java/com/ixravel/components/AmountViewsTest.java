/*
 * Robolectric tests for two price views that read shared static state: the AppCache and
 * LanguageManager singletons, set up before each test and cleared after. The setup gives the cache
 * an English language and a concept with two decimal places, the SAR currency code and the
 * amount-then-code format. The amount view splits one formatted amount across three text slots.
 * The service charge adapter fills a row with a charge's name and its formatted price. Both tests
 * depend on the @Before step running first, because the views read the concept only through the
 * static cache.
 */
package com.ixravel.components;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ServiceChargeAdapter;
import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.money.Amount;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.CurrencyFormat;
import com.ixravel.solosdk.api.models.objects.ServiceCharge;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The price views that wait for the menu (AmountTextView) and the cart (ServiceChargeAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountViewsTest {
    /**
     * The Robolectric application, used both as the context for every view and as the source for
     * the cache singletons.
     */
    private Application app;

    @Before
    public void concept() {
        app = RuntimeEnvironment.getApplication();
        // The theme is applied before any view is built from this context, so layouts inflated in
        // the tests resolve their attributes against the app theme.
        app.setTheme(R.style.AppTheme);
        // The static singletons are replaced outright; every view built in these tests reads the
        // concept and language from these two instances.
        AppCache.instance = new AppCache(app);
        LanguageManager.instance = new LanguageManager(app);
        LanguageManager.instance.setLanguage("en");
        // These concept settings fix what the first test expects: with 2 decimals 1234.5 prints as
        // "1,234.50", and the amountCurrencyCode format puts "SAR" in the end slot and hides the
        // start slot.
        Concept concept = new Concept();
        concept.setDecimalPlaces(2);
        concept.setCurrencyCode("SAR");
        concept.setCurrencyFormat(CurrencyFormat.amountCurrencyCode);
        AppCache.instance.setConcept(concept);
    }

    @After
    public void reset() {
        // The statics are nulled so that no later test class sees this concept or language.
        AppCache.instance = null;
        LanguageManager.instance = null;
    }

    /** The amount in the concept's decimals, its currency code after it. */
    @Test
    public void amountViewShowsTheConceptsFormat() {
        // A null attribute set, as when the view is built in code rather than inflated.
        AmountTextView view = new AmountTextView(app, null);
        // The value 1234.5 gains both a grouping comma and a padding zero, so this one number
        // checks grouping and decimals together.
        view.setAmount(new Amount(1234.5, "", Locale.ENGLISH));
        assertEquals("1,234.50", ((TextView) view.findViewById(R.id.midText)).getText().toString());
        assertEquals("SAR", ((TextView) view.findViewById(R.id.endText)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.startText).getVisibility());
        // The stored amount is compared by equality with a new Amount built from the same
        // arguments, not by identity.
        assertEquals(new Amount(1234.5, "", Locale.ENGLISH), view.getAmount());
    }

    /** Each service charge row: its name and its amount as a price. */
    @Test
    public void serviceChargeRows() {
        // Binding position 1 rather than 0 shows the holder takes the second charge, "Service" at
        // 2.5, and not simply the first in the list.
        ServiceChargeAdapter adapter = new ServiceChargeAdapter(Arrays.asList(new ServiceCharge("Delivery", 7.0), new ServiceCharge("Service", 2.5)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Service", ((TextView) holder.itemView.findViewById(R.id.service_charge_label)).getText().toString());
        // The expected price comes from PriceFormatter2 rather than a literal, so this assertion
        // follows whatever format the formatter gives under the concept set above.
        assertEquals(PriceFormatter2.formatPrice(2.5).toString(), ((TextView) holder.itemView.findViewById(R.id.service_charge)).getText().toString());
    }
}
