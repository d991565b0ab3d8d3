/*
 * Starts a viewer for uri as a PDF and grants the receiving app read permission on that uri.
 */
package com.welvomex.leiter

import android.content.Context
import android.content.Intent
import android.net.Uri

class ReportPdfLauncher(
  private val context: Context,
  private val uri: Uri,
) {
  fun execute() {
    context.startActivity(
      Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Allows the activity to be started from a context that is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      },
    )
  }
}
