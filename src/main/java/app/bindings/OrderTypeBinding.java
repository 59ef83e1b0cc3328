/*
 * Inflates the order type screen and finds each view once: the sliding panel, the type choices,
 * the address lists, the store list, the car section and the confirm button. The chosen car's row
 * is a nested layout, so its views are found through a CarBinding scoped to that row. Callers use
 * inflate, which builds the tree and then runs the private constructor over it.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** The order type screen's views (fragment_order_type), with the chosen curbside car's row. */
public final class OrderTypeBinding {
    public final View root;
    public final SlidingUpPanelLayout slidingPanel;
    public final LinearLayout typesContainer;
    public final AppCompatImageView location;
    /**
     * Typed only as View, so their classes may change in the layout without touching this class.
     */
    public final View orderTypeContainer, orderTypeNoteContainer, elvetroContainer, elvetroLayout, nonElvetroLayout;
    public final View deliveryContainer, addressesShimmer, emptyAddresses, nestedScrollView, pickupButton;
    public final TextView orderTypeLabel, orderTypeLocation, orderTypeNoteLabel, orderTypeNote, elvetroLabel, elvetroCancel, elvetroProceed;
    public final TextView emptyAddressesTitle, emptyAddressesSubtitle, emptyAddressesMessage, emptyAdd, add;
    public final TextView bookmarkedAddressesLabel, otherAddressesLabel, pickupFromCaps;
    /**
     * Three separate lists, each needing its own adapter and layout manager before it shows
     * anything.
     */
    public final RecyclerView bookmarkedAddressesRecyclerView, otherAddressesRecyclerView, storesRecyclerView;
    public final MaterialButton confirm;
    /**
     * Named after the car row's layout id; it holds the CarBinding, not a view.
     */
    public final CarBinding elvetroOrderType;

    /** The chosen car's row (maker, plate, colour and remove). */
    public static final class CarBinding {
        public final View root;
        public final TextView noCarLabel, remove, plateNumber, makerOtherText;
        public final ImageView makerImage, colorImageSelected;

        /**
         * Lookups are limited to the row's own subtree, so the same ids used elsewhere on the
         * screen are not picked up here.
         */
        CarBinding(View root) {
            this.root = root;
            noCarLabel = root.findViewById(R.id.no_car_label);
            remove = root.findViewById(R.id.remove);
            plateNumber = root.findViewById(R.id.plate_number);
            makerOtherText = root.findViewById(R.id.maker_other_text);
            makerImage = root.findViewById(R.id.maker_image);
            colorImageSelected = root.findViewById(R.id.color_image_selected);
        }
    }

    /**
     * Every field except the car row is found from the screen's root; ids absent from the layout
     * leave their fields null.
     */
    private OrderTypeBinding(View root) {
        this.root = root;
        slidingPanel = root.findViewById(R.id.sliding_panel);
        typesContainer = root.findViewById(R.id.types_container);
        location = root.findViewById(R.id.location);
        orderTypeContainer = root.findViewById(R.id.order_type_container);
        orderTypeNoteContainer = root.findViewById(R.id.order_type_note_container);
        elvetroContainer = root.findViewById(R.id.elvetro_container);
        elvetroLayout = root.findViewById(R.id.elvetro_layout);
        nonElvetroLayout = root.findViewById(R.id.non_elvetro_layout);
        deliveryContainer = root.findViewById(R.id.delivery_container);
        addressesShimmer = root.findViewById(R.id.addresses_shimmer);
        emptyAddresses = root.findViewById(R.id.empty_addresses);
        nestedScrollView = root.findViewById(R.id.nested_scroll_view);
        pickupButton = root.findViewById(R.id.pickup_button);
        orderTypeLabel = root.findViewById(R.id.order_type_label);
        orderTypeLocation = root.findViewById(R.id.order_type_location);
        orderTypeNoteLabel = root.findViewById(R.id.order_type_note_label);
        orderTypeNote = root.findViewById(R.id.order_type_note);
        elvetroLabel = root.findViewById(R.id.elvetro_label);
        elvetroCancel = root.findViewById(R.id.elvetro_cancel);
        elvetroProceed = root.findViewById(R.id.elvetro_proceed);
        emptyAddressesTitle = root.findViewById(R.id.empty_addresses_title);
        emptyAddressesSubtitle = root.findViewById(R.id.empty_addresses_subtitle);
        emptyAddressesMessage = root.findViewById(R.id.empty_addresses_message);
        emptyAdd = root.findViewById(R.id.empty_add);
        add = root.findViewById(R.id.add);
        bookmarkedAddressesLabel = root.findViewById(R.id.bookmarked_addresses_label);
        otherAddressesLabel = root.findViewById(R.id.other_addresses_label);
        pickupFromCaps = root.findViewById(R.id.pickup_from_caps);
        bookmarkedAddressesRecyclerView = root.findViewById(R.id.bookmarked_addresses_recycler_view);
        otherAddressesRecyclerView = root.findViewById(R.id.other_addresses_recycler_view);
        storesRecyclerView = root.findViewById(R.id.stores_recycler_view);
        confirm = root.findViewById(R.id.confirm);
        // The row must exist: a missing elvetro_order_type id gives CarBinding a null root, and
        // its first lookup throws NullPointerException.
        elvetroOrderType = new CarBinding(root.findViewById(R.id.elvetro_order_type));
    }

    public static OrderTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; the view is added by hand below, once, and never
        // when parent is null.
        View v = inflater.inflate(R.layout.fragment_order_type, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        return new OrderTypeBinding(v);
    }
}
