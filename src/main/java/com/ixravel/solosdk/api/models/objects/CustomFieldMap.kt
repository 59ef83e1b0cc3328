/*
 * Reads the concept's coupon and promotion switches, either by Gson through the annotated names or
 * by parse through JSONObjectExt's toBoolean.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import org.json.JSONObject

/** The concept's custom feature switches. */
data class CustomFieldMap(
    @SerializedName("can-purchase-coupons") var canPurchaseCoupons: Boolean = false,
    @SerializedName("can-redeem-coupons") var canRedeemCoupons: Boolean = false,
    @SerializedName("kudu-promotion-settings-enabled") var kuduPromotionSettingsEnabled: Boolean = false,
) {
    /** Fills this instance from obj and returns it; a null obj changes nothing. */
    fun parse(obj: JSONObject?): CustomFieldMap {
        if (obj != null) {
            // Every switch is read again, so a key missing from obj resets that switch to false;
            // "true", "1" and 1 turn it on.
            canPurchaseCoupons = obj.toBoolean("can-purchase-coupons")
            canRedeemCoupons = obj.toBoolean("can-redeem-coupons")
            kuduPromotionSettingsEnabled = obj.toBoolean("kudu-promotion-settings-enabled")
        }
        return this
    }
}
