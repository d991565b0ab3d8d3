// Stand-in for CameraX (not served by the registry): only the members the app calls. The camera device is a
// stand-in too: a bound ImageCapture writes a plain solid-colour JPEG into the file it is given.
package androidx.camera.core

import android.graphics.Bitmap
import java.io.File
import java.util.concurrent.Executor

class ImageCaptureException(message: String) : Exception(message)

class CameraSelector {
  companion object {
    val DEFAULT_BACK_CAMERA = CameraSelector()
  }
}

class ImageCapture {
  internal var bound = false

  class Builder {
    fun build() = ImageCapture()
  }

  class OutputFileOptions(internal val file: File) {
    class Builder(private val file: File) {
      fun build() = OutputFileOptions(file)
    }
  }

  class OutputFileResults

  interface OnImageSavedCallback {
    fun onImageSaved(outputFileResults: OutputFileResults)
    fun onError(exception: ImageCaptureException)
  }

  fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) = executor.execute {
    if (!bound) return@execute callback.onError(ImageCaptureException("Not bound to a valid Camera"))
    val photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF4682B4.toInt()) }
    options.file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    callback.onImageSaved(OutputFileResults())
  }
}
