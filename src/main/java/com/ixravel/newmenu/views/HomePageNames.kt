/*
 * Gives the home page's code its own names for members of HomeBinding, AppCache and MenuView. Each
 * name is an extension that forwards to exactly one member at call time. navigateTo also moves the
 * home page's NavController along an action, but only when that action can be taken from the
 * destination the controller stands on. Nothing is stored in this file; the cache getters and
 * setters read and write the cache's own properties.
 */
package com.ixravel.newmenu.views

import app.bindings.HomeBinding
import app.cache.AppCache
import app.menu.MenuView
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Application
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import java.util.ArrayList

// The names the home page gives to its binding's views (HomeBinding holds them, in the same order,
// under other names), to the app cache (the home page calls it SessionManager) and to the menu
// presenter's members: one-line delegates.

val HomeBinding.root get() = rootLayout
val HomeBinding.account get() = toolbarLayout
val HomeBinding.accountLabel get() = titleText
val HomeBinding.appBarLayout get() = contentLayout
val HomeBinding.blocker get() = divider
val HomeBinding.branchName get() = subtitleText
val HomeBinding.browseMenu get() = searchLayout
val HomeBinding.browseMenuLabel get() = searchHint
val HomeBinding.btnViewBag get() = cartCountText
val HomeBinding.cardClose get() = bannerContainer
val HomeBinding.cardOrderType get() = storeCard
val HomeBinding.cardPickupContiner get() = promoCard
val HomeBinding.cardSearch get() = mapContainer
val HomeBinding.cardSearchContiner get() = infoCard
val HomeBinding.cart get() = bottomBar
val HomeBinding.cartIcon get() = logoImage
val HomeBinding.cartQuantity get() = priceText
val HomeBinding.categoriesLabel get() = ratingText
val HomeBinding.couponLabel get() = descriptionText
val HomeBinding.couponList get() = categoryList
val HomeBinding.dotsIndicator get() = pageIndicator
val HomeBinding.favoritesList get() = productList
val HomeBinding.favoritesLabel get() = emptyText
val HomeBinding.feedback get() = filterLayout
val HomeBinding.feedbackLabel get() = filterText
val HomeBinding.history get() = sortLayout
val HomeBinding.historyLabel get() = sortText
val HomeBinding.homeOption4 get() = stateHolder
val HomeBinding.menuItemList get() = bannerList
val HomeBinding.menuItemSearchList get() = favoriteList
val HomeBinding.midDotsIndicator get() = bannerIndicator
val HomeBinding.midSliderContainer get() = footerLayout
val HomeBinding.midSliderViewPager get() = imagePager
val HomeBinding.nestedScrollView get() = scrollView
val HomeBinding.newMenuItemSearchShimmer get() = loadingShimmer
val HomeBinding.newMenuItemShimmer get() = placeholderShimmer
val HomeBinding.noSearchLayout get() = overlayContainer
val HomeBinding.orderAgainList get() = recentList
val HomeBinding.orderTypeText get() = seeAllText
val HomeBinding.popularNowList get() = suggestionList
val HomeBinding.popularNowLabel get() = deliveryText
val HomeBinding.popularNowViewAll get() = timeText
val HomeBinding.recentOrderLabel get() = addressText
val HomeBinding.recentOrderLabelViewAll get() = extraText
val HomeBinding.searchEmptyLayout get() = actionsLayout
val HomeBinding.searchEmptyText get() = checkoutText
val HomeBinding.searchEmptyTextDesc get() = clearText
val HomeBinding.searchText get() = searchInput
val HomeBinding.sliderViewPager get() = secondaryPager
val HomeBinding.tabsLayout get() = tabLayout
val HomeBinding.totalContainer get() = headerLayout
val HomeBinding.totalPrice get() = menuText
val HomeBinding.viewAllFavorites get() = badgeText
val HomeBinding.viewPager get() = tipPager
val HomeBinding.withSearchLayout get() = footerContainer

/**
 * application is the same object NewMenuFragment reads attributes.menuOnly from when it decides
 * whether to show the cart button.
 */
fun AppCache.getBrand() = application
fun AppCache.getSelectedStore() = orderStore
fun AppCache.getSelectedAddress() = orderAddress
fun AppCache.getDeliveryLocation() = orderDeliveryAddress
fun AppCache.getHomePopup() = popup
fun AppCache.setShowLocationPopup(show: Boolean) = setPreselectedBranch(show)
fun AppCache.getCartItems() = cartMenuItems
fun AppCache.getCartQuantity() = cartItemCount
/**
 * getPendingMenuCategory and getPendingMenuItem read the same favoriteMenuCategory and
 * favoriteMenuItem that the two setters below write, so a value set here stays in the cache until
 * it is set again.
 */
fun AppCache.getPendingMenuCategory() = favoriteMenuCategory
fun AppCache.getPendingMenuItem() = favoriteMenuItem
fun AppCache.setPendingMenuCategory(category: MenuCategory?) = setFavoriteMenuCategory(category)
fun AppCache.setPendingMenuItem(item: MenuItem?) = setFavoriteMenuItem(item)

fun MenuView.fetchFavorites(refreshed: Boolean, page: Int) = setItemEnabled(refreshed, page)
fun MenuView.fetchRecentOrders() = loadRecentItems()
fun MenuView.getRecentOrders() = popularItems
fun MenuView.fetchLatestOffers() = showNoMenu()
fun MenuView.fetchBestSellers() = hideKeyboard()
fun MenuView.getLatestOffersList() = campaigns
fun MenuView.getBestSellers() = menuItems2
fun MenuView.getHomeItems() = menuCategories
fun MenuView.checkStoreLocation() = refreshMenu()
fun MenuView.getSearchItemCount() = favoritesCount
fun MenuView.searchMenuItems(text: String) = setSearchText(text)
fun MenuView.refreshOrderType() = clearSearch()
fun MenuView.fetchSelectedAddress() = notifyDataChanged()
fun MenuView.fetchSelectedStore() = showLoading()
fun MenuView.setMenuCategory(category: MenuCategory) = showCategory(category)
/**
 * Like the item screen's setMenuItem, updateMenuItem and setOriginalMenuItem, this one ends in
 * addItem.
 */
fun MenuView.setMenuItem(item: MenuItem) = addItem(item)
fun MenuView.getMenuCategory() = currentCategory
fun MenuView.getMenuItem() = currentItem
fun MenuView.submitPendingItem(add: Boolean) = setLoadingVisible(add)
fun MenuView.getCartTotal() = total
/**
 * showToast(itemId) is the same presenter call that NewMenuFragment.selectMenuItem makes.
 */
fun MenuView.selectMenuItem(itemId: String) = showToast(itemId)
fun MenuView.selectMenuCategory(categoryId: String) = setTitle(categoryId)

/** Takes the home page's navigation action, when the current destination holds it (as the page's own popup step does). */
fun NewMenuHomePageFragment.navigateTo(actionId: Int, args: android.os.Bundle? = null) {
    // findNavController walks up from this fragment to its NavHostFragment, and throws
    // IllegalStateException when it finds no NavController.
    val navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
    // A dialog over home (the popup, dismissed as its button answers) leaves first: the action is home's.
    if (navController.currentDestination is androidx.navigation.FloatingWindow) {
        // Dialog destinations implement FloatingWindow. Popping one leaves the destination beneath
        // it current, and that destination's actions are the ones checked next.
        navController.popBackStack()
    }
    // Only an action the current destination declares is followed, because navigate with an id it
    // doesn't know throws IllegalArgumentException. For example, a second tap that arrives after
    // the first navigation has already left home is dropped instead of crashing. With no current
    // destination, nothing happens.
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId, args)
    }
}
