package app.elvetro;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import base.BaseView;

import java.util.List;

/**
 * Contract for the elvetro screen: loads, adds, updates and deletes the user's cars and caches
 * the color and car maker lists the form offers.
 */
public interface ElvetroPresenter extends BaseView {

    void loadCustomerCars();

    /**
     * The position is handed back to the view so it can replace the row it came from.
     */
    void updateCar(String carId, JsonObject data, int position);

    void loadCarMakers(boolean updateView);

    void submitCar(String color, Integer carMakerId, String carMakerName, String licensePlate, String phoneNumber);

    void deleteCar(String carId, int position);

    List<String> getColors();

    List<CarMaker> getCarMakers();

    void loadColors(boolean updateView);
}
