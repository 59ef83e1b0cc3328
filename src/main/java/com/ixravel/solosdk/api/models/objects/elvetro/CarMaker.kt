package com.ixravel.solosdk.api.models.objects.elvetro

/** A car maker from the curbside (elvetro) makers list; no first-commit code reads its fields. */
class CarMaker
