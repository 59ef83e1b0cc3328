package com.ixravel.solosdk.api.models.objects

/** The loyalty points transaction of an order; the order screens hand it on without reading it. */
class LoyaltyPointsTransaction
