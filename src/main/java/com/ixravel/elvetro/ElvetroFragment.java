/*
 * Runs curbside car picking as two panels in one view, the car list and the form, with one visible
 * at a time. The fragment keeps the list and form state and asks the ElvetroPresenter to load and
 * change data. The presenter answers through the ElvetroView show* callbacks, which edit
 * customerCars and redraw. The chosen car lives in adapter.selectedCarId. Each network request is
 * preceded by the loading dialog, which showCars or showError closes.
 */
package com.ixravel.elvetro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.MapMarkers;
import app.elvetro.ElvetroClickListener;
import app.elvetro.ElvetroPresenter;
import app.elvetro.ElvetroPresenterImpl;
import app.elvetro.ElvetroView;

import base.BaseFragment;

import com.foodbasics.hamburgini.R;
import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.elvetro.dialog.CarMakerDialog;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.List;

import ui.vehicle.DeleteVehicleDialog;

/**
 * Curbside (elvetro) pickup: the customer's cars, one of which is picked for the order, and the
 * form that adds or edits a car (maker, plate, colour, mobile number).
 */
public class ElvetroFragment extends BaseFragment implements ElvetroView, CustomerCarAdapter.CarListener {
    /**
     * This is the value of editedPosition while the form adds a new car rather than editing one.
     */
    public static final int NO_POSITION = -1;

    /** The screen's views. */
    public static final class Binding {
        /**
         * Filled by onCreateView; every field is null before that.
         */
        public View root;
        public RecyclerView cars;
        public View carsLayout;
        public View formLayout;
        public TextView add;
        public TextView confirm;
        public TextView makerInput;
        public EditText modelInput;
        public EditText phoneInput;
        public LinearLayout colors;
        public TextView submit;
    }

    public Binding binding;
    public ElvetroPresenter presenter;
    /**
     * Handed to the adapter in setupViews; the show* callbacks edit it, and showCars then redraws
     * the list.
     */
    public final List<CustomerCar> customerCars = new ArrayList<>();
    public CustomerCarAdapter adapter;
    /**
     * Holds the form state: the colour, maker id and maker name chosen so far. A typed maker has a
     * name but a null id.
     */
    public String selectedColor;
    public String selectedMakerId;
    public String selectedMakerName;
    /**
     * Null while the form adds a car; otherwise it is the car being edited, and editedPosition is
     * its index in customerCars, sent with updateCar.
     */
    public CustomerCar editedCar;
    public int editedPosition = NO_POSITION;

    /** Back to the screen that opened this one, telling it a car was chosen. */
    public static void navigateToElvetro(ElvetroFragment fragment) {
        // The bundle carries the key elvetro set to true and goes to FragmentResults.b before the
        // back stack is popped.
        Bundle result = new Bundle();
        result.putBoolean("elvetro", true);
        androidx.fragment.app.FragmentResults.b(fragment, result);
        NavHostFragment.findNavController(fragment).popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_elvetro, container, false);
        binding = new Binding();
        binding.root = root;
        binding.cars = root.findViewById(R.id.cars);
        binding.carsLayout = root.findViewById(R.id.cars_layout);
        binding.formLayout = root.findViewById(R.id.form_layout);
        binding.add = root.findViewById(R.id.add);
        binding.confirm = root.findViewById(R.id.confirm);
        binding.makerInput = root.findViewById(R.id.maker_input);
        binding.modelInput = root.findViewById(R.id.model_input);
        binding.phoneInput = root.findViewById(R.id.phone_input);
        binding.colors = root.findViewById(R.id.colors);
        binding.submit = root.findViewById(R.id.submit);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The new presenter is not kept here; presenter is only assigned in setPresenter, and the
        // next line needs it set.
        new ElvetroPresenterImpl(this);
        presenter.start();
        // Both lists are requested up front with false; the form asks again with true only when a
        // list is still missing.
        presenter.loadCarMakers(false);
        presenter.loadColors(false);
        // The loading dialog shown inside stays up until showCustomerCars or showError closes it.
        if (AuthState.INSTANCE.isLoggedIn()) {
            ((BaseActivity) requireActivity()).showLoadingDialog();
            presenter.loadCustomerCars();
        }
    }

    @Override
    public void setPresenter(ElvetroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupViews() {
        adapter = new CustomerCarAdapter(customerCars, this);
        CustomerCar chosen = AppCache.getInstance().getElvetroCar();
        // Starts with the car stored in AppCache marked, or none when nothing is stored.
        adapter.selectedCarId = chosen == null ? null : chosen.id;
        binding.cars.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.cars.setAdapter(adapter);
        // The add and confirm buttons share one listener class, told apart by the int passed.
        binding.add.setOnClickListener(new ElvetroClickListener(this, 0));
        binding.confirm.setOnClickListener(new ElvetroClickListener(this, 1));
        binding.makerInput.setOnClickListener(v -> showMakerPicker());
        binding.submit.setOnClickListener(v -> submitCar());
    }

    @Override
    public void setupTranslations() {
        binding.add.setText(AppCache.getInstance().translate("add_new_car_caps", "ADD A NEW CAR"));
        binding.confirm.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));
        binding.makerInput.setHint(AppCache.getInstance().translate("car_maker", "Car maker"));
        binding.modelInput.setHint(AppCache.getInstance().translate("plate_number", "Plate number"));
        binding.phoneInput.setHint(AppCache.getInstance().translate("mobile_number", "Mobile number"));
        binding.submit.setText(AppCache.getInstance().translate("save", "SAVE").toUpperCase());
    }

    /** The form for a new car, with the customer's mobile number filled in. */
    public void showAddCar() {
        // Clearing the edit state sends the next submit down the add path.
        editedCar = null;
        editedPosition = NO_POSITION;
        fillForm(null, null, "", null);
        if (AuthState.INSTANCE.isLoggedIn()) {
            // Only logged-in users get the number filled in; otherwise the field keeps whatever it
            // held, because fillForm leaves it alone.
            binding.phoneInput.setText(AuthState.INSTANCE.getUser().getAttributes().getMobile());
        }
    }

    /**
     * Shows the form in place of the list. The state fields are set before the colours are drawn,
     * so the chosen swatch appears selected; with no colour list yet, one is requested instead.
     */
    private void fillForm(String makerId, String makerName, String plate, String color) {
        selectedMakerId = makerId;
        selectedMakerName = makerName;
        selectedColor = color;
        binding.makerInput.setText(makerName == null ? "" : makerName);
        binding.modelInput.setText(plate);
        binding.carsLayout.setVisibility(View.GONE);
        binding.formLayout.setVisibility(View.VISIBLE);
        List<String> colors = presenter.getColors();
        if (colors == null) {
            presenter.loadColors(true);
        } else {
            showColors(colors);
        }
    }

    public void showMakerPicker() {
        List<CarMaker> makers = presenter.getCarMakers();
        // With no makers yet, it requests them and returns; showCarMakers calls this method again.
        if (makers == null) {
            presenter.loadCarMakers(true);
            return;
        }
        CarMakerDialog dialog = CarMakerDialog.newInstance(makers, null);
        // A null maker means a typed name: the id is cleared and the typed name kept, so submit
        // sends the name instead of an id.
        dialog.presenter = (maker, name) -> {
            selectedMakerId = maker == null ? null : maker.id;
            selectedMakerName = maker == null ? name : maker.attributes.name;
            binding.makerInput.setText(selectedMakerName);
            dialog.dismiss();
        };
        dialog.show(getChildFragmentManager(), "CarMakerDialog");
    }

    /** Saves the form: a new car, or the changes to the car being edited. */
    public void submitCar() {
        ((BaseActivity) requireActivity()).showLoadingDialog();
        // The loading dialog shown just before this line is closed by showCars or showError.
        String plate = binding.modelInput.getText().toString().trim();
        // Only plus signs are removed: "+966 50" becomes "966 50", and the space stays.
        String phone = binding.phoneInput.getText().toString().trim().replace("+", "");
        if (editedCar == null) {
            Integer makerId = null;
            try {
                // The add path sends the maker id as a number: "12" becomes 12, and a null id
                // stays null.
                makerId = selectedMakerId == null ? null : Integer.valueOf(selectedMakerId);
            } catch (NumberFormatException ignored) {
                // a maker id that is not a number is sent as none
            }
            presenter.submitCar(selectedColor, makerId, selectedMakerName, plate, phone);
        } else {
            // The edit path sends the id as text and either the id or the name, never both; a null
            // colour goes in as JSON null.
            JsonObject changes = new JsonObject();
            changes.addProperty("plate-number", plate);
            changes.addProperty("color", selectedColor);
            changes.addProperty("mobile", phone);
            if (selectedMakerId != null) {
                changes.addProperty("car-maker-id", selectedMakerId);
            } else {
                changes.addProperty("car-maker-name", selectedMakerName);
            }
            presenter.updateCar(editedCar.id, changes, editedPosition);
        }
    }

    /**
     * Closes the loading dialog, swaps back to the list and redraws all rows, which also shows a
     * changed selection.
     */
    private void showCars() {
        ((BaseActivity) requireActivity()).dismissDialogs();
        binding.formLayout.setVisibility(View.GONE);
        binding.carsLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCustomerCars(List<CustomerCar> cars) {
        customerCars.clear();
        // A null list counts as empty; with no cars, the add form opens after the list is shown,
        // so the form ends up visible.
        if (cars != null) {
            customerCars.addAll(cars);
        }
        showCars();
        if (customerCars.isEmpty()) {
            showAddCar();
        }
    }

    @Override
    public void showCarAdded(CustomerCar car) {
        customerCars.add(car);
        // A new car becomes the selected one.
        adapter.selectedCarId = car.id;
        showCars();
    }

    @Override
    public void showCarUpdated(CustomerCar car, int position) {
        customerCars.set(position, car);
        showCars();
    }

    @Override
    public void showCarDeleted(int position) {
        // Checked before removal, because afterwards the position points at the next car; deleting
        // the selected car leaves none selected.
        if (customerCars.get(position).id.equals(adapter.selectedCarId)) {
            adapter.selectedCarId = null;
        }
        customerCars.remove(position);
        showCars();
        if (customerCars.isEmpty()) {
            showAddCar();
        }
    }

    @Override
    public void showColors(List<String> colors) {
        binding.colors.removeAllViews();
        // Redraws every swatch each time, as squares of 32 dp with an end margin of a quarter
        // side, so a 96 px side gives a 24 px margin. The chosen colour is opaque and the rest are
        // half transparent.
        int size = MapMarkers.dpToPx(requireContext(), 32);
        for (String color : colors) {
            View swatch = new View(requireContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            swatch.setLayoutParams(params);
            swatch.setBackground(MapMarkers.colorDrawable(color));
            swatch.setAlpha(color.equals(selectedColor) ? 1f : 0.5f);
            swatch.setTag(color);
            // A tap stores the colour and redraws the row, so the opacity follows the new choice.
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                showColors(colors);
            });
            binding.colors.addView(swatch);
        }
    }

    @Override
    public void showCarMakers(List<CarMaker> carMakers) {
        // The argument is not used; showMakerPicker reads the list from the presenter again.
        showMakerPicker();
    }

    @Override
    public void showError(String message) {
        ((BaseActivity) requireActivity()).dismissDialogs();
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCarSelected(CustomerCar car, boolean selected) {
        // A tap toggles: true clears the selection, false makes this car the selected one, and the
        // whole list redraws.
        adapter.selectedCarId = selected ? null : car.id;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEditCar(CustomerCar car, int position) {
        editedCar = car;
        editedPosition = position;
        // An empty maker id is turned into null, so a later submit sends the maker name instead.
        fillForm(car.attributes.carMakerId.isEmpty() ? null : car.attributes.carMakerId, car.attributes.carMakerName,
                car.attributes.plateNumber, car.attributes.color);
    }

    @Override
    public void onDeleteCar(CustomerCar car, int position) {
        DeleteVehicleDialog dialog = new DeleteVehicleDialog();
        // The position is captured when the dialog opens and goes to deleteCar unchanged.
        dialog.listener = new DeleteVehicleDialog.Callback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                ((BaseActivity) requireActivity()).showLoadingDialog();
                presenter.deleteCar(car.id, position);
            }

            @Override
            public void onClose() {
            }
        };
        dialog.show(getChildFragmentManager(), "DeleteVehicleDialog");
    }
}
