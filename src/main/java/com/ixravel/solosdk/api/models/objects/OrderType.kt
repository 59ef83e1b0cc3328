/*
 * Values run from 0 to 4, with NONE as 0.
 */
package com.ixravel.solosdk.api.models.objects

/** How an order reaches the customer; value is the number AppCache stores for it. */
enum class OrderType(val value: Int) {
    NONE(0),
    PICKUP(1),
    DINE_IN(2),
    DELIVERY(3),
    ELVETRO(4),
}
