package com.peldalio.shared.datasource.network.model.paymentinfo

import cn.SerialName
import cn.Serializable

/**
 * A missing active_transaction key decodes to null through the default.
 */
@Serializable
data class ActionData(
    @SerialName("active_transaction")
    val activeTransaction: ActiveTransaction? = null
)
