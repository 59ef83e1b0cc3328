/*
 * Runs one of three deferred actions on the four objects passed to its constructor, chosen by
 * caseId when run() is called. Case 0 waits for a subscription task and passes its result to
 * PaymentManager.process. Case 1 binds one menu item into a MenuItemFragment's screen, from notes
 * and size options through modifiers, ingredients, quantity, the add button, stock state, price
 * and image loading, and it logs analytics along the way. It writes the fragment's isLoaded,
 * isSetupDone, modifierChangeInProgress, currentMenuItem, lastMenuItem and isLoading fields, and
 * it needs both the fragment's binding and its menuPresenter to be set before the task runs. Any
 * other caseId opens the menu item screen through NavigationActivity, passing the category and
 * item ids as intent extras. Case 0 blocks its thread and case 1 changes views, so each case sets
 * its own threading rule.
 */
package app.query;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import menu.IngredientAdapter;
import menu.ModifierGroupAdapter;
import analytics.AnalyticsTask;
import app.AppHelper;
import app.bindings.StoreScreenBinding;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import caching.CacheStrategies;
import app.menu2.AddToCartClickListener;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.bumptech.glide.request.RequestOptions;
import com.foodbasics.hamburgini.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.views.ItemImageListener;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.menu.views.ModifierItemListener;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import kotlin.jvm.internal.Intrinsics;
import listeners.ActionWrapper;
import app.menu.MenuView;
import orders.views.OrderMenuClickListener;
import results.TaskResult;
import tasks.ResultUtils;
import tasks.TaskHolder;
import text.ObjectUtils;
import text.StringUtils;
import tracking.AnalyticsManager;
import views.ViewHelper;
import views.ViewInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

/** Runnable that performs one of several deferred actions, selected by {@code caseId}. */
public final class MenuTask implements Runnable{

    /**
     * Selects which branch of run() executes; any value other than 0 or 1 falls through to the
     * default branch.
     */
    public final int caseId;
    /**
     * Meaning and type of these four slots depend on caseId, and each branch casts them unchecked,
     * so a mismatched argument order fails with ClassCastException only when run() executes.
     */
    public final Object first, second, third, fourth;

    /**
     * Argument order must match the casts in run(): for caseId 0 the slots are payment manager,
     * task holder, context, document snapshot; for 1 menu item, fragment, activity, category;
     * otherwise fragment, activity, category id, menu item id.
     */
    public MenuTask(Object first, Object second, Object third, Object fourth, int caseId) {
        // The fields are final and set only here, so the same task can run more than once, and
        // each run repeats the same action on the same objects.
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    /**
     * The thread is the caller's choice. Case 1 updates views, which Android allows only on the
     * main thread, so the two main cases need different threads.
     */
    @Override
    public void run() {
        // Each case is self-contained and ends with break, so exactly one action runs per
        // invocation.
        switch (this.caseId) {
            // Case 0 turns an asynchronous subscription task into one synchronous payment call.
            // The task's result, the context and the value from the fourth slot are passed to
            // PaymentManager.process together.
            case 0: {
                // A null slot passes these casts. Only the manager is then checked for null, so a
                // null holder fails with NullPointerException when its task is read, and a null
                // context or fourth value goes straight to process.
                PaymentManager paymentManager = (PaymentManager) this.first;
                TaskHolder subscription = (TaskHolder) this.second;
                Context context = (Context) this.third;
                com.google.firebase.firestore.d_2 documentSnapshot = (com.google.firebase.firestore.d_2) this.fourth;
                // Fails fast before blocking on the task, so a missing manager is reported without
                // waiting on the await.
                Objects.requireNonNull(paymentManager);
                // The awaited result is cast to TaskResult without a check. A task that finishes
                // with another type throws ClassCastException inside the try, and the catch below
                // does not cover it, so it leaves run() unchanged.
                try {
                    // Blocks the calling thread until the subscription task completes, so this
                    // case must not run on the main thread.
                    paymentManager.process(context, (TaskResult) ResultUtils.await(subscription.task), documentSnapshot);
                } catch (InterruptedException | ExecutionException e) {
                    // Checked interruption and execution failures are rethrown unchecked because
                    // run() cannot declare them; the interrupt flag is not restored here.
                    throw new RuntimeException(e);
                }
                break;
            }

            // Case 1 fills the item screen in a fixed order: notes, info button, combo icon, size
            // selector, options, modifier groups, ingredients, quantity, add button, total, stock
            // state, price, image and analytics.
            case 1: {

                final MenuItem menuItem = (MenuItem) this.first;
                // Every later view change goes through this fragment's binding field, and the
                // presenter is read from its menuPresenter field. Both must already be set when
                // the task runs.
                MenuItemFragment mif = (MenuItemFragment) this.second;
                BaseActivity mainActivity = (BaseActivity) this.third;
                MenuCategory menuCategory = (MenuCategory) this.fourth;
                // Assigned but never read in this branch.
                final int pos = MenuItemFragment.DEFAULT_INDEX;

                // These checks throw NullPointerException immediately for a null item, fragment or
                // category; the activity in the third slot is not checked.
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                Intrinsics.checkNotNullParameter(mif, "this$0");
                Intrinsics.checkNotNullParameter(menuCategory, "$menuCategory");
                // getAttributes() is used without a check, so an item with no attributes throws a
                // NullPointerException before the notes check runs.
                String it = menuItem.getAttributes().getNotes();
                // A null notes value throws here instead of being treated as empty.
                Intrinsics.checkNotNullExpressionValue(it, "menuItem.attributes.notes");
                // Empty notes leave whatever text the notes view already held from a previous
                // binding.
                if (it.length() > 0) {
                    // The binding is read again from the fragment at every step instead of once.
                    // If a call made along the way clears it, the next step throws instead of
                    // writing to a stale binding.
                    StoreScreenBinding storeScreenBinding = mif.binding;
                    if (storeScreenBinding != null) {
                        storeScreenBinding.notesText.setText(menuItem.getAttributes().getNotes());
                    } else {
                        // Every access to the binding repeats this guard: a binding not yet set
                        // throws instead of silently skipping the UI update.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // throwUninitializedPropertyAccessException always throws, so this throw
                        // null is never reached. It only ends the branch so that Java sees no
                        // fall-through. The same pair closes every binding and menuPresenter guard
                        // below.
                        throw null;
                    }
                }
                // Everything from here to the end of the case is nested inside this check. The
                // rest of the bind can therefore stop only by throwing, never by returning quietly
                // partway through.
                StoreScreenBinding storeScreenBinding2 = mif.binding;
                if (storeScreenBinding2 != null) {
                    // Each bind attaches a new OrderMenuClickListener that replaces any earlier
                    // one, so the info button always acts on the item bound last.
                    storeScreenBinding2.infoButton.setOnClickListener(new OrderMenuClickListener(mainActivity, menuItem, mif, 1));
                    mif.bindItemInfo(menuItem);
                    StoreScreenBinding storeScreenBinding3 = mif.binding;
                    // The combo icon is worked out again on every bind. Logging in or out between
                    // two binds changes the icon on the next run.
                    if (storeScreenBinding3 != null) {
                        // Value 4 is INVISIBLE and 0 is VISIBLE, so the icon keeps its layout
                        // space and shows only for logged-in users on non-combo items.
                        storeScreenBinding3.comboIcon.setVisibility((!AuthState.INSTANCE.isLoggedIn() || menuItem.isCombo) ? 4 : 0);
                        // The ItemView parameters use the raw id and the untranslated attribute
                        // name. Both are checked for null, so an item missing either one throws
                        // before anything is logged.
                        HashMap<String, String> params = new HashMap<>();
                        String id = menuItem.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "menuItem.id");
                        params.put("Item ID", id);
                        String name = menuItem.getAttributes().getName();
                        Intrinsics.checkNotNullExpressionValue(name, "menuItem.attributes.name");
                        params.put("Item Name", name);
                        // Logged on every bind, independently of the one-time view_item event
                        // further down.
                        mif.logEvent("ItemView", params, "", 0.0d);
                        // The flag stays false while size options are configured, so callbacks
                        // fired by setPosition below can tell the screen is still loading.
                        mif.isLoaded = false;
                        // Only combos and sandwich-only items touch the size selector. For any
                        // other item, sandwichOptions keeps whatever visibility an earlier bind
                        // gave it.
                        if (menuItem.isCombo || menuItem.isSandwichOnly) {
                            // Combos flagged as not itemable hide the size options; sandwich-only
                            // items always show them even when that flag is set.
                            if (menuItem.customFieldObjectMap.isNotItemable && !menuItem.isSandwichOnly) {
                                // This is the only path that hides sandwichOptions. A
                                // sandwich-only item always takes the else branch, even when it is
                                // also a combo flagged as not itemable.
                                StoreScreenBinding storeScreenBinding4 = mif.binding;
                                if (storeScreenBinding4 != null) {
                                    // Value 8 is GONE, so the hidden options also give up their
                                    // space in the layout.
                                    storeScreenBinding4.sandwichOptions.setVisibility(8);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                StoreScreenBinding storeScreenBinding5 = mif.binding;
                                if (storeScreenBinding5 != null) {
                                    // The options are made visible with 0 (VISIBLE) before a
                                    // position is chosen, so the selector is already showing when
                                    // its selection changes.
                                    storeScreenBinding5.sandwichOptions.setVisibility(0);
                                    // Segment positions are mirrored under right-to-left layouts:
                                    // a sandwich-only item selects index 1 in LTR and 0 in RTL,
                                    // every other item the opposite.
                                    if (menuItem.isSandwichOnly) {
                                        if (!LanguageManager.getInstance().isRtl()) {
                                            StoreScreenBinding storeScreenBinding6 = mif.binding;
                                            if (storeScreenBinding6 != null) {
                                                ((SegmentedButtonGroup) storeScreenBinding6.sizeSelector.segmentedGroup).setPosition(1, false);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            StoreScreenBinding storeScreenBinding7 = mif.binding;
                                            if (storeScreenBinding7 != null) {
                                                ((SegmentedButtonGroup) storeScreenBinding7.sizeSelector.segmentedGroup).setPosition(0, false);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                    } else if (LanguageManager.getInstance().isRtl()) {
                                        StoreScreenBinding storeScreenBinding8 = mif.binding;
                                        if (storeScreenBinding8 != null) {
                                            ((SegmentedButtonGroup) storeScreenBinding8.sizeSelector.segmentedGroup).setPosition(1, false);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        StoreScreenBinding storeScreenBinding9 = mif.binding;
                                        if (storeScreenBinding9 != null) {
                                            ((SegmentedButtonGroup) storeScreenBinding9.sizeSelector.segmentedGroup).setPosition(0, false);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                    // The position is set before this bind attaches its listener.
                                    // On a first bind no listener is attached yet at that moment;
                                    // on a rebind the listener from the earlier bind is still in
                                    // place. The false argument turns off the selection animation.
                                    StoreScreenBinding storeScreenBinding10 = mif.binding;
                                    if (storeScreenBinding10 != null) {
                                        ((SegmentedButtonGroup) storeScreenBinding10.sizeSelector.segmentedGroup).setOnPositionChangedListener(new ActionWrapper(mif, 15));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                        // Marks loading done only after the size selector is configured, before
                        // options are set up.
                        mif.isLoaded = true;
                        // Cleared around setupOptions so code reacting to option changes can
                        // ignore events raised during this initial setup.
                        mif.isSetupDone = false;
                        mif.setupOptions(menuItem);
                        // After setupOptions returns, isSetupDone stays true for the rest of the
                        // bind, including the adapter and listener work that follows.
                        mif.isSetupDone = true;
                        // Modifier groups stay hidden unless a change is pending or the presenter has items
                        boolean modifiersHidden = false;
                        // With a modifier change pending, the adapter is rebuilt even when the
                        // presenter currently reports no items.
                        if (!mif.modifierChangeInProgress) {
                            // menuPresenter is read even for items with no modifier groups. An
                            // unset presenter therefore stops case 1 here, whatever the item
                            // contains.
                            MenuView menuView = mif.menuPresenter;
                            if (menuView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                throw null;
                            } else if (menuView.getItemCount() <= 0) {
                                StoreScreenBinding storeScreenBinding11 = mif.binding;
                                if (storeScreenBinding11 != null) {
                                    // Only the visibility changes here. Any adapter set on the
                                    // recycler by an earlier bind stays attached while it is
                                    // hidden.
                                    storeScreenBinding11.modifierRecycler.setVisibility(8);
                                    // This marks that the current bind hid the recycler, so the
                                    // adapter block below is skipped for this run only.
                                    modifiersHidden = true;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                        // Every bind that reaches this block builds a new ModifierGroupAdapter.
                        // Any state held by the previous adapter is dropped when it is replaced.
                        if (!modifiersHidden) {
                            // Keys are positions in getModifierGroups(). For example, groups A
                            // with 0 free modifiers and B with 3 free give the map {0=true,
                            // 1=false}.
                            HashMap<Integer, Boolean> modifiersMap = new HashMap<>();
                            // indexOf finds the first equal group, so two equal groups map to the
                            // same key and the later one overwrites it.
                            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                                // True marks a group with no free modifiers; for example a group
                                // allowing 2 free picks maps to false.
                                modifiersMap.put(menuItem.getModifierGroups().indexOf(modifierGroup), modifierGroup.getAttributes().getFreeModifiersCount() == 0);
                            }
                            // Cleared before the adapter is rebuilt so the next bind applies the
                            // hide rule again.
                            mif.modifierChangeInProgress = false;
                            // The adapter is built from the activity, the presenter and the map.
                            // Its listener is assigned before setAdapter, so the listener is in
                            // place before the recycler starts asking the adapter for views.
                            MenuView menuView2 = mif.menuPresenter;
                            if (menuView2 != null) {
                                ModifierGroupAdapter modifierGroupAdapter = new ModifierGroupAdapter(mainActivity, menuView2, modifiersMap);
                                // The fragment field and the recycler hold the same adapter
                                // instance after this bind.
                                mif.modifierGroupsAdapter = modifierGroupAdapter;
                                modifierGroupAdapter.listener = new ModifierItemListener(mif, menuItem);
                                StoreScreenBinding storeScreenBinding12 = mif.binding;
                                if (storeScreenBinding12 != null) {
                                    storeScreenBinding12.modifierRecycler.setAdapter(modifierGroupAdapter);
                                    StoreScreenBinding storeScreenBinding13 = mif.binding;
                                    if (storeScreenBinding13 != null) {
                                        WeakHashMap<View, ViewInfo> animatorMap = ViewHelper.animatorMap;
                                        // Nested scrolling is turned off so the list scrolls with
                                        // the enclosing screen instead of on its own.
                                        ViewHelper.ScrollHelper.setNestedScrollingEnabled(storeScreenBinding13.modifierRecycler, false);
                                        StoreScreenBinding storeScreenBinding14 = mif.binding;
                                        if (storeScreenBinding14 != null) {
                                            // The recycler is made visible last, after the adapter
                                            // and the scrolling setting are in place. This undoes
                                            // a GONE that an earlier bind may have set.
                                            storeScreenBinding14.modifierRecycler.setVisibility(0);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                throw null;
                            }
                        }
                        // The ingredients section depends only on getSelectedItemCount. Neither
                        // modifierChangeInProgress nor the modifier result above affects it.
                        MenuView menuView3 = mif.menuPresenter;
                        if (menuView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        } else if (menuView3.getSelectedItemCount() > 0) {
                            StoreScreenBinding storeScreenBinding15 = mif.binding;
                            if (storeScreenBinding15 != null) {
                                // Falls back to the built-in English text when no cached
                                // translation exists.
                                storeScreenBinding15.removeIngredientsTitle.setText(AppCache.getInstance().getStringOrDefault("remove_ingredients_caps", "REMOVE INGREDIENTS"));
                                // Each bind with a positive selected count builds a new
                                // IngredientAdapter from the activity and presenter, replacing the
                                // one kept on the fragment.
                                MenuView menuView4 = mif.menuPresenter;
                                if (menuView4 != null) {
                                    IngredientAdapter ingredientAdapter = new IngredientAdapter(mainActivity, menuView4);
                                    mif.ingredientsAdapter = ingredientAdapter;
                                    // The CallbackDispatcher, given the fragment and 22, is
                                    // attached as the listener before the adapter reaches the
                                    // recycler.
                                    ingredientAdapter.listener = new androidx.fragment.app.CallbackDispatcher(mif, 22);
                                    StoreScreenBinding storeScreenBinding16 = mif.binding;
                                    if (storeScreenBinding16 != null) {
                                        // After the adapter is set, nested scrolling is turned off
                                        // for the ingredients list as well, matching the modifier
                                        // list above.
                                        storeScreenBinding16.ingredientsRecycler.setAdapter(ingredientAdapter);
                                        StoreScreenBinding storeScreenBinding17 = mif.binding;
                                        if (storeScreenBinding17 != null) {
                                            WeakHashMap<View, ViewInfo> animatorMap = ViewHelper.animatorMap;
                                            ViewHelper.ScrollHelper.setNestedScrollingEnabled(storeScreenBinding17.ingredientsRecycler, false);
                                            StoreScreenBinding storeScreenBinding18 = mif.binding;
                                            if (storeScreenBinding18 != null) {
                                                // The title and the list become visible together,
                                                // only after the adapter is attached and its
                                                // scrolling is set.
                                                storeScreenBinding18.removeIngredientsTitle.setVisibility(0);
                                                StoreScreenBinding storeScreenBinding19 = mif.binding;
                                                if (storeScreenBinding19 != null) {
                                                    storeScreenBinding19.ingredientsRecycler.setVisibility(0);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // With no selected ingredients, both views are set to GONE (8), so
                            // neither leaves empty space. Any adapter from an earlier bind stays
                            // attached.
                            StoreScreenBinding storeScreenBinding20 = mif.binding;
                            if (storeScreenBinding20 != null) {
                                storeScreenBinding20.removeIngredientsTitle.setVisibility(8);
                                StoreScreenBinding storeScreenBinding21 = mif.binding;
                                if (storeScreenBinding21 != null) {
                                    storeScreenBinding21.ingredientsRecycler.setVisibility(8);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        StoreScreenBinding storeScreenBinding22 = mif.binding;
                        if (storeScreenBinding22 != null) {
                            // A quantity of exactly 1 makes the quantity control non-interactive
                            // and grey; any other value enables it and tints it with the primary
                            // color.
                            storeScreenBinding22.quantityView.setFocusable(menuItem.getAttributes().getQuantity() != 1);
                            StoreScreenBinding storeScreenBinding23 = mif.binding;
                            if (storeScreenBinding23 != null) {
                                storeScreenBinding23.quantityView.setClickable(menuItem.getAttributes().getQuantity() != 1);
                                // The color check repeats the same quantity != 1 test used for
                                // focus and click, so the control's look always matches whether it
                                // can be used.
                                if (menuItem.getAttributes().getQuantity() != 1) {
                                    StoreScreenBinding storeScreenBinding24 = mif.binding;
                                    if (storeScreenBinding24 != null) {
                                        // Color.parseColor throws IllegalArgumentException if the
                                        // cached primary color is not a valid color string.
                                        storeScreenBinding24.quantityView.setColorFilter(Color.parseColor(AppCache.getInstance().getPrimaryColor()), PorterDuff.Mode.SRC_IN);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    StoreScreenBinding storeScreenBinding25 = mif.binding;
                                    if (storeScreenBinding25 != null) {
                                        // This fixed grey filter does not use the cached theme
                                        // color, so the quantity 1 path cannot fail the way the
                                        // primary color parse can.
                                        storeScreenBinding25.quantityView.setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                // updateQuantity receives the raw attribute quantity after the
                                // control's look is set. For a quantity of 1, the control is
                                // already grey and neither focusable nor clickable at that point.
                                mif.updateQuantity(menuItem.getAttributes().getQuantity());
                                // A non-negative cart position means an existing cart line is
                                // being edited, so the button reads update instead of add.
                                if (mif.cartItemPosition >= 0) {
                                    StoreScreenBinding storeScreenBinding26 = mif.binding;
                                    if (storeScreenBinding26 != null) {
                                        // getString is called here without a default, unlike the
                                        // remove-ingredients title. The button label therefore
                                        // depends entirely on what the cache returns for the
                                        // update and add_to_bag keys.
                                        storeScreenBinding26.addToCart.setText(AppCache.getInstance().getString("update"));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    StoreScreenBinding storeScreenBinding27 = mif.binding;
                                    if (storeScreenBinding27 != null) {
                                        storeScreenBinding27.addToCart.setText(AppCache.getInstance().getString("add_to_bag"));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                MenuView menuView5 = mif.menuPresenter;
                                if (menuView5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                    throw null;
                                }
                                // -1 is passed as the second argument together with the current
                                // selection; the same refresh repeats after the total is
                                // recalculated below.
                                menuView5.updateSelection(menuView5.getSelection(), -1);
                                // detailsView and ingredientsContainer are shown on every bind.
                                // The ingredient views inside the container may still be hidden by
                                // the branch above.
                                StoreScreenBinding storeScreenBinding28 = mif.binding;
                                if (storeScreenBinding28 != null) {
                                    storeScreenBinding28.detailsView.setVisibility(0);
                                    StoreScreenBinding storeScreenBinding29 = mif.binding;
                                    if (storeScreenBinding29 != null) {
                                        storeScreenBinding29.ingredientsContainer.setVisibility(0);
                                        // Menu-only stores tint the add button as disabled but
                                        // leave it enabled and clickable.
                                        if (AppCache.getInstance().getCurrentStore().getAttributes().getMenuOnly()) {
                                            StoreScreenBinding storeScreenBinding30 = mif.binding;
                                            if (storeScreenBinding30 != null) {
                                                // requireContext throws IllegalStateException when
                                                // the fragment is not attached. Case 1 must
                                                // therefore run while the fragment is attached, or
                                                // the tint step fails after the earlier views have
                                                // already changed.
                                                storeScreenBinding30.addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mif.requireContext(), R.color.disabled_tint)));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            StoreScreenBinding storeScreenBinding31 = mif.binding;
                                            if (storeScreenBinding31 != null) {
                                                storeScreenBinding31.addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mif.requireContext(), R.color.primary_tint)));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        StoreScreenBinding storeScreenBinding32 = mif.binding;
                                        if (storeScreenBinding32 != null) {
                                            // The AddToCartClickListener captures the fragment,
                                            // activity, item and category of this bind, replacing
                                            // the listener from any earlier bind.
                                            storeScreenBinding32.addToCart.setOnClickListener(new AddToCartClickListener(mif, mainActivity, menuItem, menuCategory));
                                            // Pending dialogs are dismissed only after the add
                                            // button has its listener, once the screen is mostly
                                            // bound.
                                            mainActivity.dismissDialogs();
                                            // Current item and category are stored before
                                            // updateTotal so the total is computed for this item.
                                            mif.currentMenuItem = menuItem;
                                            mif.currentCategory = menuCategory;
                                            mif.updateTotal();
                                            // menuPresenter is read again after updateTotal. If
                                            // something clears it during that call, the bind
                                            // throws here before the stock, price and image steps
                                            // run.
                                            MenuView menuView6 = mif.menuPresenter;
                                            if (menuView6 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                                throw null;
                                            } else {
                                                menuView6.updateSelection(menuView6.getSelection(), -1);
                                                // Sandwich-only items never replace the remembered
                                                // last item.
                                                if (!menuItem.isSandwichOnly) {
                                                    // lastMenuItem keeps the latest item that was not
                                                    // sandwich-only. For example, binding a combo and
                                                    // then a sandwich-only item leaves it pointing at
                                                    // the combo.
                                                    mif.lastMenuItem = menuItem;
                                                }
                                                // Sold out only when a location is selected and this
                                                // item lists that location as out of stock; with no
                                                // location the item is always treated as available.
                                                if (!(AppCache.getLocationId() == null || !menuItem.getOutOfStockLocations().contains(AppCache.getLocationId()))) {
                                                    StoreScreenBinding storeScreenBinding33 = mif.binding;
                                                    if (storeScreenBinding33 != null) {
                                                        androidx.activity.result.d_2.i("sold_out", "SOLD OUT", storeScreenBinding33.soldOutView);
                                                        StoreScreenBinding storeScreenBinding34 = mif.binding;
                                                        if (storeScreenBinding34 != null) {
                                                            storeScreenBinding34.soldOutView.setVisibility(0);
                                                            StoreScreenBinding storeScreenBinding35 = mif.binding;
                                                            if (storeScreenBinding35 != null) {
                                                                // In the sold-out path, the item image gets the
                                                                // soldout color filter, and the add button's
                                                                // disabled tint replaces the tint set by the
                                                                // menu-only check above.
                                                                storeScreenBinding35.itemImage.setColorFilter(ContextCompat.getColor(mif.requireContext(), R.color.soldout));
                                                                StoreScreenBinding storeScreenBinding36 = mif.binding;
                                                                if (storeScreenBinding36 != null) {
                                                                    storeScreenBinding36.addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mif.requireContext(), R.color.disabled_tint)));
                                                                    StoreScreenBinding storeScreenBinding37 = mif.binding;
                                                                    if (storeScreenBinding37 != null) {
                                                                        // Unlike the menu-only case, a sold-out item also
                                                                        // disables the button, not just its tint.
                                                                        storeScreenBinding37.addToCart.setEnabled(false);
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }
                                                // Zero or negative list prices hide the price view.
                                                if (menuItem.getListPrice() > 0.0d) {
                                                    StoreScreenBinding storeScreenBinding38 = mif.binding;
                                                    if (storeScreenBinding38 != null) {
                                                        storeScreenBinding38.priceView.setVisibility(0);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    StoreScreenBinding storeScreenBinding39 = mif.binding;
                                                    if (storeScreenBinding39 != null) {
                                                        // GONE (8) removes the price view from the layout,
                                                        // so a list price of 0.0 leaves no blank gap where
                                                        // the price would be.
                                                        storeScreenBinding39.priceView.setVisibility(8);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }
                                                StoreScreenBinding storeScreenBinding40 = mif.binding;
                                                if (storeScreenBinding40 != null) {
                                                    // The price label is always hidden here regardless
                                                    // of the price.
                                                    storeScreenBinding40.priceLabel.setVisibility(8);
                                                    // The image value is copied into a local and only
                                                    // the local is replaced. The fallback affects only
                                                    // this request and never changes the menu item.
                                                    String image = menuItem.getImage();
                                                    // Null, the literal text "null" and an empty string
                                                    // all fall back to the shared default image.
                                                    if (image == null || ObjectUtils.isEqual(image, "null") || image.length() == 0) {
                                                        image = "https://cdn.menu-assets.example/system/default-image.png";
                                                    } else {
                                                        Locale locale = Locale.getDefault();
                                                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                                        // Lowercased with the device locale before the
                                                        // check, so any capitalisation of the default image
                                                        // name maps to the same fallback URL.
                                                        String lowerCase = image.toLowerCase(locale);
                                                        // Only the lowercased copy is checked. An image that
                                                        // is not the default keeps its original casing in
                                                        // the request.
                                                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                                                        // contains matches anywhere in the value, so any
                                                        // image whose lowercased text includes the default
                                                        // file name is swapped for the fixed fallback.
                                                        if (StringUtils.contains(lowerCase, "default-image.png")) {
                                                            image = "https://cdn.menu-assets.example/system/default-image.png";
                                                        }
                                                    }
                                                    // Null is only a starting value. Both branches below
                                                    // assign a transform before the request is built.
                                                    RequestOptions cornerTransform = null;
                                                    // One specific app id shows the whole image centered
                                                    // inside the view; every other app crops it to fill
                                                    // the view.
                                                    if (ObjectUtils.isEqual(AppHelper.getAppId(), "kExl05bOT4ttFEO2")) {
                                                        cornerTransform = RequestOptions.centerInsideTransform();
                                                        Intrinsics.checkNotNullExpressionValue(cornerTransform, "centerInsideTransform()");
                                                        StoreScreenBinding storeScreenBinding41 = mif.binding;
                                                        if (storeScreenBinding41 != null) {
                                                            // The view scale type is set to match the transform
                                                            // so the result is not scaled a second time.
                                                            storeScreenBinding41.itemImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        // Center crop fills the whole view and trims any
                                                        // part of the image that does not fit the view's
                                                        // aspect ratio.
                                                        cornerTransform = RequestOptions.centerCropTransform();
                                                        Intrinsics.checkNotNullExpressionValue(cornerTransform, "centerCropTransform()");
                                                        StoreScreenBinding storeScreenBinding42 = mif.binding;
                                                        if (storeScreenBinding42 != null) {
                                                            storeScreenBinding42.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
                                                    // The request is tied to mainActivity and is given
                                                    // the chosen image value, the
                                                    // CacheStrategies.DEFAULT setting, the selected
                                                    // transform and an ItemImageListener that holds the
                                                    // fragment.
                                                    com.bumptech.glide.k_2 requestBuilder = ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) com.bumptech.glide.b_2.c(mainActivity).d(mainActivity).o(image).u(false)).i(CacheStrategies.DEFAULT)).a(cornerTransform).H(new ItemImageListener(mif));
                                                    StoreScreenBinding storeScreenBinding43 = mif.binding;
                                                    if (storeScreenBinding43 != null) {
                                                        // Loading starts only after the transform and
                                                        // listener are attached to the builder.
                                                        requestBuilder.G(storeScreenBinding43.itemImage);
                                                        // The isLoading flag limits the view_item events to
                                                        // once until something else clears it; this branch
                                                        // never resets it.
                                                        if (!mif.isLoading) {
                                                            // The flag is set before any logging. If logging
                                                            // fails partway, view_item stays suppressed for
                                                            // later binds.
                                                            mif.isLoading = true;
                                                            // The bundle holds the item and category names in
                                                            // the current language, while the ItemView
                                                            // parameters above use the raw attribute name. The
                                                            // two events can therefore report different names
                                                            // for the same item.
                                                            Bundle bundle = new Bundle();
                                                            // Bundle.putString accepts null, so an item or
                                                            // category without a value here is still logged with
                                                            // that entry left null.
                                                            bundle.putString("item_id", menuItem.getId());
                                                            bundle.putString("item_name", menuItem.getName(LanguageManager.getInstance().getLanguage()));
                                                            bundle.putString("item_category", menuCategory.getName(LanguageManager.getInstance().getLanguage()));
                                                            // The price is taken for the current location id,
                                                            // which may be null.
                                                            bundle.putDouble("price", menuItem.getPrice(AppCache.getLocationId()));
                                                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(mainActivity);
                                                            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(it)");
                                                            // view_item is logged directly on this thread, while
                                                            // the second report below is queued on an executor.
                                                            instance.logEvent("view_item", bundle);
                                                            // The AnalyticsTask receives the manager, the
                                                            // activity, the item and 3, then runs on the
                                                            // manager's executor. It may finish after run() has
                                                            // returned.
                                                            final AnalyticsManager instance2 = AnalyticsManager.getInstance();
                                                            Intrinsics.checkNotNullExpressionValue(instance2, "getInstance()");
                                                            // Work is handed to the analytics executor so it
                                                            // stays off the calling thread.
                                                            instance2.getExecutor().execute(new AnalyticsTask(instance2, mainActivity, menuItem, 3));
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }

            // Any caseId other than 0 or 1 opens the menu item screen, so an unknown id silently
            // navigates instead of failing.
            default: {
                NewMenuFragment newMenuFragment = (NewMenuFragment) this.first;
                FragmentActivity it = (FragmentActivity) this.second;
                // The two id strings go into the intent unchanged, so an empty id is passed on as
                // empty. Only null is rejected, by the checks below.
                String categoryId = (String) this.third;
                String menuItemId = (String) this.fourth;
                // Assigned but never read in this branch.
                final int i = NewMenuFragment.DEFAULT_INDEX;
                // All four checks run before any state changes, so a null argument leaves
                // openedMenuItem untouched and starts no activity.
                Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "$it");
                Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
                Intrinsics.checkNotNullParameter(menuItemId, "$menuItemId");
                // Set before the activity starts so the fragment already knows an item was opened
                // when it resumes.
                newMenuFragment.openedMenuItem = true;
                // Extras are read by their string keys, so whatever receives this intent must use
                // exactly these keys. The destination id goes in as an int extra under navigation.
                Intent intent = new Intent(it, NavigationActivity.class);
                intent.putExtra("navigation", R.id.nav_menu_item);
                intent.putExtra("menu_category_id", categoryId);
                intent.putExtra("menu_item_id", menuItemId);
                // -1 means the item is not being edited from an existing cart line.
                intent.putExtra("cart_menu_item_position", -1);
                // The activity from the second slot starts the screen. openedMenuItem is already
                // true by this point, even if startActivity throws.
                it.startActivity(intent);
                break;
            }

        }
    }

}
