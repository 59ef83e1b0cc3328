package com.ixravel.chat.models

import com.google.gson.annotations.SerializedName

/** One chat message of an order: who sent it ("customer" or "driver"), its title, text and time. */
data class Message(
    @SerializedName("id") var id: String = "",
    @SerializedName("sender") var sender: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("created-at") var createdAt: String = "",
)
