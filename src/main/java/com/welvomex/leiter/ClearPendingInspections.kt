package com.welvomex.leiter

import android.content.Context
import androidx.compose.runtime.MutableState

class ClearPendingInspections(
  private val context: Context,
  private val pendingCount: MutableState<Int>,
  private val error: MutableState<String?>,
) {
  suspend fun execute() {
    // Remove every queued inspection one by one, then refresh the counter.
    for ((id, _) in loadPendingInspections(context)) {
      clearPendingInspection(context, id)
    }
    // Reloads the count instead of setting it to zero, so it shows whatever is still stored.
    pendingCount.value = loadPendingInspections(context).size
    error.value = "Offline-Warteschlange geleert."
  }
}
