/*
 * A singly linked list of traced paths; a null next ends it.
 */
package com.elvibex.potrace.objects

/**
 * One traced path as the native tracer fills it: its [curve], potrace's [sign] ('+' outline, '-'
 * hole) and the [next] path of the list.
 */
class PotracePath {
    var curve: Curve? = null
    var next: PotracePath? = null
    var sign = 0
}
