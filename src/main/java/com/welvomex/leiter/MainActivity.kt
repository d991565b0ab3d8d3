/*
 * Starts the app with edge-to-edge display and a sync call, then shows LeiterApp inside a Material
 * theme using WelvomexColorScheme.
 */
package com.welvomex.leiter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Runs on every onCreate, including recreation after configuration changes, before any UI
        // is set.
        scheduleOfflineSync(this)

        setContent {
            MaterialTheme(colorScheme = WelvomexColorScheme) {
                LeiterApp(this)
            }
        }
    }
}
