/*
 * Downloads and installs an app update while updateBusy is true, and stores any exception's
 * message (or a German fallback) in errorState. The finally block clears updateBusy on success and
 * failure alike.
 */
package com.welvomex.leiter

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun installAppUpdate(
    context: Context,
    availableUpdate: AppUpdateInfo,
    updateBusy: MutableState<Boolean>,
    errorState: MutableState<String>
) {
    try {
        updateBusy.value = true
        downloadAndInstallUpdate(context, availableUpdate.apkUrl)
    } catch (e: Exception) {
        errorState.value = e.message ?: "Update konnte nicht installiert werden."
    } finally {
        updateBusy.value = false
    }
}
