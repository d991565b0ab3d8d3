/*
 * Pairs an in-memory Android Bitmap with its caption text.
 */
package com.welvomex.leiter

import android.graphics.Bitmap

data class InspectionPhotoDraft(
    val bitmap: Bitmap,
    val caption: String
)
