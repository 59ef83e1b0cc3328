package com.ixravel.solosdk.api.models.objects

/** A prayer break during which the store takes no orders; the checkout screens read nothing from it. */
class PrayerTime
