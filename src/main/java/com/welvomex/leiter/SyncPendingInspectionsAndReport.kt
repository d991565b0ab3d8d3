/*
 * Syncs pending inspections on the IO dispatcher, then reloads the pending list to update
 * pendingCount. errorState carries both the success summary (synced count) and any failure
 * message.
 */
package com.welvomex.leiter

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun syncPendingInspectionsAndReport(
    context: Context,
    baseUrl: String,
    token: String,
    pendingCount: MutableState<Int>,
    errorState: MutableState<String>
) {
    try {
        val synced = withContext(Dispatchers.IO) { syncPendingInspections(context, baseUrl, token) }
        pendingCount.value = withContext(Dispatchers.IO) { loadPendingInspections(context).size }
        errorState.value = if (synced > 0) "$synced Prüfung(en) synchronisiert." else "Keine Prüfung synchronisiert."
    } catch (e: Exception) {
        // Recounts even after a failure so pendingCount matches whatever loadPendingInspections
        // now returns. An exception thrown here escapes the catch.
        pendingCount.value = withContext(Dispatchers.IO) { loadPendingInspections(context).size }
        errorState.value = e.message ?: "Synchronisierung fehlgeschlagen."
    }
}
