/*
 * Two multipart POSTs to the same feedback path, with the same text parts in the same order. The
 * image method adds one file part, and the other method sends no file part at all. Each
 * RequestBody becomes a form part named by its annotation.
 */
package services;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The feedback form's message to the backend, with or without an image (the image part is named "image"). */
public interface FeedbackService {
    /**
     * The image part has no name in its annotation, so Retrofit requires a MultipartBody.Part,
     * which must be built with its own form-data name.
     */
    @Multipart
    @POST("feedback")
    Call<ResponseBody> submitFeedback(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email,
            @Part("telephone") RequestBody telephone, @Part("subject") RequestBody subject, @Part("body") RequestBody body, @Part MultipartBody.Part image);

    @Multipart
    @POST("feedback")
    Call<ResponseBody> submitFeedbackWithoutImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email,
            @Part("telephone") RequestBody telephone, @Part("subject") RequestBody subject, @Part("body") RequestBody body);
}
