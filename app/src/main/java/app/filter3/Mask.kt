/*
 * Value record for one mask: group, ids, optional url, extension, premium flag, aspect.
 */
package app.filter3

data class Mask(
  val groupName: String,
  val id: String,
  val categoryId: String,
  val url: String?,
  val extension: String,
  val premium: Boolean,
  val aspect: Float,
)
