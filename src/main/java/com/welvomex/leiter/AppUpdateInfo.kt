/*
 * Holds one release's version name and code, build date, APK URL and message.
 */
package com.welvomex.leiter

data class AppUpdateInfo(
    val versionName: String,
    val versionCode: Int,
    val buildDate: String,
    val apkUrl: String,
    val message: String
)
