package app.elvetro;

import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import base.BasePresenterContract;

import java.util.List;

/**
 * Screen side of the elvetro presenter; each show method receives the result of one presenter
 * call.
 */
public interface ElvetroView extends BasePresenterContract<ElvetroPresenter> {

    void showCustomerCars(List<CustomerCar> cars);

    void showError(String message);

    void showColors(List<String> colors);

    /**
     * The position is the one passed to updateCar, not looked up again.
     */
    void showCarUpdated(CustomerCar car, int position);

    void showCarAdded(CustomerCar car);

    /**
     * Only the position is given; the view must remove that row itself.
     */
    void showCarDeleted(int position);

    void showCarMakers(List<CarMaker> carMakers);

}
