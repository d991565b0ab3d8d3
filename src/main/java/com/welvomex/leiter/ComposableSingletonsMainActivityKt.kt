/*
 * Holds fixed Compose UI fragments as lambda fields on one object: a padded, centered logo image,
 * the German text labels placed in button slots, the title and body text of an exit dialog, and a
 * padded empty-list message. None of the lambdas takes any input, so each renders the same content
 * every time it is invoked. Callers read a field and pass it as a content parameter. The receiver
 * type of each field (ColumnScope, RowScope or none) limits which slots it can fill.
 */
package com.welvomex.leiter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMainActivityKt {
    /**
     * JvmField makes this a plain mutable field, not observable state, so reassigning it does not
     * recompose UI that has already read the old lambda.
     */
    @JvmField
    var logo: @Composable (ColumnScope.() -> Unit) = @Composable {
        // fillMaxSize comes before padding, so the 14dp inset is taken from the full area: a
        // 200dp-wide slot leaves 172dp for the image.
        Box(
            modifier = Modifier.fillMaxSize().padding(14.dp),
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Fit keeps the drawable's aspect ratio inside the padded area, so a wide
            // logo leaves empty bands above and below.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "WELVOMEX",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }

    @JvmField
    var exitCancelLabel: @Composable (RowScope.() -> Unit) = @Composable {
        // No color is given, so the text uses the surrounding content color, such as the button's
        // own text color.
        Text(
            text = "Abbrechen"
        )
    }

    @JvmField
    var exitConfirmLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Ja, schließen"
        )
    }

    @JvmField
    var exitTitle: @Composable (() -> Unit) = @Composable {
        // Black is fixed here and in exitText, so these texts do not follow the theme's content
        // color.
        Text(
            text = "App verlassen?",
            color = Color.Black,
        )
    }

    @JvmField
    var exitText: @Composable (() -> Unit) = @Composable {
        Text(
            text = "Möchtest du die LeiterPrüfApp wirklich schließen?",
            color = Color.Black,
        )
    }

    @JvmField
    var updateCancelLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Abbrechen"
        )
    }

    @JvmField
    var syncLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Jetzt synchronisieren"
        )
    }

    @JvmField
    var clearQueueLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Offline-Warteschlange leeren"
        )
    }

    @JvmField
    var ladderListLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Leiterliste"
        )
    }

    @JvmField
    var scanQrLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "QR-Code scannen"
        )
    }

    @JvmField
    var logoutLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Abmelden"
        )
    }

    @JvmField
    var listBackLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var refreshLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Aktualisieren"
        )
    }

    @JvmField
    var sortByInspectionLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Prüfung"
        )
    }

    @JvmField
    var sortByNumberLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Nummer"
        )
    }

    @JvmField
    var sortByLocationLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Standort"
        )
    }

    @JvmField
    var detailLoadingBackLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var detailErrorBackLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var detailBackLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var startInspectionLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Prüfung starten"
        )
    }

    @JvmField
    var noInspectionsContent: @Composable (ColumnScope.() -> Unit) = @Composable {
        // Top and Start arrangement with 12dp padding places the single message at the top-left of
        // whatever column hosts it.
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Noch keine Prüfungen vorhanden.",
                color = Color.Black
            )
        }
    }

    @JvmField
    var inspectionBackLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var takePhotoLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Foto zu diesem Kapitel aufnehmen"
        )
    }

    @JvmField
    var previousStepLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var nextStepLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Weiter"
        )
    }

    @JvmField
    var clearSignatureLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Unterschrift löschen"
        )
    }

    @JvmField
    var keepInspectionLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Abbrechen"
        )
    }

    @JvmField
    var cancelInspectionLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Prüfung abbrechen"
        )
    }

    @JvmField
    var shutterLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Auslösen"
        )
    }

    @JvmField
    var cameraCancelLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = "Abbrechen"
        )
    }
}
