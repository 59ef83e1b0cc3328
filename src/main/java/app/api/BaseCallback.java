/*
 * Turns a Retrofit raw response into JSON for an ApiCallback: a successful body becomes a
 * JSONObject, and is logged before onSuccess. A missing body gives onSuccess an empty string,
 * while an error status, an unreadable body or bad JSON goes to onError.
 */
package app.api;

import java.io.IOException;

import api.ApiCallback;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import y9.ViewHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BaseCallback implements Callback<ResponseBody> {

    public final ApiCallback callback;

    public BaseCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                Object object1;
                if (responseBody != null) {
                    String data = responseBody.string();
                    // Only the first character is checked, so "[{"a":1}]" becomes
                    // {"translations":[{"a":1}]}. Leading whitespace or an empty string falls
                    // through to the object parse, which throws a JSONException that reaches
                    // onError.
                    if (data.length() > 0 && String.valueOf(data.charAt(0)).equalsIgnoreCase("[")) {
                        JSONArray jsonArray = new JSONArray(data);
                        JSONObject object2 = new JSONObject();
                        object2.put("translations", jsonArray);
                        ViewHelper.logJson(object2);
                        this.callback.onSuccess(object2);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    ViewHelper.logJson(jsonObject);
                    object1 = jsonObject;
                } else {
                    object1 = "";
                }
                this.callback.onSuccess(object1);
            } else {
                // onError gets the parsed JSONObject here; an error body that is not a JSON object
                // throws, and onError gets the exception instead.
                String data = response.errorBody().string();
                JSONObject object = new JSONObject(data);
                this.callback.onError(object);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            this.callback.onError(e);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        callback.onError(t);
    }

}
