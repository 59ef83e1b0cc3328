/*
 * Loads the concept list from a JSON response, draws each concept row, and switches the app to a
 * chosen concept. loadConcepts fills the shared concepts list, which getConceptCount and
 * bindConcept then read for the adapter. selectConcept fetches the full concept by key; on success
 * it rewrites the cached concept state in AppCache, registers the device and sends the view home.
 * selectConcept reports failures to the user through showError.
 */
package concepts;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixravel.concepts.views.ConceptViewHolder;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.ixravel.solosdk.api.models.kotlin.SoloResponseData;
import com.ixravel.solosdk.api.models.objects.Concept;

import java.util.ArrayList;
import java.util.UUID;

import api.ApiClient;
import app.api.StoreLocationApi;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.MapMarkers;

import concept.ConceptClickListener;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.json.BooleanOrIntDeserializer;

/**
 * ConceptPresenterImpl is responsible for any interactions with the views
 */
public final class ConceptPresenterImpl implements ConceptPresenter {

    public final ConceptView view;
    /**
     * Shared by every method: loadConcepts rebuilds it, and the count, bind, select and update
     * methods index into it, so positions are valid only against the latest load.
     */
    public ArrayList<Concept> concepts = new ArrayList<>();

    /**
     * Registers itself with the view at construction, so the view holds its presenter from then
     * on.
     */
    public ConceptPresenterImpl(ConceptView view) {
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void loadConcepts(JSONObject response) {
        // Cleared first, so a reload replaces the list rather than appending to it. If parsing
        // throws part way, the concepts already added stay and the rest are dropped.
        concepts.clear();
        try {
            JSONArray conceptsJSON = response.getJSONArray("data");
            // Primitive boolean fields (Boolean.TYPE, not boxed Boolean) are decoded through
            // BooleanOrIntDeserializer.
            Gson gson =
                    new GsonBuilder().setPrettyPrinting().registerTypeAdapter(Boolean.TYPE, new BooleanOrIntDeserializer(0)).create();
            for (int i = 0; i < conceptsJSON.length(); i++) {
                Concept concept = gson.fromJson(
                        conceptsJSON.getJSONObject(i).getJSONObject("attributes").toString(),
                        Concept.class
                );
                // Each data element keeps its id beside "attributes", e.g.
                // {"id":"7","attributes":{...}}, so the id is set on the parsed Concept
                // separately.
                concept.setId(conceptsJSON.getJSONObject(i).getString("id"));
                concepts.add(concept);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Looks for the first concept whose key equals the cached concept key. With no match the
        // index stays -1; either way it is passed with notify false.
        int selectedIndex = -1;
        for (Concept concept : concepts) {
            if (concept.getKey().equals(AppCache.getInstance().getConceptKey())) {
                selectedIndex = concepts.indexOf(concept);
                break;
            }
        }
        view.setItemSelected(selectedIndex, false);
    }

    @Override
    public void selectConcept(final int position) {
        int selectedPosition = position;
        if (position >= concepts.size()) {
            for (Concept concept : concepts) {
                if (concept.getKey().equals(AppCache.getInstance().getConceptKey())) {
                    selectedPosition = concepts.indexOf(concept);
                    break;
                }
            }

            view.setItemSelected(position, position == selectedPosition);
            view.showError(AppCache.getInstance().translate("an_error_occurred"));
            return;
        }

        // Fetches the full concept by the key of the list entry at position. The request runs
        // asynchronously, and both outcomes come back through this callback.
        StoreLocationApi.service.getConcept(concepts.get(position).getKey()).enqueue(new Callback<SoloResponse<SoloResponseData<Concept>>>() {
            @Override
            public void onResponse(Call<SoloResponse<SoloResponseData<Concept>>> call, Response<SoloResponse<SoloResponseData<Concept>>> response) {
                if (response.isSuccessful()) {
                    // The response carries the id apart from the attributes, so the id is copied
                    // onto the attributes object before it is cached.
                    Concept c = response.body().getData().getAttributes();
                    c.setId(response.body().getData().getId());

                    // save concept key
                    AppCache.getInstance().setConceptKey(concepts.get(position).getKey());

                    // clear cart
                    AppCache.getInstance().clearCart();
                    // save concept
                    AppCache.getInstance().setConcept(c);

                    // set menu id
                    AppCache.getInstance().setMenuId(c.getDefaultMenuId());

                    // Runs after the key, concept and menu id are all cached, so the view sees the
                    // new concept's state. The cart is emptied before the new concept is stored,
                    // so no items carry over across a switch.
                    view.onConceptChanged();

                    // register device
                    registerDevice();

                    // navigate home
                    view.navigateHome();
                } else {
                    // Starts as the translated generic message. It is replaced by the server's
                    // "detail" text when the error body is a JSON object with detail, or an array
                    // whose first element has one. Any parse failure, missing field or empty array
                    // keeps the generic message.
                    String e = AppCache.getInstance().translate("an_error_occurred");
                    try {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            JsonElement json = JsonParser.parseString(errorBody.string());
                            if (json.isJsonObject()) {
                                String detail = json.getAsJsonObject().get("detail").getAsString();
                                e = detail;
                            } else if (json.isJsonArray()) {
                                json = json.getAsJsonArray().get(0);
                                String detail = json.getAsJsonObject().get("detail").getAsString();
                                e = detail;
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    view.showError(e);
                }
            }

            @Override
            public void onFailure(Call<SoloResponse<SoloResponseData<Concept>>> call, Throwable throwable) {
                // Network or conversion failures are logged, then shown with the generic
                // translated message.
                AppHelper.logObject(throwable);

                view.showError(AppCache.getInstance().translate("an_error_occurred"));
            }
        });
    }

    /**
     * Registers the device for the current session
     */
    private void registerDevice() {
        AuthState authState = AuthState.INSTANCE;
        String token = authState.getAccessToken();
        // Registration is skipped when the access token is null, empty, or the text "null" in any
        // case, e.g. "NULL".
        if (token == null || token.isEmpty() || token.equalsIgnoreCase("null")) return;
        String sessionId = authState.getSessionId();
        // A missing session id is generated once as a random UUID and saved, so later calls reuse
        // it.
        if (sessionId.isEmpty()) {
            sessionId = UUID.randomUUID().toString();
            authState.setSessionId(sessionId);
        }

        // for this concept the mobile number is sent prefixed with the dialing code
        String mobile = null;
        String userId = null;
        // With no user logged in, mobile and userId both stay null and are sent that way.
        if (AuthState.INSTANCE.isLoggedIn()) {
            userId = authState.getUser().getId();
            if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0") && !authState.getUser().getAttributes().getMobile().isEmpty()) {
                // The stored number loses its first character and gains the concept's dialing
                // code: dialing code "+12" and mobile "0345" give "+12345".
                mobile = AppCache.getInstance().getConcept().getDialingCode() + authState.getUser().getAttributes().getMobile().substring(1);
            } else {
                mobile = authState.getUser().getAttributes().getMobile();
            }
        }

        // The update result goes to ConceptSetupCallback, which goes on to register the device id.
        ApiClient.getService().updateUser(
                token,
                sessionId,
                mobile,
                userId,
                new ConceptSetupCallback()
        );
    }

    @Override
    public void bindConcept(final ConceptViewHolder holder, final int position, boolean selected) {
        Concept concept = concepts.get(position);

        // Both branches set stroke colour, stroke width and icon visibility, so a recycled holder
        // never keeps the look of the row it showed before.
        if (selected) {
            holder.card.setStrokeColor(MapMarkers.getPrimaryColor(holder.context));
            holder.card.setStrokeWidth(MapMarkers.dpToPx(holder.context, 2));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.card.setStrokeColor(Color.parseColor("#BEBEBE"));
            holder.card.setStrokeWidth(MapMarkers.dpToPx(holder.context, 1));
            holder.icon.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new ConceptClickListener(holder));

        // set resource image
        Resources resources = holder.context.getResources();
        // The logo is a drawable resource name looked up in the app's package. A name with no
        // match gives id 0, which getDrawable rejects with Resources.NotFoundException.
        holder.image.setImageDrawable(resources.getDrawable(resources.getIdentifier(concept.getLogo(), "drawable", holder.context.getPackageName())));

        // set name
        holder.name.setText(concept.getLabel());
    }

    @Override
    public int getConceptCount() {
        // Backs the adapter's item count, so the list shows no rows until loadConcepts has run.
        return concepts.size();
    }

    @Override
    public void updateSelection(int selectedConcept) {
        // Throws IndexOutOfBoundsException for a position outside the loaded list.
        String key = concepts.get(selectedConcept).getKey();
        boolean isSelected = !key.equals(AppCache.getInstance().getConceptKey());
        view.setItemSelected(selectedConcept, isSelected);
    }
}
