package service;

import java.util.Map;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Curbside (elvetro) pickup: car makers, colours, and the customer's cars. */
public interface CurbsideService {
    @GET("car-makers")
    Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> headers);

    @GET("car-colors")
    Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> headers);

    @GET("customers/{customer}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("customer") String customerId);

    @POST("customers/{customer}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                      @Body JsonObject car);

    @PATCH("customers/{customer}/cars/{car}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                         @Path("car") String carId, @Body JsonObject car);

    @DELETE("customers/{customer}/cars/{car}")
    Call<ResponseBody> deleteCustomerCar(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                         @Path("car") String carId);
}
