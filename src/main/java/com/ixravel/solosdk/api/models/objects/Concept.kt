/*
 * Holds one concept's settings (currency, ordering limits, VAT, contact links, payment and order
 * types, languages, opening hours) and fills them from JSON in two ways. Gson can map the fields
 * directly through their @SerializedName keys. parse instead reads an object whose "type" and "id"
 * sit at the top level and whose other values sit under "attributes". The init block runs whenever
 * the constructor runs and adjusts the constructor values, and parse then overwrites the same
 * instance and repeats part of that adjustment, because values assigned after construction never
 * pass through init again.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toDouble
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.createGson

data class Concept(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("key")
    var key: String = "",
    @SerializedName("created-at")
    var createdAt: String = "",
    @SerializedName("updated-at")
    var updatedAt: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("dialing-code")
    var dialingCode: String = "",
    @SerializedName("currency-code")
    var currencyCode: String = "",
    @SerializedName("currency-symbol")
    var currencySymbol: String = "",
    @SerializedName("currency-format")
    var currencyFormat: CurrencyFormat = CurrencyFormat.currencySymbolAmount,
    @SerializedName("logo-uri")
    var logo: String = "",
    @SerializedName("default-menu-id")
    var defaultMenuId: String = "",
    @SerializedName("default-delivery-charge")
    var deliveryCharge: Double = 0.00,
    @SerializedName("default-pos")
    var defaultPos: String = "",
    @SerializedName("default-promised-time-delta-delivery")
    var promisedTimeDeltaDelivery: Int = 0,
    @SerializedName("default-promised-time-delta-pickup")
    var promisedTimeDeltaPickup: Int = 0,
    @SerializedName("default-minimum-order-amount")
    var minimumOrderAmount: Double = 0.0,
    @SerializedName("default-timezone")
    var defaultTimezone: String = "",
    @SerializedName("default-schedule-delivery-time")
    var defaultScheduleDeliveryTime: Int = 0,
    @SerializedName("order-cancellation-time")
    var orderCancellationTime: Int = 0,
    @SerializedName("current-datetime")
    var currentTime: String = "",
    @SerializedName("minimum-order-amount-delivery")
    var deliveryMinimum: Double = 0.0,
    @SerializedName("minimum-order-amount-pickup")
    var pickUpMinimum: Double = 0.0,
    @SerializedName("minimum-order-amount-free-delivery")
    var minimumOrderAmountFreeDelivery: Double = 0.0,
    @SerializedName("special-delivery-price")
    var specialDeliveryPrice: Double = 0.0,
    @SerializedName("minimum-order-amount-for-special-delivery")
    var minimumOrderAmountForSpecialDelivery: Double = 0.0,
    @SerializedName("rounding-mode")
    var roundingMode: String = "",
    @SerializedName("decimal-places")
    var decimalPlaces: Int = 0,
    @SerializedName("vat-type")
    var vatType: String? = "",
    @SerializedName("vat-rate")
    var vatRate: Int = 0,
    @SerializedName("vat-number")
    var vatNumber: String = "",
    @SerializedName("vat-certificate-url")
    var vatCertificateUrl: String = "",
    @SerializedName("abandoned-cart-alert")
    var abandonedCartAlert: Int = 0,
    @SerializedName("cart-expiry-minutes")
    var cartExpiryMinutes: Int = 0,
    @SerializedName("call-center-number")
    var callCenterNumber: String = "",
    @SerializedName("whatsapp-number")
    var whatsappNumber: String = "",
    @SerializedName("feedback-email")
    var feedbackEmail: String = "",
    @SerializedName("facebook-link")
    var facebookLink: String = "",
    @SerializedName("twitter-link")
    var twitterLink: String = "",
    @SerializedName("instagram-link")
    var instagramLink: String = "",
    @SerializedName("youtube-link")
    var youtubeLink: String = "",
    @SerializedName("website-link")
    var websiteLink: String = "",
    @SerializedName("snapchat-link")
    var snapchatLink: String = "",
    @SerializedName("otp-length")
    var otpLength: Int = 0,
    @SerializedName("default-opening-hours")
    var _defaultOpeningHours: String? = "[]",
    var defaultOpeningHours: List<OpeningHours> = emptyList(),
    @SerializedName("supported-payment-types")
    var supportedPaymentTypes: Set<String> = mutableSetOf("cash"),
    @SerializedName("deliver-payment-types")
    var deliverPaymentTypes: MutableSet<String> = mutableSetOf<String>("cash"),
    @SerializedName("pickup-payment-types")
    var pickupPaymentTypes: MutableSet<String> = mutableSetOf<String>("cash"),
    @SerializedName("supported-order-types")
    var supportedOrderTypes: Set<String> = mutableSetOf("deliver"),
    @SerializedName("mobile-format")
    var mobileFormat: String = "",
    @SerializedName("can-purchase-coupons")
    var canPurchaseCoupons: Boolean = false,
    @SerializedName("can-redeem-coupons")
    var canRedeemCoupons: Boolean = false,
    @SerializedName("primary-language")
    var primaryLanguage: String = "",
    @SerializedName("secondary-language")
    var secondaryLanguage: String? = "",
    @SerializedName("languages")
    var languages: Set<String> = emptySet(),
    @SerializedName("kudu-promotion-settings-enabled")
    var kuduPromotionSettingsEnabled: Boolean = false,
    @SerializedName("allow-advance-order")
    var allowAdvanceOrder: Boolean = false,
    @SerializedName("max-days-allowed-in-advance-order")
    var maxDaysAllowedInAdvanceOrder: Int = 0,
    @SerializedName("maximum-order-amount-cash")
    var maximumOrderAmountCash: Double = 0.0,
    @SerializedName("tax-id")
    var taxId: String = "",
    @SerializedName("is-cart-notes-enabled")
    var isCartNotesEnabled: Boolean = false,
    @SerializedName("is-cart-items-notes-enabled")
    var isCartItemsNotesEnabled:Boolean = false,
    @SerializedName("login-option")
    var loginOption: LoginOption = LoginOption.MOBILE_NUMBER,
    @SerializedName("social-login-option")
    var socialLoginOption: String = "",
    @SerializedName("remove-branding")
    var removeBranding: Boolean = false,
    @SerializedName("custom-field-map")
    var customFieldMap: CustomFieldMap = CustomFieldMap(),
    @SerializedName("app-brand-logo")
    var appBrandLogo: String = "",
    @SerializedName("feedback-redirect-url")
    var feedbackRedirectUrl: String = "",
    @SerializedName("prompt-rating-seconds")
    var promptRatingSeconds: Int = 0,
    @SerializedName("order-cancellation-max-status")
    var orderCancellationMaxStatus: Int = 0,
    @SerializedName("is-notification-center-enabled")
    var isNotificationCenterEnabled: Boolean = false,
    @SerializedName("allowed-countries")
    var allowedCountries: ArrayList<AllowedCountries> = arrayListOf()

) {
    // Sees only the values passed to the constructor; anything assigned to the properties later
    // skips these checks.
    init {
        // An empty set falls back to "cash", so each payment-type set is non-empty right after
        // this step.
        if (supportedPaymentTypes.isEmpty()) {
            supportedPaymentTypes =  mutableSetOf("cash")
        }
        if (deliverPaymentTypes.isEmpty()) {
            deliverPaymentTypes =  mutableSetOf("cash")
        }
        if (pickupPaymentTypes.isEmpty()) {
            pickupPaymentTypes =  mutableSetOf("cash")
        }
        // Order types fall back to "deliver", not "cash".
        if (supportedOrderTypes.isEmpty()) {
            supportedOrderTypes =  mutableSetOf("deliver")
        }


        // These three flags are overwritten from customFieldMap, so any values passed for them to
        // the constructor are replaced; with the default CustomFieldMap() they take that map's own
        // defaults.
        canPurchaseCoupons = customFieldMap.canPurchaseCoupons
        canRedeemCoupons = customFieldMap.canRedeemCoupons
        kuduPromotionSettingsEnabled = customFieldMap.kuduPromotionSettingsEnabled

        // Decodes the raw opening-hours text into the list; with the default "[]" the result is an
        // empty list.
        try {
            // The anonymous TypeToken subclass keeps the generic List<OpeningHours> type at
            // runtime, so Gson builds OpeningHours elements rather than generic maps.
            val listType =  object : TypeToken<List<OpeningHours?>?>() {}.type
            defaultOpeningHours =
                Gson().fromJson<Any>(_defaultOpeningHours, listType) as List<OpeningHours>
        } catch (e: JSONException) {
            // On this exception the assignment never happens, and defaultOpeningHours keeps the
            // value passed to the constructor.
            e.printStackTrace()
        }

        // apple-pay is stripped after the fallbacks, so a delivery or pickup set that held only
        // "apple-pay" ends up empty. supportedPaymentTypes is typed as a read-only Set and is left
        // as it is. remove changes the set instance that was passed in.
        deliverPaymentTypes.remove("apple-pay")
        pickupPaymentTypes.remove("apple-pay")

    }
    // Fills this instance in place and returns it, so calls chain as Concept().parse(json). A null
    // json leaves every field unchanged, and a missing "attributes" object leaves all but type and
    // id unchanged. A malformed "default-opening-hours" value makes the JSONArray constructor
    // throw JSONException, which is not caught here and reaches the caller.
    @Throws(JSONException::class)
    fun parse(json: JSONObject?): Concept {
        if (json != null) {
            // Only type and id are read from the top level; every other key comes from attributes.
            type = json.toString("type")
            id = json.toString("id")
            // optJSONObject returns null when the key is absent or is not an object, which skips
            // the whole attribute block.
            val attr = json.optJSONObject("attributes")
            if (attr != null) {
                key = attr.toString("key")
                createdAt = attr.toString("created-at")
                updatedAt = attr.toString("updated-at")
                label = attr.toString("label")
                country = attr.toString("country")
                dialingCode = attr.toString("dialing-code")
                currencyCode = attr.toString("currency-code")
                currencySymbol = attr.toString("currency-symbol")
                currencyFormat = CurrencyFormat.get(attr.toString("currency-format"))
                logo = attr.toString("logo-uri")
                defaultMenuId = attr.toString("default-menu-id")
                deliveryCharge = attr.toDouble("default-delivery-charge")
                defaultPos = attr.toString("default-pos")
                promisedTimeDeltaDelivery = attr.toInt("default-promised-time-delta-delivery")
                promisedTimeDeltaPickup = attr.toInt("default-promised-time-delta-pickup")
                minimumOrderAmount = attr.toDouble("default-minimum-order-amount")
                defaultTimezone = attr.toString("default-timezone")
                defaultScheduleDeliveryTime = attr.toInt("default-schedule-delivery-time")
                orderCancellationTime = attr.toInt("order-cancellation-time")
                currentTime = attr.toString("current-datetime")
                deliveryMinimum = attr.toDouble("minimum-order-amount-delivery")
                pickUpMinimum = attr.toDouble("minimum-order-amount-pickup")
                minimumOrderAmountFreeDelivery =
                    attr.toDouble("minimum-order-amount-free-delivery")
                specialDeliveryPrice =
                    attr.toDouble("special-delivery-price")
                minimumOrderAmountForSpecialDelivery =
                    attr.toDouble("minimum-order-amount-for-special-delivery")
                roundingMode = attr.toString("rounding-mode")
                decimalPlaces = attr.toInt("decimal-places")
                vatType = attr.toString("vat-type")
                vatRate = attr.toInt("vat-rate")
                vatNumber = attr.toString("vat-number")
                vatCertificateUrl = attr.toString("vat-certificate-url")
                abandonedCartAlert = attr.toInt("abandoned-cart-alert")
                cartExpiryMinutes = attr.toInt("cart-expiry-minutes")
                callCenterNumber = attr.toString("call-center-number")
                whatsappNumber = attr.toString("whatsapp-number")
                feedbackEmail = attr.toString("feedback-email")
                facebookLink = attr.toString("facebook-link")
                twitterLink = attr.toString("twitter-link")
                instagramLink = attr.toString("instagram-link")
                youtubeLink = attr.toString("youtube-link")
                websiteLink = attr.toString("website-link")
                snapchatLink = attr.toString("snapchat-link")
                otpLength = attr.toInt("otp-length")
                promptRatingSeconds = attr.toInt("prompt-rating-seconds")
                orderCancellationMaxStatus = attr.toInt("order-cancellation-max-status")
                isNotificationCenterEnabled = attr.toBoolean("is-notification-center-enabled")
                try {
                    // optJSONArray gives null when the key is missing or not an array;
                    // allowedCountries then keeps its previous value instead of being cleared.
                    val allowedCountriesStr =  attr.optJSONArray("allowed-countries")
                    if(allowedCountriesStr != null) {
                        val listType =  object : TypeToken<ArrayList<AllowedCountries>>() {}.type
                        // The array is turned back into text and decoded with createGson() into
                        // AllowedCountries objects, using the TypeToken to keep the element type.
                        allowedCountries = createGson().fromJson<Any>(allowedCountriesStr.toString(), listType) as ArrayList<AllowedCountries>
                    }
                }catch (e:JSONException) {
                    e.printStackTrace()
                }

                // The raw text is stored in _defaultOpeningHours as well as decoded below, so the
                // string and the list describe the same hours after parse.
                _defaultOpeningHours = attr.toString("default-opening-hours")
                // An absent or empty value becomes "[]", which yields an empty list; JSONArray
                // would throw on an empty string.
                if(_defaultOpeningHours.isNullOrEmpty()) {
                    _defaultOpeningHours = "[]"
                }

                val openingHoursList = mutableListOf<OpeningHours>()
                // Here the list is built element by element with org.json and
                // OpeningHours().parse, not with Gson as in init. getJSONObject throws
                // JSONException if an element is not an object.
                val openingHoursStr = JSONArray(_defaultOpeningHours)
                val totalSize = openingHoursStr.length()
                for (i in 0 until totalSize) {
                    val oph = OpeningHours().parse(openingHoursStr.getJSONObject(i))
                    openingHoursList.add(oph)
                }
                // The new list replaces the old one completely; input "[]" leaves it empty.
                defaultOpeningHours = openingHoursList

                try {
                    // Each type list is read as JSON text and decoded to a String array. Spreading
                    // that array into mutableSetOf drops duplicates, so ["cash","card","cash"]
                    // becomes {cash, card}.
                    val type =  object : TypeToken<Array<String?>?>() {}.type
                    // Gson gives null for an absent attribute (empty input): an empty set, which
                    // the fallbacks below fill.
                    supportedPaymentTypes =  mutableSetOf(*(Gson().fromJson<Any>(
                        attr.toString("supported-payment-types"),
                        type
                    ) as Array<String>? ?: emptyArray()))
                }catch (e:JSONException) {
                    e.printStackTrace()
                }

                try {
                    val type =  object : TypeToken<Array<String?>?>() {}.type
                    deliverPaymentTypes =  mutableSetOf(*(Gson().fromJson<Any>(
                        attr.toString("deliver-payment-types"),
                        type
                    ) as Array<String>? ?: emptyArray()))
                }catch (e:JSONException) {
                    e.printStackTrace()
                }

                try {
                    val type =  object : TypeToken<Array<String?>?>() {}.type
                    pickupPaymentTypes =  mutableSetOf(*(Gson().fromJson<Any>(
                        attr.toString("pickup-payment-types"),
                        type
                    ) as Array<String>? ?: emptyArray()))
                }catch (e:JSONException) {
                    e.printStackTrace()
                }

                try {
                    val type =  object : TypeToken<Array<String?>?>() {}.type
                    // Same decoding for order types; an empty array ends up as {deliver} through
                    // the fallback below.
                    supportedOrderTypes =  mutableSetOf(*(Gson().fromJson<Any>(
                        attr.toString("supported-order-types"),
                        type
                    ) as Array<String>? ?: emptyArray()))
                }catch (e:JSONException) {
                    e.printStackTrace()
                }


                // These fallbacks match those in init, which does not run again after parse
                // assigns the sets. Unlike init, parse does not strip "apple-pay", so a set parsed
                // here can contain it.
                if(supportedPaymentTypes.isEmpty()) {
                    supportedPaymentTypes =  mutableSetOf("cash")
                }

                if(deliverPaymentTypes.isEmpty()) {
                    deliverPaymentTypes =  mutableSetOf("cash")
                }

                if(pickupPaymentTypes.isEmpty()) {
                    pickupPaymentTypes =  mutableSetOf("cash")
                }

                if(supportedOrderTypes.isEmpty()) {
                    supportedOrderTypes =  mutableSetOf("deliver")
                }

                mobileFormat = attr.toString("mobile-format")
                // parse reads the coupon flags straight from attributes, while init copied them
                // from customFieldMap. customFieldMap is parsed further down but does not
                // overwrite these values.
                canPurchaseCoupons = attr.toBoolean("can-purchase-coupons")

                canRedeemCoupons = attr.toBoolean("can-redeem-coupons")
                primaryLanguage = attr.toString("primary-language")
                secondaryLanguage = attr.toString("secondary-language")

                try {
                    val type =  object : TypeToken<Array<String?>?>() {}.type
                    // languages has no fallback: an absent or empty value leaves an empty set.
                    // setOf also returns a read-only set, unlike the mutable sets above.
                    languages =  setOf(*(Gson().fromJson<Any>(
                        attr.toString("languages"),
                        type
                    ) as Array<String>? ?: emptyArray()))

                }catch (e:JSONException) {
                    e.printStackTrace()
                }

                // Like the coupon flags, this comes from attributes and not from customFieldMap.
                kuduPromotionSettingsEnabled = attr.toBoolean("kudu-promotion-settings-enabled")
                allowAdvanceOrder = attr.toBoolean("allow-advance-order")
                maxDaysAllowedInAdvanceOrder = attr.toInt("max-days-allowed-in-advance-order")
                maximumOrderAmountCash = attr.toDouble("maximum-order-amount-cash")
                taxId = attr.toString("tax-id")
                isCartNotesEnabled = attr.toBoolean("is-cart-notes-enabled")
                isCartItemsNotesEnabled = attr.toBoolean("is-cart-items-notes-enabled")
                loginOption = LoginOption.get(attr.toString("login-option"))
                socialLoginOption = attr.toString("social-login-option")
                removeBranding = attr.toBoolean("remove-branding")
                // optJSONObject passes null to CustomFieldMap().parse when the key is absent or is
                // not an object, and a fresh map replaces the current one either way.
                customFieldMap =
                    CustomFieldMap().parse(attr.optJSONObject("custom-field-map"))
                appBrandLogo = attr.toString("app-brand-logo")
                feedbackRedirectUrl = attr.toString("feedback-redirect-url")
            }
        }
        // Returning this lets the call chain onto construction, the same pattern used above with
        // OpeningHours().parse and CustomFieldMap().parse.
        return this
    }
}
