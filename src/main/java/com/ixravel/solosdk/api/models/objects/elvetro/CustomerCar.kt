package com.ixravel.solosdk.api.models.objects.elvetro

import com.google.gson.annotations.SerializedName

/** A car the customer registered for curbside (elvetro) pickup. */
data class CustomerCar(
    @JvmField @SerializedName("id") var id: String = "",
    @JvmField @SerializedName("attributes") var attributes: CustomerCarAttributes = CustomerCarAttributes(),
)
