/*
 * Sends one finished inspection for a ladder to the server. It reads the current form-state values
 * and passes them, with a plain list copy of the photos, to submitInspection. On success it
 * deletes the stored draft for that ladder and calls onSaved. On failure it puts the exception
 * message, or a German fallback, into error.
 */
package com.welvomex.leiter

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

class InspectionSubmitter(
  private val baseUrl: String,
  private val token: String?,
  private val ladder: LadderDetail,
  private val items: List<InspectionSubmitItem>,
  private val photos: SnapshotStateList<InspectionPhotoDraft>,
  private val signatureBase64: String?,
  private val context: Context,
  private val resultState: MutableState<String>,
  private val nextInspectionDate: MutableState<String>,
  private val notes: MutableState<String>,
  private val signerName: MutableState<String>,
  private val busy: MutableState<Boolean>,
  private val onSaved: () -> Unit,
  private val error: MutableState<String?>,
) {
  suspend fun execute() {
    val result = submitInspection(
      baseUrl = baseUrl,
      token = token,
      ladderId = ladder.id,
      result = resultState.value,
      nextInspectionDate = nextInspectionDate.value,
      notes = notes.value,
      items = items,
      photos = photos.toList(),
      signatureBase64 = signatureBase64,
      inspectorName = signerName.value,
      context = context,
    )
    // The busy flag is reset before branching, so it ends for both success and failure.
    busy.value = false
    result.onSuccess {
      clearInspectionDraft(context, ladder.id)
      onSaved()
    }.onFailure {
      error.value = it.message ?: "Prüfung konnte nicht gespeichert werden."
    }
  }
}
