/*
 * Gives the item screen's code its own names for members of its view binding, navigation
 * arguments, app cache, analytics manager, adapters and menu presenter. Each name is a Kotlin
 * extension that forwards to exactly one member when it is called. Nothing is stored here, so a
 * name always reflects what its member holds at that moment. Several names can lead to the same
 * member, and the forwarding adds no checks or conversions.
 */
package com.ixravel.menu.views

import app.bindings.StoreScreenBinding
import app.cache.AppCache
import app.menu.MenuView
import app.menu2.MenuItemFragmentArgs
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.MenuItemComponents
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import config.AnalyticsManager
import menu.ModifierGroupAdapter
import menu.SizeAdapter
import com.ixravel.menu.viewholders.SizeViewHolder

// The names the item screen gives to its binding's views (StoreScreenBinding holds them, in the same
// order, under other names), to its arguments, to the app cache, the adapters and the menu
// presenter's members: one-line delegates.

val StoreScreenBinding.contentMain get() = scrollView
val StoreScreenBinding.appbar get() = appBar
val StoreScreenBinding.combosList get() = categoryList
val StoreScreenBinding.etItemNotes get() = searchInput
val StoreScreenBinding.image get() = heroImage
val StoreScreenBinding.imageShimmer get() = headerShimmer
val StoreScreenBinding.ingredientsLabel get() = priceText
val StoreScreenBinding.ingredientsRecyclerView get() = menuList
val StoreScreenBinding.mealDealsTabs get() = installView
val StoreScreenBinding.minus get() = closeButton
val StoreScreenBinding.modifierGroupsRecyclerView get() = hoursList
val StoreScreenBinding.notesLabel get() = ratingText
val StoreScreenBinding.notesContainer get() = ratingCard
val StoreScreenBinding.plus get() = shareButton
val StoreScreenBinding.quantity get() = emptyText
val StoreScreenBinding.sizeFirst get() = tabOne
val StoreScreenBinding.sizeSecond get() = tabTwo
val StoreScreenBinding.sizeThird get() = tabThree
val StoreScreenBinding.sizesCard get() = filterCard
val StoreScreenBinding.sizesLabel get() = hoursText
val StoreScreenBinding.sizesRecyclerView get() = filterList
val StoreScreenBinding.sizesSegmented get() = segmentGroup
val StoreScreenBinding.total get() = filterText
val StoreScreenBinding.yourWayList get() = resultList

/** The item screen's arguments under the names it reads: an item id (with its category) or a cart position. */
val MenuItemFragmentArgs.barcodeScan: String get() = menuItemId
val MenuItemFragmentArgs.barcodeItem: String get() = menuCategoryId
/**
 * MenuTabNames.searchMenuItem always passes -1 for this position when it opens an item from a menu
 * page.
 */
val MenuItemFragmentArgs.index: Int get() = cartMenuItemPosition

/**
 * This is the same cartMenuItems member that the home page reads through AppCache.getCartItems.
 */
val AppCache.menuItems get() = cartMenuItems
val AppCache.favoriteIds get() = favorites
val AppCache.primaryColor get() = colorMain
val AppCache.appSettings get() = concept

val AnalyticsManager.backgroundExecutor get() = executor

val ModifierGroupAdapter.expandedGroups get() = checkedStates
/**
 * Both accessors are given, so assigning onSizeSelectedListener writes the adapter's listener, and
 * assigning null clears it.
 */
var SizeAdapter.onSizeSelectedListener: SizeViewHolder.SizeSelectionListener?
    get() = listener
    set(value) { listener = value }

/**
 * Extensions are picked by the receiver's declared type at compile time. A MainActivity forwards
 * the count unchanged to showPoints, while a NavigationActivity gets the empty overload below.
 */
fun MainActivity.updateCartCount(count: Int) = showPoints(count)
/** The item screen on its own has no cart badge. */
fun NavigationActivity.updateCartCount(count: Int) {}

fun MenuView.setFromMenuList(fromMenuList: Boolean) = setPersistedWait(fromMenuList)
fun MenuView.setBarcodeItem(categoryId: String) = showSnackbar(categoryId)
fun MenuView.fetchMenuItemByBarcode(addToCart: Boolean, itemId: String) = showMessage(addToCart, itemId)
/**
 * setOriginalMenuItem, setMenuItem and updateMenuItem all end in addItem, so any of them hands the
 * presenter the item in the same way.
 */
fun MenuView.setOriginalMenuItem(item: MenuItem?) = addItem(item)
fun MenuView.setMenuItem(item: MenuItem?) = addItem(item)
fun MenuView.updateMenuItem(item: MenuItem?) = addItem(item)
/**
 * menuItem and menuCategory read currentItem and currentCategory, the same members the home page
 * reads through getMenuItem and getMenuCategory.
 */
val MenuView.menuItem: MenuItem get() = currentItem
val MenuView.menuCategory get() = currentCategory
fun MenuView.loadMenuItemDetails() = clearSelection()
val MenuView.selectedSizeId: String? get() = searchText
fun MenuView.setSelectedSizeId(sizeId: String?) = showError(sizeId)
/**
 * A size id is looked up with findItemById, while findMenuItemById below goes through
 * findItemByName.
 */
fun MenuView.getMenuItemForSize(sizeId: String?) = findItemById(sizeId)
fun MenuView.findMenuItemById(itemId: String) = findItemByName(itemId)
fun MenuView.setSelectedSizeIndex(index: Int) = setSearchQueryChanged(index)
fun MenuView.updateComponentsPricing(components: ArrayList<MenuItemComponents>) = selectDefaultComponents(components)
fun MenuView.increaseModifierItem(add: Boolean, groupIndex: Int, group: ModifierGroup, position: Int, item: ModifierItem) =
    showModifierItemRemoved(add, groupIndex, group, position, item)
fun MenuView.decreaseModifierItem(checked: Boolean, groupIndex: Int, group: ModifierGroup, position: Int, item: ModifierItem) =
    showModifierItemAdded(checked, groupIndex, group, position, item)
