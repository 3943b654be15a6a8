/*
 * Plain mutable holder for a curve's per-segment arrays, vertex points and counters, with no
 * behavior.
 */
package com.elvibex.potrace.objects

class Privcurve {
    var alpha = DoubleArray(0)
    var alpha0 = DoubleArray(0)
    var beta = DoubleArray(0)
    var c = emptyArray<Array<Dpoint>>()
    var vertex = emptyArray<Dpoint>()
    var alphacurve = 0
    var tag = IntArray(0)
    var n = 0
}
