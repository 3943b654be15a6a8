package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * @param value has value
 */
@Serializable
data class ColorModel (

  val value : ColorValue? = null

)
