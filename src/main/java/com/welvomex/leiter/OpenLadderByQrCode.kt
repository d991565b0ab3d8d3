/*
 * Fetches a ladder by QR token, then passes its id to onOpenLadder or writes the failure message,
 * or a fallback, to errorState.
 */
package com.welvomex.leiter

import androidx.compose.runtime.MutableState

internal suspend fun openLadderByQrCode(
    baseUrl: String,
    token: String,
    qrToken: String,
    onOpenLadder: (String) -> Unit,
    errorState: MutableState<String>
) {
    fetchLadderByQrToken(baseUrl, token, qrToken)
        .onSuccess { ladder -> onOpenLadder(ladder.id) }
        .onFailure { errorState.value = it.message ?: "QR-Code konnte nicht geladen werden." }
}
