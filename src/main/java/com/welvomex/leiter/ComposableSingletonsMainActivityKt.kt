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

/**
 * Each field holds one capture-free composable lambda, created once and shared for the whole
 * process. Reusing the same instance keeps parameters equal across recompositions, so callers can
 * be skipped. The fields are mutable vars, so reassigning one changes every place that reads it.
 */
internal object ComposableSingletonsMainActivityKt {
    @JvmField
    var lambda897437538: @Composable() (ColumnScope.() -> Unit) = @Composable getLambda897437538@{
        // The 14.dp padding is applied after fillMaxSize, so the logo gets the full area minus
        // 14.dp on each side.
        Box(
            modifier = Modifier.fillMaxSize().padding(14.dp),
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.Fit keeps the logo's aspect ratio and never crops it, leaving empty
            // space on the longer axis. The contentDescription is what screen readers announce.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "WELVOMEX",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }

    /**
     * RowScope lambdas like this one only fit RowScope content slots. They hold a label and
     * nothing else, so click handling stays with the caller.
     */
    @JvmField
    var lambda2107212540: @Composable() (RowScope.() -> Unit) = @Composable getLambda2107212540@{
        Text(
            text = "Abbrechen"
        )
    }

    @JvmField
    var lambdaNeg358767253: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg358767253@{
        Text(
            text = "Ja, schließen"
        )
    }

    @JvmField
    var lambda1847747287: @Composable() (() -> Unit) = @Composable getLambda1847747287@{
        // The colour is fixed to black, so this text ignores any content colour supplied by the
        // enclosing slot or theme.
        Text(
            text = "App verlassen?",
            color = Color.Black,
        )
    }

    @JvmField
    var lambdaNeg1752573002: @Composable() (() -> Unit) = @Composable getLambdaNeg1752573002@{
        Text(
            text = "Möchtest du die LeiterPrüfApp wirklich schließen?",
            color = Color.Black,
        )
    }

    @JvmField
    var lambdaNeg400011985: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg400011985@{
        Text(
            text = "Abbrechen"
        )
    }

    @JvmField
    var lambda81261098: @Composable() (RowScope.() -> Unit) = @Composable getLambda81261098@{
        Text(
            text = "Jetzt synchronisieren"
        )
    }

    @JvmField
    var lambdaNeg2135736479: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg2135736479@{
        Text(
            text = "Offline-Warteschlange leeren"
        )
    }

    @JvmField
    var lambdaNeg175025320: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg175025320@{
        Text(
            text = "Leiterliste"
        )
    }

    @JvmField
    var lambdaNeg1446675697: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1446675697@{
        Text(
            text = "QR-Code scannen"
        )
    }

    @JvmField
    var lambdaNeg1854699312: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1854699312@{
        Text(
            text = "Abmelden"
        )
    }

    @JvmField
    var lambda53349987: @Composable() (RowScope.() -> Unit) = @Composable getLambda53349987@{
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var lambda1489281690: @Composable() (RowScope.() -> Unit) = @Composable getLambda1489281690@{
        Text(
            text = "Aktualisieren"
        )
    }

    @JvmField
    var lambda1682019305: @Composable() (RowScope.() -> Unit) = @Composable getLambda1682019305@{
        Text(
            text = "Prüfung"
        )
    }

    @JvmField
    var lambdaNeg1784869408: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1784869408@{
        Text(
            text = "Nummer"
        )
    }

    @JvmField
    var lambdaNeg1661965471: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1661965471@{
        Text(
            text = "Standort"
        )
    }

    @JvmField
    var lambdaNeg1807193101: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1807193101@{
        // "Zurück" appears in several separate fields. Editing this one leaves the other back
        // labels unchanged.
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var lambdaNeg301297892: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg301297892@{
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var lambdaNeg981057490: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg981057490@{
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var lambda1928683611: @Composable() (RowScope.() -> Unit) = @Composable getLambda1928683611@{
        Text(
            text = "Prüfung starten"
        )
    }

    @JvmField
    var lambdaNeg1478752994: @Composable() (ColumnScope.() -> Unit) = @Composable getLambdaNeg1478752994@{
        // This column pads its text by 12.dp and pins it to the top-start corner instead of
        // centring it.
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
    var lambdaNeg1289347015: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1289347015@{
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var lambdaNeg1960790471: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg1960790471@{
        Text(
            text = "Foto zu diesem Kapitel aufnehmen"
        )
    }

    @JvmField
    var lambda642470965: @Composable() (RowScope.() -> Unit) = @Composable getLambda642470965@{
        Text(
            text = "Zurück"
        )
    }

    @JvmField
    var lambdaNeg2088027924: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg2088027924@{
        Text(
            text = "Weiter"
        )
    }

    @JvmField
    var lambdaNeg936706591: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg936706591@{
        Text(
            text = "Unterschrift löschen"
        )
    }

    @JvmField
    var lambda1888520837: @Composable() (RowScope.() -> Unit) = @Composable getLambda1888520837@{
        Text(
            text = "Abbrechen"
        )
    }

    @JvmField
    var lambdaNeg742874366: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg742874366@{
        Text(
            text = "Prüfung abbrechen"
        )
    }

    @JvmField
    var lambdaNeg111024464: @Composable() (RowScope.() -> Unit) = @Composable getLambdaNeg111024464@{
        Text(
            text = "Auslösen"
        )
    }

    @JvmField
    var lambda2119789117: @Composable() (RowScope.() -> Unit) = @Composable getLambda2119789117@{
        Text(
            text = "Abbrechen"
        )
    }
}
