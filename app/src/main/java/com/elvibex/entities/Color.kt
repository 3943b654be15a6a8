package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * @param dark has dark
 * @param light has light
 */
@Serializable
data class Color (

  val dark  : String? = null,
  val light : String? = null

)
