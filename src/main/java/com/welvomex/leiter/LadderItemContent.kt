/*
 * Draws the ladder at a given list index as a LadderCard, whose click passes that ladder's id to
 * onOpenLadder.
 */
package com.welvomex.leiter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LadderItemContent(
  private val items: List<LadderItem>,
  private val onOpenLadder: (String) -> Unit,
) {
  @Composable
  fun LazyItemScope.Content(index: Int) {
    val ladder = items[index]
    LadderCard(ladder = ladder, onClick = { onOpenLadder(ladder.id) })
  }
}
