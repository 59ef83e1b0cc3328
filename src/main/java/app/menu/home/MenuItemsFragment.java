/*
 * Shows the menu items of one category, picked by categoryPosition, or an empty-state message when
 * that category has no items or all of them are excluded for the current store. onCreateView
 * inflates and binds the layout. onViewCreated turns off nested scrolling on the list and fills
 * the page through initAdapter, which does nothing unless menuProvider is already set. onResume
 * relaunches a coroutine over the adapter that initAdapter built, and onDestroy cancels it and
 * drops the provider and listener.
 */
package app.menu.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.menu.MenuView;
import app.menu.adapter.MenuItemAdapter;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.scroll.NestedScrollableHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

import util.NoArgDefault;

import androidx.core.view.ViewCompat;

import listener.MenuItemsListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import recycler.ListAttachment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import touch.DelayedTouchListener;

public final class MenuItemsFragment extends Fragment {
    public static final int $stable = 0;
    @Nullable
    public com.google.android.material.datepicker.MenuItemsBinding binding;
    /**
     * Index passed to menuProvider.getCategoryAt and to the adapter; it selects which category
     * this page shows.
     */
    public int categoryPosition;
    @Nullable
    public MenuItemsListener adapterListener;
    @Nullable
    public Job loadJob;
    @Nullable
    public MenuView menuProvider;
    @Nullable
    public MenuItemAdapter menuItemsAdapter = null;
    @Nullable
    public MenuCategory category = null;

    /**
     * Inflates the layout without attaching it and looks up each required child. Together with the
     * root, these go into the binding; the root is a NestedScrollView and is passed twice.
     */
    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = inflater.inflate(R.layout.fragment_menu_items, viewGroup, false);
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception below names that view.
        int i = R.id.container_empty;
        ConstraintLayout constraintLayout = (ConstraintLayout) NoArgDefault.findChildViewById(inflate, R.id.container_empty);
        if (constraintLayout != null) {
            i = R.id.container_items;
            NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) NoArgDefault.findChildViewById(inflate, R.id.container_items);
            if (nestedScrollableHost != null) {
                i = R.id.imgView;
                ImageView imageView = (ImageView) NoArgDefault.findChildViewById(inflate, R.id.imgView);
                if (imageView != null) {
                    i = R.id.menu_items_list;
                    RecyclerView recyclerView = (RecyclerView) NoArgDefault.findChildViewById(inflate, R.id.menu_items_list);
                    if (recyclerView != null) {
                        NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                        i = R.id.tv_no_available;
                        TextView textView = (TextView) NoArgDefault.findChildViewById(inflate, R.id.tv_no_available);
                        if (textView != null) {
                            i = R.id.tv_please_try;
                            TextView textView2 = (TextView) NoArgDefault.findChildViewById(inflate, R.id.tv_please_try);
                            if (textView2 != null) {
                                this.binding = new com.google.android.material.datepicker.MenuItemsBinding(nestedScrollView, constraintLayout, nestedScrollableHost, imageView, recyclerView, nestedScrollView, textView, textView2);
                                return nestedScrollView;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * With at least one item not excluded for the current store, it shows the list and wires the
     * adapter, the scroll listeners and adapterListener. With no items, or all of them excluded,
     * it hides the list and shows translated empty-state texts. A null provider or null category
     * leaves the views as inflated, and any exception is printed and swallowed.
     */
    private void initAdapter() {
        try {
            MenuView menuView = this.menuProvider;
            if (menuView != null) {
                // Flags shared by the listeners below: ScrollStateCallback writes scrolling and
                // reads scrollingRef, which is also handed to the scroll-change listener.
                Ref.BooleanRef scrolling = new Ref.BooleanRef();
                Ref.BooleanRef scrollingRef = new Ref.BooleanRef();
                MenuCategory menuCategory = menuView.getCategoryAt(this.categoryPosition);
                if (menuCategory != null) {
                    this.category = menuCategory;
                    Collection<MenuItem> menuItems = menuCategory.getMenuItems();
                    if (menuItems != null && !menuItems.isEmpty()) {
                        MenuCategory currentCategory = this.category;
                        List<MenuItem> currentItems;
                        // For example, 3 items with 1 not excluded for the store shows the list,
                        // while 3 of 3 excluded falls through to the empty state.
                        if (currentCategory != null && (currentItems = currentCategory.getMenuItems()) != null && !allItemsExcluded(currentItems)) {
                            ((NestedScrollableHost) this.binding.c).setVisibility(0);
                            ((ConstraintLayout) this.binding.b).setVisibility(8);
                            getContext();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            Context context = getContext();
                            this.menuItemsAdapter = new MenuItemAdapter(context, this.categoryPosition, this.menuProvider);
                            NestedScrollView nestedScrollView = (NestedScrollView) this.binding.f;
                            // Touches on the outer scroll view pass through DelayedTouchListener,
                            // whose boolean reports reach adapterListener by way of
                            // ScrollStateCallback.
                            nestedScrollView.setOnTouchListener(new DelayedTouchListener(nestedScrollView, 100L, 400L, new ScrollStateCallback(scrolling, this, scrollingRef)));
                            nestedScrollView.setOnScrollChangeListener(new androidx.fragment.app.CallbackDispatcher(scrollingRef, 23));
                            RecyclerView recyclerView = (RecyclerView) this.binding.e;
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(this.menuItemsAdapter);
                            recyclerView.addOnChildAttachStateChangeListener(new ListAttachment());
                            // The listener receives the new adapter before the first
                            // notifyDataSetChanged.
                            MenuItemsListener listener = this.adapterListener;
                            if (listener != null) {
                                listener.setMenuItemsAdapter(this.menuItemsAdapter);
                            }
                            MenuItemAdapter menuItemAdapter = this.menuItemsAdapter;
                            if (menuItemAdapter != null) {
                                menuItemAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                    ((NestedScrollableHost) this.binding.c).setVisibility(8);
                    ((ConstraintLayout) this.binding.b).setVisibility(0);
                    ((TextView) this.binding.g).setText(AppCache.getInstance().translate("no_available_items", "No available items"));
                    ((TextView) this.binding.h).setText(AppCache.getInstance().translate("empty_items_change_branch", "Please try changing to a different branch."));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when every item lists the current store key among its excluded locations. Items
     * are counted, not compared, so an empty list gives true (0 == 0). A null or empty key counts
     * nothing, which gives true only for an empty list. Example: with key S1 and items excluding
     * {S1}, {S1} and {}, 2 of 3 are counted, so the result is false.
     */
    public final boolean allItemsExcluded(List<? extends MenuItem> list) {
        List list2 = new ArrayList();
        String str = AppCache.currentStoreKey();
        if (str != null) {
            String currentStoreKey = AppCache.currentStoreKey();
            for (MenuItem menuItem : list) {
                if ((currentStoreKey.length() > 0) && menuItem.getExcludedLocations().contains(currentStoreKey)) {
                    ((ArrayList) list2).add(menuItem);
                }
            }
        }
        if (list.size() == list2.size()) {
            return true;
        }
        return false;
    }

    /**
     * Turns off the RecyclerView's own nested scrolling so the outer NestedScrollView scrolls the
     * whole page, then fills it; binding must already be set by onCreateView.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        com.google.android.material.datepicker.MenuItemsBinding viewBinding = this.binding;
        RecyclerView recyclerView = (RecyclerView) viewBinding.e;
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        initAdapter();
    }

    /**
     * Cancels any running job and drops the provider and listener so the fragment no longer holds
     * them.
     */
    @Override
    public final void onDestroy() {
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.menuProvider = null;
        this.adapterListener = null;
        super.onDestroy();
    }

    /**
     * Only when initAdapter built an adapter does it start AdapterResumeCoroutine over it in the
     * lifecycle scope.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        MenuItemAdapter menuItemAdapter = this.menuItemsAdapter;
        if (menuItemAdapter != null) {
            // The lifecycle's coroutine scope (made on first use); the job is kept so that the next
            // onResume or onDestroy can cancel it.
            this.loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdapterResumeCoroutine(menuItemAdapter, null));
        }
    }
}
