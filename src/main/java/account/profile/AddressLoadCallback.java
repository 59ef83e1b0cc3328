/*
 * Turns the address-list API response into the four address lists on the presenter it was built
 * with, then hands the full list to that presenter's view. Each parsed address goes into the full
 * list and into exactly one of home, work or other, chosen by its label. Errors from the request
 * are only logged, and the view is not told about them.
 */
package account.profile;

import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

import api.ApiCallback;
import app.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AddressLoadCallback implements ApiCallback {
    public final AccountPresenterImpl view;

    @Override
    public final void onError(Object obj) {
        AppHelper.logObject(obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            // The response must be a JSONObject with a "data" array. A wrong type or a missing key
            // throws, and that exception is caught below.
            JSONArray jSONArray = ((JSONObject) obj).getJSONArray("data");
            AccountPresenterImpl accountPresenterImpl = this.view;
            // The lists are replaced rather than cleared, so each successful load starts empty. If
            // parsing fails partway, the presenter keeps the new, partly filled lists and
            // setAddresses is never called.
            accountPresenterImpl.addresses = new ArrayList<>();
            accountPresenterImpl = this.view;
            accountPresenterImpl.homeAddresses = new ArrayList<>();
            accountPresenterImpl = this.view;
            accountPresenterImpl.workAddresses = new ArrayList<>();
            accountPresenterImpl = this.view;
            accountPresenterImpl.otherAddresses = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                Address parseAddress = Address.parseAddress(jSONArray.getJSONObject(i));
                String label = parseAddress.getAttributes().getLabel();
                // An address without a label is grouped with the other addresses.
                if (label == null) {
                    label = "";
                }
                this.view.addresses.add(parseAddress);
                // Group by label, matching both the English and the Arabic label
                if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية")) {
                    this.view.homeAddresses.add(parseAddress);
                } else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل")) {
                    this.view.workAddresses.add(parseAddress);
                } else {
                    this.view.otherAddresses.add(parseAddress);
                }
            }
            // Only the full list reaches the view. The grouped lists stay on the presenter.
            this.view.view.setAddresses(this.view.addresses);
        } catch (Exception e) {
            // A parse failure is printed and nothing more, so the view keeps showing whatever it
            // had before.
            e.printStackTrace();
        }
    }

    public AddressLoadCallback(AccountPresenterImpl accountPresenterImpl) {
        this.view = accountPresenterImpl;
    }
}
