/*
 * Maps a list position to the content type of the ladder at that index.
 */
package com.welvomex.leiter

class LadderContentTypeLookup(
  private val contentType: (LadderItem) -> Any?,
  private val items: List<LadderItem>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
