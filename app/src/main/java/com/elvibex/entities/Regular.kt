package com.elvibex.entities

/**
 * The grid layout of a preset for regular (wide) screens: the same fields as Compact's.
 */
typealias Regular = Compact
