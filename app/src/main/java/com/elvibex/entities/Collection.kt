package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * @param creator has creator
 * @param id has id
 * @param name has name
 * @param permalink has permalink
 */
@Serializable
data class Collection (

  val creator   : Creator? = null,
  val id        : String?  = null,
  val name      : String?  = null,
  val permalink : String?  = null

)
