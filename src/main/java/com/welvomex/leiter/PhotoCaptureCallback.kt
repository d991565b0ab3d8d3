/*
 * Handles the outcome of a CameraX capture written to photoFile. On save, it decodes that file
 * into a Bitmap and hands it to onPhotoCaptured. On failure, it stores a message in error.
 */
package com.welvomex.leiter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import java.io.File

class PhotoCaptureCallback(
  private val photoFile: File,
  private val onPhotoCaptured: (Bitmap) -> Unit,
  private val error: MutableState<String?>,
) : ImageCapture.OnImageSavedCallback {
  override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
    val bitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
    // decodeFile returns null when the file cannot be decoded, so a German error message is set
    // instead.
    if (bitmap != null) {
      onPhotoCaptured(bitmap)
    } else {
      error.value = "Foto konnte nicht gelesen werden."
    }
  }

  override fun onError(exception: ImageCaptureException) {
    error.value = exception.message ?: "Foto konnte nicht aufgenommen werden."
  }
}
