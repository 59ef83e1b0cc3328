/*
 * Shows a searchable list of favorites and acts as the view side of a presenter pair. The fragment
 * creates a FavoritesPresenterImpl with itself, starts it and asks it to load. The presenter then
 * calls back through the FavoritesView methods to show the full list, filtered results, errors,
 * messages and add-to-cart feedback. The adapter is built around the presenter, so row data comes
 * from there, and this class only refreshes it and switches between the list and the empty-state
 * layout. A loading blocker and shimmer stay visible from view creation until showFavorites hides
 * them.
 */
package com.ixravel.favorites

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.favorites.FavoritesAdapter
import app.favorites.FavoritesErrorRunnable
import app.favorites.FavoritesPresenter
import app.favorites.FavoritesPresenterImpl
import app.favorites.FavoritesView
import favorites.SearchActionListener
import app.cache.AppCache
import app.cache.AuthState
import app.constants.PaymentConstants
import app.callbacks2.DispatchRunnable

import butterknife.OnClick

import com.foodbasics.hamburgini.R
import app.bindings.FavoritesBinding as FragmentFavoritesBinding
import com.google.android.material.datepicker.ScreenHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuItem

import base.BaseFragment

import java.util.ArrayList
import java.util.HashMap

import y9.ViewHelper
import com.ixravel.menu.views.updateCartCount

class FavoritesFragment : BaseFragment(), FavoritesView {

    /**
     * Set in onCreateView; every view access in this class goes through it, so it must not be read
     * before the view is inflated.
     */
    lateinit var binding: FragmentFavoritesBinding
    /**
     * Created in onCreate with this fragment as its view, and can be replaced later through
     * setPresenter.
     */
    lateinit var favoritesPresenter: FavoritesPresenter
    /**
     * Null until setupViews builds it; showFavorites and the non-empty branch of
     * showFilteredFavorites dereference it with !!, so setupViews must run before either of them.
     */
    var adapter: FavoritesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made before any view exists, so onViewCreated and the search listener can rely on it
        // being set.
        favoritesPresenter = FavoritesPresenterImpl(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        favoritesPresenter.start()
        // Logs a view event carrying the customer id, with an empty value and a total of zero.
        val parameters = HashMap<String, String>()
        val user_id = AuthState.instance.customer.id
        parameters["User ID"] = user_id
        logEvent("MyFavoritesView", parameters, "", 0.0)
        // Only showFavorites sets these back to GONE, so they stay up until the full list is first
        // delivered.
        binding.blocker.visibility = View.VISIBLE
        binding.newMenuItemSearchShimmer.visibility = View.VISIBLE
        favoritesPresenter.loadFavorites(1)
    }

    /**
     * Dismisses dialogs, then opens the menu-item screen for the given ids only when the current
     * destination has the favorites-to-menu-item action and its target exists in the graph;
     * otherwise nothing happens.
     */
    override fun showDialog(categoryId: String, menuItemId: String) {
        (activity as BaseActivity?)?.dismissDialogs()
        val navController = NavHostFragment.findNavController(this)

        val curDestination = navController.currentDestination
        if (curDestination != null) {
            val curAction = curDestination.getAction(R.id.action_favorites_to_menu_item)
            if (curAction != null) {
                val nextDestinationId = curAction.destinationId ?: 0
                // A destination that is itself a graph is searched directly; any other destination
                // is searched through its parent graph.
                val curParent = curDestination as? NavGraph ?: curDestination.parent
                // Only navigate when the action's destination can be found from the current graph
                if (nextDestinationId != 0 && curParent != null && curParent.findNode(nextDestinationId) != null) {
                    val args = Bundle()
                    args.putString("menu_category_id", categoryId)
                    args.putString("menu_item_id", menuItemId)
                    args.putInt("cart_menu_item_position", -1)
                    navController.navigate(R.id.action_favorites_to_menu_item, args, null)
                }
            }
        }
    }

    /**
     * The description view filled here is made visible only by showFilteredFavorites when a search
     * has no match.
     */
    override fun setupTranslations() {
        binding.searchEmptyText.text = AppCache.getInstance().translate("no_favorites_available")

        binding.search.hint = AppCache.getInstance().translate("search_through_your_favorites", "Search through your favorites")

        ScreenHelpers.i("no_item_found_description"
                , "Sorry, we were unable to find something that matches your search."
                , binding.searchEmptyTextDesc)
    }

    /**
     * Both top-bar buttons navigate up, whichever host activity type applies; the adapter and the
     * search listeners are attached here too.
     */
    override fun setupViews() {
        (activity as? MainActivity)?.setLeftButtonClickListener(View.OnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        })

        (activity as? NavigationActivity)?.setRightButtonClickListener(View.OnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        })

        adapter = FavoritesAdapter(favoritesPresenter)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Clearing the query resets the branch flag and redraws the presenter's full list;
                // any other text goes to the presenter to filter. Example: typing "piz" filters,
                // and deleting back to an empty field shows every favorite again.
                if(editable.toString().isEmpty()) {
                    favoritesPresenter.setBranchPreselected(false)
                    showFavorites(favoritesPresenter.favorites)
                } else {
                    favoritesPresenter.filterFavorites(editable.toString())
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.search.setOnEditorActionListener(SearchActionListener(this, 0))
    }

    override fun setCartExpiry() {}

    override fun setupFonts() {}

    /**
     * Only logs: when PaymentConstants.savedState is non-null it is sent to Firebase Analytics as
     * an add_to_cart_event, and nothing happens if the fragment is detached.
     */
    override fun hideProgress() {
        activity?.let {
            if (PaymentConstants.savedState != null) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                firebaseAnalytics.logEvent("add_to_cart_event", PaymentConstants.savedState)
            }
        }
    }

    /**
     * Returns null when the fragment has no activity.
     */
    override fun getTranslation(key: String): String? {
        return activity?.let { ViewHelper.getString(it, key) }
    }

    override fun setPresenter(presenter: FavoritesPresenter) {
        favoritesPresenter = presenter
    }

    override fun showLoadingDialog() {
        if (activity != null)
            (activity as BaseActivity?)!!.showLoadingDialog()
    }

    /**
     * The list argument only decides between empty state and list, while the adapter reads its
     * rows through the presenter. Example: size 0 shows searchEmptyLayout and hides the
     * RecyclerView; size 3 does the reverse.
     */
    override fun showFavorites(favorites: ArrayList<Favorite>) {
        if (activity != null)
            (activity as BaseActivity?)!!.dismissDialogs()

        // Showing the full list sets the branch flag to false, while non-empty filter results set
        // it to true.
        favoritesPresenter.setBranchPreselected(false)
        binding.blocker.visibility = View.GONE
        binding.newMenuItemSearchShimmer.visibility = View.GONE
        adapter!!.notifyDataSetChanged()
        if (favorites.size > 0) {
            binding.searchEmptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.searchEmptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun showFilteredFavorites(favorites: ArrayList<Favorite>) {
        // An empty match leaves the adapter and branch flag untouched and reveals the no-match
        // description along with the empty layout.
        if(favorites.size == 0) {
            // No favorites found
            binding.searchEmptyTextDesc.visibility = View.VISIBLE
            binding.searchEmptyLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            favoritesPresenter.setBranchPreselected(true)
            adapter!!.notifyDataSetChanged()
            binding.searchEmptyLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Posts the error to the UI thread through DispatchRunnable; nothing happens when detached.
     */
    override fun showError(error: String) {
        if (activity != null)
            (activity as BaseActivity?)!!.run { runOnUiThread(DispatchRunnable(this, this@FavoritesFragment, error, 6)) }
    }

    /**
     * Gives add-to-cart feedback on the UI thread: it refreshes the cart badge of whichever host
     * type applies, vibrates 500 ms on API 26 and up or 100 ms below that, and shows a translated
     * toast.
     */
    override fun showItemImage(item: MenuItem, image: ImageView) {
        val baseActivity = activity as BaseActivity?
        baseActivity?.run {
            dismissDialogs()
            runOnUiThread {
                (this@FavoritesFragment.activity as? MainActivity)?.updateCartCount(AppCache.getInstance().getCartCount())
                (this@FavoritesFragment.activity as? NavigationActivity)?.updateCartCount(AppCache.getInstance().getCartCount())
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(100L)
                }
                Toast.makeText(this, AppCache.getInstance().translate("favorite_added_to_cart"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    @OnClick
    fun blocker() {

    }

    /**
     * Shown on the UI thread through FavoritesErrorRunnable, which also receives the activity;
     * nothing happens when detached.
     */
    override fun showMessage(message: String) {
        if (activity != null)
            (activity as BaseActivity?)!!.run { runOnUiThread(FavoritesErrorRunnable(this, this@FavoritesFragment, activity, message)) }
    }

    /**
     * Forwards to the host BaseActivity; when the fragment has no activity the event is dropped.
     */
    override fun logEvent(eventName: String?, attributes: HashMap<String, String>?, value: String?, total: Double) {
        (activity as BaseActivity?)?.logEventAttributesMetric(eventName, attributes, value, total)
    }

}
