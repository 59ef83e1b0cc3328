/*
 * Numbers the steps from 1, so the empty status's sequence 0 matches no entry.
 */
package com.ixravel.solosdk.api.models.objects

/**
 * The steps of an order, by the status sequence the backend sends. Sequences above FINISHED (such
 * as a cancelled order) are past the end of this flow.
 */
enum class OrderStatusType(val value: Int) {
    POSTED(1),
    IN_KITCHEN(2),
    DELIVERY_IN_PROGRESS(3),
    ARRIVED_AT_CUSTOMER(4),
    FINISHED(5),
}
