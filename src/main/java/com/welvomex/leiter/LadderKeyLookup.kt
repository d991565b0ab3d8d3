/*
 * Maps a list position to the key the key function gives that ladder.
 */
package com.welvomex.leiter

class LadderKeyLookup(
  private val key: (LadderItem) -> Any,
  private val items: List<LadderItem>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
