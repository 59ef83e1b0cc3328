/*
 * Parses a Retrofit raw response into JSON for an ApiCallback, logging each parsed success body
 * through ViewHelper.logJson. It handles bodies and errors the same way BaseCallback does.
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

public final class JsonResponseHandler implements Callback<ResponseBody>
{
  public final ApiCallback callback;
  
  public JsonResponseHandler(ApiCallback callback)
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
        Object localObject;
        if (responseBody != null)
        {
          String data = responseBody.string();
          // A leading "[" marks a top-level array, which is wrapped as {"translations": [...]}, so
          // onSuccess gets a JSONObject on both parse paths. An empty body string fails the object
          // parse below and reaches onError.
          if (data.length() > 0 && String.valueOf(data.charAt(0)).equalsIgnoreCase("["))
          {
            JSONArray array = new JSONArray(data);
            JSONObject object = new JSONObject();
            object.put("translations", array);
            ViewHelper.logJson(object);
            callback.onSuccess(object);
            return;
          }
          JSONObject parsed = new JSONObject(data);
          ViewHelper.logJson(parsed);
          localObject = parsed;
        }
        else
        {
          // A null body still counts as success, so onSuccess can receive a String here rather
          // than JSON.
          localObject = "";
        }
        callback.onSuccess(localObject);
      }
      else
      {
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
    t.printStackTrace();
    callback.onError(t);
  }
}
