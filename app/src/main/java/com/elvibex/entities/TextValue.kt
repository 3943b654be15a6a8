/*
 * Holds the decoded properties of one text layer. Fields with defaults may be missing from the
 * input, while every field without a default must be present for kotlinx.serialization decoding.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class TextValue(val stroke: Stroke? = null, val backgroundFill: BackgroundFill? = null, val font: ProjectFont? = null, val layerId: String, val frame: List<List<Double>>, val shadow: Shadow, val fill: FillContent, val type: String, val opacity: Float, val transform: Transform, val text: Text, val contentInset: List<Float>? = null, val blendMode: String? = null)
