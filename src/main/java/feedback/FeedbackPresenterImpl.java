/*
 * Checks the four feedback fields one by one, setting or clearing an error for each, so the user
 * sees every problem in a single pass. Only when all of them pass does it send a multipart request
 * with text parts, a fixed subject and, if a file was given, an image part. On success it logs a
 * LeaveReview event with the entered values and shows a translated confirmation. On failure it
 * shows the server's detail text or a translated fallback.
 */
package feedback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.PriceFormatter2;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.api.BaseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.FeedbackService;

import retrofit2.Call;

public final class FeedbackPresenterImpl implements FeedbackPresenter {

    public final FeedbackView view;

    /**
     * Registers itself with the view, so the view holds this presenter before start() is called.
     */
    public FeedbackPresenterImpl(FeedbackView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public final void start() {
        // Sets up views first, then fonts, then translations.
        this.view.setupViews();
        this.view.setupFonts();
        this.view.setupTranslations();
    }

    @Override
    public final void submitFeedback(String name, String email, String phone, String comment, File imageFile) {
        // Never set back to true, so one failing field blocks sending while the rest are still
        // checked; for example, an empty email and a bad phone show two errors and send nothing.
        boolean valid = true;
        // Same as name.isEmpty(): for name "" the required error is shown.
        if (!name.isEmpty() ^ true) {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate("full_name_required");
            feedbackView.showNameError(translation);
            valid = false;
        } else if (PriceFormatter2.isValidName(name)) {
            // An empty message replaces any error shown earlier for this field.
            this.view.showNameError("");
        } else {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate(
                    "name_validation",
                    "Name fields should not accept numbers and special character."
            );
            feedbackView.showNameError(translation);
            valid = false;
        }

        if (email.isEmpty()) {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate("email_address_required");
            feedbackView.showEmailError(translation);
            valid = false;
        } else if (PriceFormatter2.isValidEmail(email)) {
            this.view.showEmailError("");
        } else {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate("email_address_invalid");
            feedbackView.showEmailError(translation);
            valid = false;
        }

        if (phone.isEmpty()) {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate("phone_number_required");
            feedbackView.showPhoneError(translation);
            valid = false;
        } else if (PriceFormatter2.isValidPhone(phone)) {
            this.view.showPhoneError("");
        } else {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate("phone_number_invalid");
            feedbackView.showPhoneError(translation);
            valid = false;
        }

        if (comment.isEmpty()) {
            FeedbackView feedbackView = this.view;
            String translation = AppCache.getInstance().translate("comment_required");
            feedbackView.showCommentError(translation);
            valid = false;
        } else {
            this.view.showCommentError("");
        }

        if (valid) {
            FeedbackService api = ApiClient.client.create(FeedbackService.class);

            // Captures the entered values so the success handler can log them as event parameters.
            ApiCallback feedbackCallback = new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    FeedbackPresenterImpl presenterImpl = FeedbackPresenterImpl.this;
                    HashMap<String, String> eventParams = new HashMap<>();
                    eventParams.put("Name", name);
                    eventParams.put("Email", email);
                    eventParams.put("Phone Number", phone);
                    eventParams.put("Comment", comment);
                    // Unlike the purchase event, this one has no value key and a value of 0.0.
                    presenterImpl.view.logEvent("LeaveReview", eventParams, null, 0.0);
                    FeedbackPresenterImpl presenterImpl2 = FeedbackPresenterImpl.this;
                    String translation = AppCache.getInstance().translate("feedback_sent");
                    presenterImpl2.view.showSuccess(translation);
                }

                @Override
                public void onError(Object response) {
                    FeedbackPresenterImpl presenterImpl;
                    AppHelper.logObject(response);
                    if (response instanceof JSONObject) {
                        try {
                            Object errorObj = ((JSONObject) response).get("error");
                            // This fallback is used when "error" is neither an object nor an
                            // array; a reply that is not JSON, or one that fails to parse, uses
                            // feedback_error below.
                            String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                            if (errorObj instanceof JSONObject) {
                                errorMessage = ((JSONObject) errorObj).getString("detail");
                            } else if (errorObj instanceof JSONArray) {
                                errorMessage = ((JSONArray) errorObj).getJSONObject(0).getString("detail");
                            }
                            presenterImpl = FeedbackPresenterImpl.this;
                            presenterImpl.view.showError(errorMessage);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    presenterImpl = FeedbackPresenterImpl.this;
                    String fallbackMessage = AppCache.getInstance().translate("feedback_error");
                    presenterImpl.view.showError(fallbackMessage);
                }
            };

            // Each text field is sent as its own text/plain part.
            MediaType textPlain = MediaType.get("text/plain");
            RequestBody nameRequest = RequestBody.create(textPlain, name);
            RequestBody emailRequest = RequestBody.create(textPlain, email);
            RequestBody phoneRequest = RequestBody.create(textPlain, phone);
            // The subject part is always "Feedback".
            RequestBody subjectRequest = RequestBody.create(textPlain, "Feedback");
            RequestBody commentRequest = RequestBody.create(textPlain, comment);

            final Call<ResponseBody> call;

            if (imageFile != null) {
                MediaType mediaType = MediaType.get("image/*");
                RequestBody fileRequestBody = RequestBody.create(mediaType, imageFile);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", imageFile.getName(), fileRequestBody);

                // Authenticated with the API key, not a user auth token.
                call = api.submitFeedback(
                        ApiConfig.config.getApiKey(),
                        nameRequest,
                        emailRequest,
                        phoneRequest,
                        subjectRequest,
                        commentRequest,
                        imagePart
                );
            } else {
                // With no image file, the endpoint without an image part is used.
                call = api.submitFeedbackWithoutImage(
                        ApiConfig.config.getApiKey(),
                        nameRequest,
                        emailRequest,
                        phoneRequest,
                        subjectRequest,
                        commentRequest
                );
            }

            // Runs asynchronously; feedbackCallback receives the outcome through BaseCallback.
            call.enqueue(new BaseCallback(feedbackCallback));
        }
    }
}
