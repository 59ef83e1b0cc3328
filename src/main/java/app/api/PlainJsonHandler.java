/*
 * Parses like BaseCallback but without logging: success bodies become a JSONObject, a top-level
 * array is wrapped under "translations", and a null body gives an empty string. Error statuses,
 * I/O failures and parse failures go to onError. CustomerApi.fetchProfile uses it.
 */
package app.api;

import java.io.IOException;

import api.ApiCallback;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlainJsonHandler implements Callback<ResponseBody>
{
  public final ApiCallback callback;
  
  public PlainJsonHandler(ApiCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
  {
    try
    {
      if (response.isSuccessful())
      {
        ResponseBody responseBody = response.body();
        Object localObject1;
        if (responseBody != null)
        {
          String data = responseBody.string();
          if (data.length() > 0 && String.valueOf(data.charAt(0)).equalsIgnoreCase("["))
          {
            JSONArray array = new JSONArray(data);
            JSONObject object = new JSONObject();
            object.put("translations", array);
            callback.onSuccess(object);
            return;
          }
          localObject1 = new JSONObject(data);
        }
        else
        {
          localObject1 = "";
        }
        callback.onSuccess(localObject1);
      }
      else
      {
        // An error body that is not a JSON object throws JSONException here, so onError then gets
        // the exception instead of the server's JSON.
        String data = response.errorBody().string();
        JSONObject object = new JSONObject(data);
        callback.onError(object);
      }
    }
    catch (IOException|JSONException e)
    {
      e.printStackTrace();
      callback.onError(e);
    }
  }
  
  @Override
  public final void onFailure(Call<ResponseBody> call, Throwable t)
  {
    // Transport failures and cancelled calls arrive here instead of in onResponse.
    t.printStackTrace();
    callback.onError(t);
  }
}
