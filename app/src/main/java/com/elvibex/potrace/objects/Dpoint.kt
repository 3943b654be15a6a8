package com.elvibex.potrace.objects

/** A point of a traced curve, in pixels of the traced bitmap. */
class Dpoint(var x: Double = 0.0, var y: Double = 0.0)
