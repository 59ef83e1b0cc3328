package cache

import app.cache.PriceFormatter2

/** A typed phone number as it is kept: 0-9 digits (and a leading +). */
fun String.formatPhoneNumber(): String = PriceFormatter2.formatPhoneNumber(this)
