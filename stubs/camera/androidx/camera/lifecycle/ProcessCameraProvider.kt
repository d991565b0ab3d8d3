// Stand-in for CameraX's ProcessCameraProvider (see androidx/camera/core/ImageCapture.kt).
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.*
import androidx.lifecycle.LifecycleOwner

object ProcessCameraProvider {
  private val bound = mutableListOf<ImageCapture>()

  suspend fun awaitInstance(context: Context) = this

  fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: ImageCapture) =
    useCases.forEach { it.bound = true; bound += it }

  fun unbindAll() = bound.onEach { it.bound = false }.clear()
}
