/*
 * Holds one traced outline: n segments, each with a tag and three points in c.
 */
package com.elvibex.potrace.objects

class Curve {
    companion object {
        var POTRACE_CURVETO = 1
        var POTRACE_CORNER = 2
    }

    var tag = IntArray(0)
    var c = emptyArray<Array<Dpoint>>()
    var n = 0
}
