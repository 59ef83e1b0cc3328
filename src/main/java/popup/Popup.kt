package popup

import com.google.gson.annotations.SerializedName

/** The popup an application announces at start, stored until the customer has seen it. */
data class Popup(
    @SerializedName("action-type") var actionType: String = "",
    @SerializedName("action-value") var actionValue: String = "",
)
