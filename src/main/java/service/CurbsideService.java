/*
 * Retrofit calls for curbside data: two reference lists (car makers and car colours) and create,
 * read, update and delete of a customer's cars under customers/{customer}/cars. Every call passes
 * a single Authorization header from its first argument rather than a header map.
 */
package service;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Curbside (elvetro) pickup: car makers, colours, and the customer's cars. */
public interface CurbsideService {
    @GET("car-makers")
    Call<ResponseBody> getCarMakers(@Header("Authorization") String authorization);

    @GET("car-colors")
    Call<ResponseBody> getCarColors(@Header("Authorization") String authorization);

    @GET("customers/{customer}/cars")
    Call<ResponseBody> getCustomerCars(@Header("Authorization") String authorization, @Path("customer") String customerId);

    /**
     * The car is a caller-built Gson JsonObject, serialized by the converter as it stands. The
     * interface fixes none of its field names.
     */
    @POST("customers/{customer}/cars")
    Call<ResponseBody> addCustomerCar(@Header("Authorization") String authorization, @Path("customer") String customerId,
                                      @Body JsonObject car);

    /**
     * A PATCH, so the body need carry only the fields to change. Both the customer id and the car
     * id go in the path.
     */
    @PATCH("customers/{customer}/cars/{car}")
    Call<ResponseBody> updateCustomerCar(@Header("Authorization") String authorization, @Path("customer") String customerId,
                                         @Path("car") String carId, @Body JsonObject car);

    @DELETE("customers/{customer}/cars/{car}")
    Call<ResponseBody> deleteCustomerCar(@Header("Authorization") String authorization, @Path("customer") String customerId,
                                         @Path("car") String carId);
}
