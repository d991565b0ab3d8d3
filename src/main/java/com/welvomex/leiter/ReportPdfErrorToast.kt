/*
 * Shows the exception's message, or a German fallback when it has none, in a long toast.
 */
package com.welvomex.leiter

import android.content.Context
import android.widget.Toast

class ReportPdfErrorToast(
  private val context: Context,
  private val error: Exception,
) {
  fun execute() {
    Toast.makeText(
      context,
      error.message ?: "PDF konnte nicht geöffnet werden.",
      Toast.LENGTH_LONG,
    ).show()
  }
}
