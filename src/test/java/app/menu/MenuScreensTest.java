/*
 * Runs the menu screens end to end. Setup seeds customer 501, signed in, with one saved favourite
 * in the server's store. It passes the splash screen, waits for the cached menu and opens
 * MainActivity on its home page. Helpers find the first category list, lay lists out so their rows
 * are bound, and open an item by tapping its row and building the NavigationActivity that tap
 * starts. Each test taps through a screen and checks totals, cart lines, toasts and navigation
 * against the seeded menu. AppRun is closed after each test.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import app.menu.home.MenuItemsFragment;
import app.cache.PriceFormatter2;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerAttributes;
import com.ixravel.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The menu screens from the main screen, against the stub backend, as a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private AppRun run;
    /**
     * The main screen built in setup; tests read its views and its navController.
     */
    private MainActivity main;
    /**
     * Kept so a test can pause and resume MainActivity to make it refresh.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        // The token issued for customer 501 goes into the preferences the app reads, so its server
        // calls run as that customer.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("token", run.server.store().issueToken("501")).commit();
        // A chosen language and a completed onboarding let the splash screen go straight on to the
        // next activity.
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        // Builds one stored favourite: the Crispy Chicken Burger, item 1105 in category 1002 at
        // 24.00, with an id of 9001.
        JsonObject favorite = new JsonObject();
        JsonObject attributes = new JsonObject();
        attributes.addProperty("item-id", "1105");
        attributes.addProperty("category-id", "1002");
        attributes.addProperty("name", "Crispy Chicken Burger");
        attributes.addProperty("image-uri", "");
        attributes.addProperty("price", 24.0);
        // Saved with a cheddar slice (3.00 on the menu).
        attributes.add("modifiers", com.google.gson.JsonParser.parseString("[{\"id\": \"1531\", \"name\": \"Cheddar slice\"}]"));
        // The favourite's id and its item attributes are set, and the attributes are wrapped under
        // "attributes".
        favorite.addProperty("id", "9001");
        favorite.add("attributes", attributes);
        // computeIfAbsent creates customer 501's list on first use and appends the favourite. The
        // home page later counts this one favourite, and the favourites test starts from it.
        run.server.store().favorites.computeIfAbsent("501", id -> new com.google.gson.JsonArray()).add(favorite);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        // The splash screen must have started an activity; its intent is reused to open
        // MainActivity.
        assertNotNull(next);
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        // The customer is set locally as well, since the screens read the signed-in customer from
        // AuthState.
        AuthState.instance.setCustomer(new Customer("501", new CustomerAttributes()));
        controller = Robolectric.buildActivity(MainActivity.class, next.setClass(AppRun.app(), MainActivity.class));
        // setup runs the activity through create, start and resume, so the home page is being
        // built when tests begin.
        main = controller.setup().get();
        // The application's popup opens over the home page first.
        if (main.navController.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            // Popped only when it is the current destination, so every test starts on the home
            // page either way.
            main.navController.popBackStack();
        }
    }

    @After
    public void stop() {
        run.close();
    }

    /**
     * A list without an adapter counts as 0 rows, so polls can run before the list is wired.
     * Callers must check for a null view first, since the cast and getAdapter do not.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The first category page's list on the home page, laid out, once it has rows. */
    private RecyclerView categoryPage() throws InterruptedException {
        // The list fills asynchronously, so it is looked up afresh on each poll until it exists
        // and has rows.
        assertTrue(AppRun.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.menu_items_list);
            return list != null && count(list) > 0;
        }));
        RecyclerView list = main.findViewById(R.id.menu_items_list);
        // Laid out at 1080 by up to 4000 so its first rows are bound for callers.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Opens the item of the first category page's row at position, as a tap on the row does. */
    private MenuItemFragment openItem(int position) throws InterruptedException {
        return openItem(categoryPage(), position);
    }

    /** Opens the item of a category page's row at position, as a tap on the row does. */
    private MenuItemFragment openItem(RecyclerView list, int position) throws InterruptedException {
        ((app.menu.listeners.MenuItemViewHolder) row(list, position)).binding.itemContainer.performClick();
        // Robolectric does not launch started activities itself. The intent is taken from AppRun's
        // record, checked to target NavigationActivity, and the activity is built from it here.
        Intent opened = AppRun.nextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), opened.getComponent().getClassName());
        itemScreen = Robolectric.buildActivity(NavigationActivity.class, opened).setup().get();
        // The item screen is the primary navigation fragment of the NavHost in
        // fragment_container_view.
        MenuItemFragment item = (MenuItemFragment) itemScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Waits until the details view is visible, so callers get a loaded item.
        assertTrue(AppRun.waitFor(() -> item.binding.detailsView.getVisibility() == View.VISIBLE));
        return item;
    }

    /**
     * The item screen opened last; a test checks it is finishing after an item goes into the cart.
     */
    private NavigationActivity itemScreen;

    /** The holder at position of a list, laid out first (rows are bound as they come into view). */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Laid out 6000 tall, more than categoryPage's 4000, so more rows are bound. A position
        // still off screen returns null, and the callers' casts then pass null on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The item screen's row of the modifier at position in the modifier group at group. */
    private static ModifierItemViewHolder modifier(MenuItemFragment item, int group, int position) {
        // Modifier rows sit in a nested list inside each group's row, so the group row is laid out
        // first and then its own list.
        ModifierGroupViewHolder groupRow = (ModifierGroupViewHolder) row(item.binding.modifierRecycler, group);
        return (ModifierItemViewHolder) row(groupRow.recyclerView, position);
    }

    private static boolean totalIs(MenuItemFragment item, String total) {
        // filterText holds the item screen's running total as plain text, such as 25.00, so the
        // comparison is exact text.
        return item.binding.filterText.getText().toString().equals(total);
    }

    @Test
    public void anItemShowsItsChoicesAndItsPriceFollowsThem() throws Exception {
        MenuItemFragment item = openItem(0);
        assertEquals("Classic Beef Burger", item.binding.nameText.getText().toString());
        // Only the leading 550 of the calories text is checked.
        assertTrue(item.binding.caloriesText.getText().toString().startsWith("550"));
        // Four tag views, five ingredient rows and three modifier groups come from the first
        // burger's seeded data.
        assertEquals(4, item.binding.tagLayout.getChildCount());
        assertEquals(5, count(item.binding.ingredientsRecycler));
        assertEquals(3, count(item.binding.modifierRecycler));
        assertEquals(View.VISIBLE, item.binding.filterCard.getVisibility());
        assertEquals("Meal (fries + drink)", item.binding.tabTwo.getText().toString());
        // 25.00 is the base price before any choice.
        assertTrue(totalIs(item, "25.00"));

        // The meal size costs 33.00; the extra cheese group allows two slices at 3.00 each.
        item.binding.tabTwo.performClick();
        // Choosing the meal tab sets the total to 33.00. The total updates asynchronously, hence
        // the poll.
        assertTrue(AppRun.waitFor(() -> totalIs(item, "33.00")));
        // Each cheese slice adds 3.00: 33 + 3 = 36, then 36 + 3 = 39.
        modifier(item, 0, 0).clickableLayout.performClick();
        assertTrue(AppRun.waitFor(() -> totalIs(item, "36.00")));
        modifier(item, 0, 1).clickableLayout.performClick();
        assertTrue(AppRun.waitFor(() -> totalIs(item, "39.00")));
        // A third pick exceeds the group's maximum of two. The translated limit toast shows, and
        // the total stays at 39.00.
        modifier(item, 0, 2).clickableLayout.performClick();
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().translate("modifier_maximum_limit").equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(totalIs(item, "39.00"));

        // Tapping shareButton raises the quantity to 2 and doubles 39.00 to 78.00. Tapping
        // quantityView lowers it back to 1 and 39.00, so the names do not match these roles.
        item.binding.shareButton.performClick();
        assertTrue(AppRun.waitFor(() -> item.binding.quantityText.getText().toString().equals("2") && totalIs(item, "78.00")));
        item.binding.quantityView.performClick();
        assertTrue(AppRun.waitFor(() -> item.binding.quantityText.getText().toString().equals("1") && totalIs(item, "39.00")));
    }

    @Test
    public void aCategoryListsItsItemsInOrderWithTheirPricesAndAnItemsMinimumIsKept() throws Exception {
        categoryPage();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The home page shows one tab per category, four in all.
        assertEquals(4, home.binding.tabLayout.getTabCount());
        // The second tab: the chicken category, its items in their display order.
        home.binding.tipPager.setCurrentItem(1, false);
        // fragmentCache holds page fragments by position. The poll waits for page 1 to exist, have
        // a view and show the chicken category's three rows.
        assertTrue(AppRun.waitFor(() -> {
            MenuItemsFragment page = home.getPagerAdapter().fragmentCache.get(1);
            return page != null && page.getView() != null && count(page.getView().findViewById(R.id.menu_items_list)) == 3;
        }));
        RecyclerView chicken = home.getPagerAdapter().fragmentCache.get(1).getView().findViewById(R.id.menu_items_list);
        String[] names = {"Crispy Chicken Burger", "Grilled Chicken Burger", "Chicken Strips (5 pcs)"};
        double[] prices = {24.0, 26.0, 22.0};
        // Rows must follow display order with their seeded prices, each formatted through
        // PriceFormatter2.format so the test follows the app's formatting.
        for (int i = 0; i < names.length; i++) {
            app.menu.listeners.MenuItemViewHolder holder = (app.menu.listeners.MenuItemViewHolder) row(chicken, i);
            assertEquals(names[i], holder.binding.name.getText().toString());
            assertEquals(PriceFormatter2.format(prices[i]).toString(), holder.binding.price.getText().toString());
        }
        // The formatted price must include the concept's currency symbol.
        assertTrue(PriceFormatter2.format(22.0).toString().contains(AppCache.getInstance().getConcept().getCurrencySymbol()));

        // The strips need one or two sauces: with the garlic mayo taken off, adding is refused.
        MenuItemFragment strips = openItem(chicken, 2);
        // Tapping the first sauce deselects the preselected garlic mayo, leaving zero of the one
        // sauce required.
        modifier(strips, 0, 0).clickableLayout.performClick();
        strips.binding.addToCart.performClick();
        // The expected toast comes from the translated template, or the given default, with (x)
        // replaced by the minimum of 1 and (y) by the group name Sauces.
        String refusal = AppCache.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                .replace("(x)", "1").replace("(y)", "Sauces");
        assertTrue(AppRun.waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        // The refused item must leave the cart empty.
        assertEquals(0, AppCache.getInstance().getCartItemCount());
    }

    @Test
    public void anItemGoesIntoTheCartWithItsChoices() throws Exception {
        MenuItemFragment item = openItem(0);
        item.binding.tabTwo.performClick();
        // Meal 33.00 plus one cheese slice at 3.00 is 36.00. Quantity 2 gives 72.00, and leaving
        // out the onion does not change the price.
        assertTrue(AppRun.waitFor(() -> totalIs(item, "33.00")));
        modifier(item, 0, 0).clickableLayout.performClick();
        // The onion is left out (its box checked).
        ((IngredientViewHolder) row(item.binding.ingredientsRecycler, 0)).check.performClick();
        // shareButton raises the quantity to 2, as in the first test.
        item.binding.shareButton.performClick();
        assertTrue(AppRun.waitFor(() -> totalIs(item, "72.00")));
        item.binding.commentInput.setText("No salt");
        item.binding.addToCart.performClick();
        // The cart count reaches 2 for one line of quantity 2. Adding also shows the translated
        // added toast and finishes the item screen.
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getCartItemCount() == 2));
        assertEquals(AppCache.getInstance().translate("item_added_to_cart"), ShadowToast.getTextOfLatestToast());
        assertTrue(itemScreen.isFinishing());

        com.ixravel.solosdk.api.models.objects.MenuItem line = AppCache.getInstance().getCartMenuItems().get(0);
        assertEquals("1101", line.getId());
        assertEquals(2, line.getAttributes().getQuantity());
        assertEquals("No salt", line.getAttributes().getNotes());
        // Size index 1, the meal, and the first modifier of the first group, the cheese slice,
        // must be stored as selected.
        assertTrue(line.getSizes().getModifierItems().get(1).getAttributes().isSelected());
        assertTrue(line.getModifierGroups().get(0).getModifierItems().get(0).getAttributes().isSelected());
        // Ingredient 1301 is the first ingredient, the onion. Its checked box is stored as not
        // selected, so checking means leaving it out.
        assertEquals("1301", line.getIngredients().get(0).getIngredientId());
        assertEquals(false, line.getIngredients().get(0).getAttributes().isSelected());

        // Back on the main screen, the top bar's badge and the home page's cart count and total follow.
        controller.pause().resume();
        // After the pause and resume, the toolbar badge must show the cart count of 2.
        assertTrue(AppRun.waitFor(() -> main.binding.mainToolbar.cartQuantityText.getText().toString().equals("2")));
        NewMenuHomePageFragment page = (NewMenuHomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // priceText holds the cart count and menuText the formatted 72.00 total, whatever their
        // names suggest. headerLayout shows once the cart has items.
        assertEquals("2", page.binding.priceText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.headerLayout.getVisibility());
        assertTrue(page.binding.menuText.getText().toString().contains(PriceFormatter2.format(72.0).toString()));
    }

    @Test
    public void homePageFillsItsSections() throws Exception {
        // The home page's sections live inside its nested scroll view.
        View home = main.findViewById(R.id.nested_scroll_view);
        // The expected counts are four popular items, two order-again items, one favourite (the
        // one seeded in setup), two coupons and four categories. All sections fill asynchronously,
        // so they are polled together.
        assertTrue(AppRun.waitFor(() -> count(home.findViewById(R.id.popular_now_item_list)) == 4
                && count(home.findViewById(R.id.order_again_item_list)) == 2
                && count(home.findViewById(R.id.favorites_item_list)) == 1
                && count(home.findViewById(R.id.coupons_item_list)) == 2
                && count(home.findViewById(R.id.menuCategoryItems)) == 4));
        ViewPager2 slider = home.findViewById(R.id.slider_view_pager);
        // The slider is polled separately until its adapter holds one page.
        assertTrue(AppRun.waitFor(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 1));
    }

    @Test
    public void searchListsMatchesAndShowsTheEmptyState() throws Exception {
        // Tapping the search card brings up the search field and its result list.
        main.findViewById(R.id.card_search).performClick();
        EditText search = main.findViewById(R.id.search_text);
        // The term "burger" must match six items and show the results layout.
        search.setText("burger");
        RecyclerView results = main.findViewById(R.id.menu_items_search_list);
        assertTrue(AppRun.waitFor(() -> count(results) == 6));
        assertEquals(View.VISIBLE, main.findViewById(R.id.with_search_layout).getVisibility());

        search.setText("pizza");
        View empty = main.findViewById(R.id.search_empty_layout);
        // The term "pizza" matches nothing, so the empty layout shows with its fixed text.
        assertTrue(AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals("No item found", ((TextView) main.findViewById(R.id.search_empty_text)).getText().toString());
    }

    @Test
    public void aCombosChoicesSetItsPriceAndGoIntoTheCart() throws Exception {
        categoryPage();
        NewMenuHomePageFragment home = (NewMenuHomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Page 2 lists five items; the Snack Box is the row at position 4.
        home.binding.tipPager.setCurrentItem(2, false);
        assertTrue(AppRun.waitFor(() -> {
            MenuItemsFragment page = home.getPagerAdapter().fragmentCache.get(2);
            return page != null && page.getView() != null && count(page.getView().findViewById(R.id.menu_items_list)) == 5;
        }));
        // The snack box: a side and a drink, the first of each chosen, at the box's 15.00.
        MenuItemFragment box = openItem(home.getPagerAdapter().fragmentCache.get(2).getView().findViewById(R.id.menu_items_list), 4);
        assertEquals("Snack Box", box.binding.nameText.getText().toString());
        assertEquals(2, count(box.binding.categoryList));
        // 15.00 is the box's price with each component's first choice.
        assertTrue(AppRun.waitFor(() -> totalIs(box, "15.00")));
        // Onion rings (+4.00) for the side, orange juice (+3.00) for the drink.
        for (int component = 0; component < 2; component++) {
            // For each of the two components, its choice list is taken from the component's row
            // and the second choice, at index 1, is tapped. That makes 15.00 + 4.00 + 3.00 =
            // 22.00.
            RecyclerView choices = ((com.ixravel.menu.adapters.CombosListAdapter.ViewHolderData) row(box.binding.categoryList, component)).itemsSideList;
            ((com.ixravel.menu.adapters.ComboItemListAdapter.ViewHolderData) row(choices, 1)).mainCard.performClick();
        }
        assertTrue(AppRun.waitFor(() -> totalIs(box, "22.00")));
        // The English app shows the choices' English names.
        RecyclerView sides = ((com.ixravel.menu.adapters.CombosListAdapter.ViewHolderData) row(box.binding.categoryList, 0)).itemsSideList;
        // A choice's label is its name followed by the price difference and currency in
        // parentheses.
        assertEquals("Onion Rings (8 pcs) (+4.00 SR)", ((com.ixravel.menu.adapters.ComboItemListAdapter.ViewHolderData) row(sides, 1)).mealSizeLabel.getText().toString());
        box.binding.addToCart.performClick();
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getCartItemCount() == 1));
        com.ixravel.solosdk.api.models.objects.MenuItem line = AppCache.getInstance().getCartMenuItems().get(0);
        assertEquals("1116", line.getId());
        // In the cart line, each component has its second item selected and its first not, so the
        // tap replaced the default choice rather than adding to it.
        for (com.ixravel.solosdk.api.models.objects.MenuItemComponents component : line.combo.get(0).components) {
            assertTrue(component.items.get(1).selected);
            assertTrue(!component.items.get(0).selected);
        }
        // The cart's row names them in English, and the server prices the box with them, as the item screen did.
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_cart);
        androidx.fragment.app.FragmentManager screens = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        assertTrue(AppRun.waitFor(() -> screens.getPrimaryNavigationFragment() instanceof com.ixravel.cart.views.CartFragment));
        com.ixravel.cart.views.CartFragment cart = (com.ixravel.cart.views.CartFragment) screens.getPrimaryNavigationFragment();
        // The subtotal comes back from the server and must contain 22, matching the item screen's
        // total.
        assertTrue(AppRun.waitFor(() -> cart.binding.main.subtotalPrice.getText().toString().contains("22")));
        // The row lists each chosen item with its quantity in parentheses, joined by a comma and a
        // space.
        assertEquals("Onion Rings (8 pcs)(1), Fresh Orange Juice(1)",
                ((com.ixravel.cart.views.CartMenuItemViewHolder) row(cart.binding.main.cartsList, 0)).modifierItems.getText().toString());
    }

    @Test
    public void aFavouriteIsMarkedAndUnmarkedListedAndGoesIntoTheCart() throws Exception {
        // The store's live array for customer 501 starts with the seeded favourite, so its size
        // shows what the server now holds.
        com.google.gson.JsonArray stored = run.server.store().favorites.get("501");
        app.menu.listeners.MenuItemViewHolder burger = (app.menu.listeners.MenuItemViewHolder) row(categoryPage(), 0);
        // Marking the first burger must add a second stored favourite and put 1101 into the local
        // favourites.
        burger.binding.favoriteButton.performClick();
        assertTrue(AppRun.waitFor(() -> stored.size() == 2 && AppCache.getInstance().getFavorites().contains("1101")));
        // The first answer's callbacks (the loading dialog, the row's redraw) have run before the second tap.
        long settled = System.currentTimeMillis() + 500;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        // The second tap unmarks it, bringing the store back to one favourite and removing 1101
        // locally.
        burger.binding.favoriteButton.performClick();
        assertTrue(AppRun.waitFor(() -> stored.size() == 1 && !AppCache.getInstance().getFavorites().contains("1101")));

        // The home page's "view all" favourites opens the list; a favourite's add puts it into the cart.
        main.<View>findViewById(R.id.tvViewAllFavorites).performClick();
        // The view-all tap navigates synchronously, so the destination is checked at once.
        assertEquals(R.id.nav_favorites, main.navController.getCurrentDestination().getId());
        androidx.fragment.app.FragmentManager screens = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        assertTrue(AppRun.waitFor(() -> screens.getPrimaryNavigationFragment() instanceof FavoritesFragment));
        FavoritesFragment favorites = (FavoritesFragment) screens.getPrimaryNavigationFragment();
        // The list must show, and it must hold only the seeded favourite once the burger was
        // unmarked.
        assertTrue(AppRun.waitFor(() -> favorites.binding.recyclerView.getVisibility() == View.VISIBLE && count(favorites.binding.recyclerView) == 1));
        FavoriteViewHolder row = (FavoriteViewHolder) row(favorites.binding.recyclerView, 0);
        assertEquals("Crispy Chicken Burger", row.name.getText().toString());
        // This row's price is compared through PriceFormatter2.formatPrice, not format as the
        // category rows use.
        assertEquals(PriceFormatter2.formatPrice(24.0).toString(), row.price.getText().toString());
        assertEquals("Cheddar slice", row.extras.getText().toString());
        row.add.performClick();
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getCartItemCount() == 1));
        com.ixravel.solosdk.api.models.objects.MenuItem line = AppCache.getInstance().getCartMenuItems().get(0);
        assertEquals("1105", line.getId());
        // The cart line keeps the saved modifier 1531 and gets its 3.00 price from the menu, since
        // the stored favourite held only its id and name.
        assertEquals("1531", line.getModifierItems().get(0).getId());
        assertEquals(3.0, line.getModifierItems().get(0).getAttributes().getPrice(), 0.001);
        assertEquals(AppCache.getInstance().translate("favorite_added_to_cart"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popularNowListsThePopularItemsAndOpensOne() throws Exception {
        View home = main.findViewById(R.id.nested_scroll_view);
        // The popular list must have its four rows before view all is tapped.
        assertTrue(AppRun.waitFor(() -> count(home.findViewById(R.id.popular_now_item_list)) == 4));
        home.findViewById(R.id.popularNowViewAll).performClick();
        // The view-all tap navigates synchronously; the fragment is then polled until it becomes
        // the primary one.
        assertEquals(R.id.nav_popular_now, main.navController.getCurrentDestination().getId());
        androidx.fragment.app.FragmentManager screens = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        assertTrue(AppRun.waitFor(() -> screens.getPrimaryNavigationFragment() instanceof com.ixravel.newmenu.views.PopularNowFragment));
        RecyclerView items = ((com.ixravel.newmenu.views.PopularNowFragment) screens.getPrimaryNavigationFragment()).binding.itemsList;
        assertTrue(AppRun.waitFor(() -> count(items) == 4));
        ((com.ixravel.newmenu.adapter.PopularMenuItemAdapter.ViewHolderData) row(items, 0)).container.performClick();
        // A tap on a popular row navigates within MainActivity to nav_menu_item, not by starting
        // another activity.
        assertTrue(AppRun.waitFor(() -> main.navController.getCurrentDestination().getId() == R.id.nav_menu_item));
    }

    @Test
    public void theMenuTabPagesTheCategoriesAndTheirItems() throws Exception {
        // Choosing the menu item in the bottom navigation shows the menu screen, which fills its
        // four category tabs asynchronously.
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_menu);
        androidx.fragment.app.FragmentManager screens = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getChildFragmentManager();
        assertTrue(AppRun.waitFor(() -> screens.getPrimaryNavigationFragment() instanceof com.ixravel.newmenu.views.NewMenuFragment));
        com.ixravel.newmenu.views.NewMenuFragment menu = (com.ixravel.newmenu.views.NewMenuFragment) screens.getPrimaryNavigationFragment();
        assertTrue(AppRun.waitFor(() -> menu.binding.categoryTabs.getTabCount() == 4));
        // The popup may open again over the menu screen, so it is popped as in setup before
        // contentLayout is checked.
        if (main.navController.getCurrentDestination().getId() == R.id.nav_dialog_popup) {
            main.navController.popBackStack();
        }
        assertEquals(View.VISIBLE, menu.binding.contentLayout.getVisibility());
        // The chicken tab: its page lists the category's three items; a tap opens one on the item screen.
        menu.binding.categoryTabs.getTabAt(1).select();
        // Selecting tab 1 moves the pager. The poll waits for that page to exist and list the
        // chicken category's three items.
        assertTrue(AppRun.waitFor(() -> {
            MenuItemsFragment page = menu.pagerAdapter.fragmentCache.get(1);
            return page != null && page.getView() != null && count(page.getView().findViewById(R.id.menu_items_list)) == 3;
        }));
        // The first chicken row must open the Crispy Chicken Burger on the item screen.
        MenuItemFragment item = openItem(menu.pagerAdapter.fragmentCache.get(1).getView().findViewById(R.id.menu_items_list), 0);
        assertEquals("Crispy Chicken Burger", item.binding.nameText.getText().toString());
    }
}
