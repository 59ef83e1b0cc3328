/*
 * Drives the elvetro car screen. Each public method enqueues one authenticated CurbsideService
 * request through RequestManager and reports the outcome to the ElvetroView through an anonymous
 * ApiCallback. The list, add, update and delete requests carry the logged-in user's id; the car
 * maker and color requests carry only the authorization. Apart from delete, a successful response
 * is read as a JSON object whose "data" member Gson turns into cars, makers or colors. Every
 * failure ends in exactly one showError call. Makers and colors are also cached in fields, so the
 * form can read them later through the getters.
 */
package app.elvetro;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import cache.PhoneNumberValidator;

import base.BasePresenterContract;

import api.ApiCallback;
import api.ApiConfig;

import network.RequestManager;

import service.CurbsideService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ElvetroPresenterImpl implements ElvetroPresenter {

    /**
     * Set once in the constructor, which also registers this presenter with the view, so the view
     * must be a ElvetroView or the cast fails.
     */
    public ElvetroView view;
    /**
     * Stays null until the first successful loadColors. After that it is never null, because a
     * null parse becomes an empty list.
     */
    public List<String> colors;
    /**
     * Stays null until the first successful loadCarMakers. It then holds the parsed makers plus
     * one trailing blank maker, and each success replaces the whole list.
     */
    public List<CarMaker> carMakers;

    public ElvetroPresenterImpl(BasePresenterContract view) {
        this.view = (ElvetroView) view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    /**
     * Fetches the logged-in user's cars and passes the parsed list to showCustomerCars. AuthState
     * must hold a user, since its id is read while the request is built.
     */
    @Override
    public void loadCustomerCars() {
        RequestManager.getInstance().enqueue(
            ((CurbsideService) RequestManager.getInstance().api).getCustomerCars(
                ApiConfig.INSTANCE.getAuthorization(),
                AuthState.INSTANCE.getUser().getId()
            ),
            new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        // The response's text form is parsed again, so any object whose toString
                        // yields JSON works. A body that is not JSON lands in the catch and shows
                        // the generic error.
                        JSONObject json = new JSONObject(response.toString());
                        // A missing or JSON-null "data" becomes an empty string. Gson parses that
                        // to null, so showCustomerCars can receive null rather than an empty list.
                        String data = json.isNull("data") ? "" : json.optString("data");
                        List<CustomerCar> cars = AppHelper.createGson().fromJson(data, new CustomerCarListTypeToken().getType());
                        view.showCustomerCars(cars);
                    } catch (JSONException err) {
                        err.printStackTrace();
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }

                @Override
                public void onError(Object response) {
                    AppHelper.logObject(response);
                    // Only a JSONObject body can carry a server message; any other response type
                    // shows the translated generic error.
                    if (response instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            // get throws JSONException when "error" is absent, and the catch turns
                            // that into the generic message. An "error" that is neither an object
                            // nor an array also keeps the generic message.
                            Object error = jsonObject.get("error");
                            String er = AppCache.getInstance().translate("an_error_occurred");
                            if (error instanceof JSONObject) {
                                er = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                // For an array only the first entry is read. For example,
                                // {"error":[{"detail":"A"},{"detail":"B"}]} shows "A", and an
                                // empty array throws and falls back to the generic message.
                                er = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            view.showError(er);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }

                    } else {
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }
            }
        );
    }

    /**
     * Sends the changed fields of one car and hands the server's copy of it to showCarUpdated. The
     * position is only passed through and is never checked against any list.
     */
    @Override
    public void updateCar(String carId, JsonObject data, final int position) {
        RequestManager.getInstance().enqueue(
            ((CurbsideService) RequestManager.getInstance().api).updateCustomerCar(
                ApiConfig.INSTANCE.getAuthorization(),
                AuthState.INSTANCE.getUser().getId(),
                carId,
                data
            ),
            new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        String data = json.isNull("data") ? "" : json.optString("data");
                        // Parses a single CustomerCar, not a list; empty data yields null here as
                        // well.
                        CustomerCar car = AppHelper.createGson().fromJson(data, CustomerCar.class);
                        view.showCarUpdated(car, position);
                    } catch (JSONException err) {
                        err.printStackTrace();
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }

                @Override
                public void onError(Object response) {
                    // Same error handling as loadCustomerCars: the server's detail when present,
                    // the generic message otherwise.
                    AppHelper.logObject(response);
                    if (response instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            Object error = jsonObject.get("error");
                            String er = AppCache.getInstance().translate("an_error_occurred");
                            if (error instanceof JSONObject) {
                                er = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                er = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            view.showError(er);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }

                    } else {
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }
            }
        );
    }

    /**
     * Fetches the maker list into the carMakers field. With updateView false nothing is shown, and
     * the list is only cached for getCarMakers.
     */
    @Override
    public void loadCarMakers(final boolean updateView) {
        RequestManager.getInstance().enqueue(
            ((CurbsideService) RequestManager.getInstance().api).getCarMakers(
                ApiConfig.INSTANCE.getAuthorization()
            ),
            new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        String data = json.isNull("data") ? "" : json.optString("data");
                        // Assigns the field directly, so a second call replaces the previous list
                        // instead of adding to it. The view is handed the same list instance that
                        // getCarMakers returns.
                        carMakers = AppHelper.createGson().fromJson(data, new CarMakerListTypeToken().getType());
                        if (carMakers == null) {
                            carMakers = new ArrayList<CarMaker>();
                        }
                        // The blank maker always sits last, so the list holds one more entry than
                        // the server sent; a null parse result is first replaced by an empty list.
                        carMakers.add(new CarMaker()); // extra blank entry at the end of the list
                        if (updateView) {
                            view.showCarMakers(carMakers);
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }

                @Override
                public void onError(Object response) {
                    AppHelper.logObject(response);
                    if (response instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            Object error = jsonObject.get("error");
                            String er = AppCache.getInstance().translate("an_error_occurred");
                            if (error instanceof JSONObject) {
                                er = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                er = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            view.showError(er);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }

                    } else {
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }
            }
        );
    }

    /**
     * Validates the phone number and posts a new car for the logged-in user only if it passes; a
     * failed check shows one message and sends nothing. phoneNumber must be non-null. licensePlate
     * must also be non-null once the number is valid, since methods are called on both.
     */
    @Override
    public void submitCar(String color, Integer carMakerId, String carMakerName, String licensePlate, String phoneNumber) {
        boolean valid = true;
        // index of the country whose dial code prefixes the number, 0 if none
        int selectedCountryIndex = 0;
        ArrayList<AllowedCountries> enabledCountries = AppCache.getInstance().getConcept().getAllowedCountries();
        // Countries are tried in the concept's order, and the first whose dial code, without its
        // "+", begins the number wins. For example, dial code "+1" and number "15551234" match on
        // the prefix "1". With no match the validator is given index 0.
        for (AllowedCountries country : enabledCountries) {
            if (phoneNumber.startsWith(country.getDialCode().replace("+", ""))) {
                selectedCountryIndex = enabledCountries.indexOf(country);
                break;
            }
        }

        // An empty number gets the required message and never reaches the validator.
        if (phoneNumber.isEmpty()) {
            valid = false;
            view.showError(AppCache.getInstance().translate("mobile_number_required", "Mobile number is required"));
        } else {
            if (!PhoneNumberValidator.isValidMobileNumber(phoneNumber, selectedCountryIndex)) {
                valid = false;
                view.showError(AppCache.getInstance().translate("mobile_number_invalid", "Invalid mobile number"));
            }
        }

        if (valid) {
            JsonObject data = new JsonObject();
            // Color and mobile are always sent. Maker id and name are sent only when non-null, and
            // the plate only when non-empty, all under hyphenated keys.
            data.addProperty("color", color);

            if (carMakerId != null) {
                data.addProperty("car-maker-id", carMakerId);
            }

            if (carMakerName != null) {
                data.addProperty("car-maker-name", carMakerName);
            }

            if (!licensePlate.isEmpty()) {
                data.addProperty("plate-number", licensePlate);
            }

            data.addProperty("mobile", phoneNumber);

            RequestManager.getInstance().enqueue(
                ((CurbsideService) RequestManager.getInstance().api).addCustomerCar(
                    ApiConfig.INSTANCE.getAuthorization(),
                    AuthState.INSTANCE.getUser().getId(),
                    data
                ),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            String data = json.isNull("data") ? "" : json.optString("data");
                            CustomerCar car = AppHelper.createGson().fromJson(data, CustomerCar.class);
                            view.showCarAdded(car);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }
                    }

                    @Override
                    public void onError(Object response) {
                        AppHelper.logObject(response);
                        if (response instanceof JSONObject) {
                            try {
                                JSONObject jsonObject = (JSONObject) response;
                                Object error = jsonObject.get("error");
                                String er = AppCache.getInstance().translate("an_error_occurred");
                                if (error instanceof JSONObject) {
                                    er = ((JSONObject) error).getString("detail");
                                } else if (error instanceof JSONArray) {
                                    er = ((JSONArray) error).getJSONObject(0).getString("detail");
                                }
                                view.showError(er);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showError(AppCache.getInstance().translate("an_error_occurred"));
                            }

                        } else {
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }
                    }
                }
            );
        }

    }

    /**
     * Deletes one car. On success it ignores the response body and only reports the caller's
     * position to showCarDeleted.
     */
    @Override
    public void deleteCar(String carId, final int position) {
        RequestManager.getInstance().enqueue(
            ((CurbsideService) RequestManager.getInstance().api).deleteCustomerCar(
                ApiConfig.INSTANCE.getAuthorization(),
                AuthState.INSTANCE.getUser().getId(),
                carId
            ),
            new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    view.showCarDeleted(position);
                }

                @Override
                public void onError(Object response) {
                    AppHelper.logObject(response);
                    if (response instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            Object error = jsonObject.get("error");
                            String er = AppCache.getInstance().translate("an_error_occurred");
                            if (error instanceof JSONObject) {
                                er = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                er = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            view.showError(er);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }

                    } else {
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }
            }
        );
    }

    /**
     * Fetches the color list into the colors field the same way loadCarMakers works, but adds no
     * blank entry. updateView decides whether showColors is called.
     */
    @Override
    public void loadColors(final boolean updateView) {
        RequestManager.getInstance().enqueue(
            ((CurbsideService) RequestManager.getInstance().api).getCarColors(
                ApiConfig.INSTANCE.getAuthorization()
            ),
            new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        String data = json.isNull("data") ? "" : json.optString("data");
                        colors = AppHelper.createGson().fromJson(data, new ColorListTypeToken().getType());
                        if (colors == null) {
                            colors = new ArrayList<String>();
                        }
                        if (updateView) {
                            view.showColors(colors);
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }

                @Override
                public void onError(Object response) {
                    AppHelper.logObject(response);
                    if (response instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            Object error = jsonObject.get("error");
                            String er = AppCache.getInstance().translate("an_error_occurred");
                            if (error instanceof JSONObject) {
                                er = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                er = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            view.showError(er);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }

                    } else {
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }
            }
        );
    }

    /**
     * Returns the cached list, or null before the first successful loadColors.
     */
    @Override
    public List<String> getColors() {
        return colors;
    }

    /**
     * Returns the cached makers, including the trailing blank one, or null before the first
     * successful loadCarMakers.
     */
    @Override
    public List<CarMaker> getCarMakers() {
        return carMakers;
    }
}
