package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * @param colors has colors
 * @param type has type
 */
@Serializable
data class CellBg (

  val colors : List<Color?>? = null,
  val type   : String?        = null

)
