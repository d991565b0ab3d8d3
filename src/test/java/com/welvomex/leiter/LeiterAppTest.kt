package com.welvomex.leiter

import android.app.Activity
import android.content.Intent
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.mutableStateOf
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LeiterAppTest : AppTest() {
  fun cards() = nodes().map(::texts).filter { it.any { text -> text.startsWith("L-") } }.map { it[0].take(5) }

  fun submit(url: String) = runBlocking {
    submitInspection(url, session(activity).getString("token", null), "1", "i.O.", "", "", listOf(), listOf(), null, "Max", activity)
  }

  fun started() = until { shadowOf(activity).peekNextStartedActivity() != null }.let { shadowOf(activity).nextStartedActivity }

  fun openLadder(card: String) {
    click("Leiterliste")
    click(card)
  }

  fun draft() = session(activity).getString("draft0", null)

  @Test
  fun loginStaysUntilLogout() {
    login("falsch")
    login()
    launch()
    click("Abmelden")
    waitFor("Serveradresse")
  }

  @Test
  fun backOnHomeAsksBeforeClosing() {
    login()
    activity.onBackPressedDispatcher.onBackPressed()
    click("Abbrechen")
    assertFalse(activity.isFinishing)
    activity.onBackPressedDispatcher.onBackPressed()
    click("Ja, schließen")
    assertTrue(activity.isFinishing)
  }

  @Test
  fun listSortsAndOpensTappedLadder() {
    login()
    click("Leiterliste")
    for ((button, order) in listOf("Nummer" to "L-001 L-002 L-003", "Standort" to "L-003 L-002 L-001", "Prüfung" to "L-002 L-003 L-001")) {
      click(button)
      until { cards() == order.split(" ") }
    }
    click("L-001 · Lager")
    waitFor("Noch keine Prüfungen vorhanden.")
  }

  @Test
  fun qrCodeOpensItsLadderOrShowsError() {
    login()
    for ((token, shown) in listOf("QR-9" to "Leiter nicht gefunden.", "QR-2" to "Leiter L-002")) {
      click("QR-Code scannen")
      shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", token)) }
      waitFor(shown)
    }
  }

  @Test
  fun historyOpensReportPdfOrToastsError() {
    login()
    submit(server.url)
    openLadder("L-001 · Lager")
    click("Bericht öffnen")
    val view = started()
    assertEquals("application/pdf" to "content", view.type to view.data!!.scheme)
    assertEquals("%PDF", File(activity.cacheDir, "bericht-1.pdf").readText().take(4))
    server.reports.clear()
    click("Bericht öffnen")
    until { ShadowToast.getTextOfLatestToast() == "Bericht nicht gefunden." }
  }

  @Test
  fun inspectionDropsOrKeepsDraftTakesPhotoAndSubmits() {
    login()
    openLadder("L-003 · Büro")
    click("Prüfung starten")
    click("i.O.")
    click("Verwerfen")
    click("Prüfung abbrechen")
    waitFor("Leiter L-003")
    assertNull(draft())
    click("Prüfung starten")
    click("Mangel", 1)
    type("Notiz", "Riss")
    click("Verwerfen")
    click("Abbrechen")
    click("Weiter")
    click("Weiter")
    click("Prüfung absenden")
    waitFor("Name des Prüfers fehlt.")
    click("Zurück")
    click("Prüfung starten")
    waitFor("Riss")
    click("Foto zu diesem Kapitel aufnehmen")
    click("Auslösen")
    until { "Holme" in texts() }
    click("Weiter")
    click("Weiter")
    click("bestanden")
    type("Name des Prüfers", "Max Prüfer")
    click("Prüfung absenden")
    waitFor(": bestanden, Max Prüfer")
    assertNull(draft())
    assertTrue(String(server.reports["1"]!!, Charsets.ISO_8859_1).contains("Fotos: 1"))
  }

  @Test
  fun unreadablePhotoShowsError() {
    val error = mutableStateOf<String?>(null)
    PhotoCaptureCallback(File.createTempFile("foto", ".jpg"), { fail() }, error).onImageSaved(ImageCapture.OutputFileResults())
    assertEquals("Foto konnte nicht gelesen werden.", error.value)
  }

  @Test
  fun offlineQueueSyncsClearsAndRunsInBackground() {
    login()
    val (url, port) = server.url to server.port
    server.stop()
    repeat(2) { submit(url) }
    click("Jetzt synchronisieren")
    waitFor("Connection refused")
    waitFor("Prüfungen: 2")
    click("Offline-Warteschlange leeren")
    waitFor("Prüfungen: 0")
    repeat(2) { submit(url) }
    server.start(port)
    click("Jetzt synchronisieren")
    waitFor("2 Prüfung(en) synchronisiert.")
    server.stop()
    submit(url)
    server.start(port)
    runBlocking { TestListenableWorkerBuilder<OfflineSyncWorker>(activity).build().doWork() }
    assertEquals(3, server.ladders[1].getJSONArray("inspections").length())
  }

  @Test
  fun offeredUpdateInstallsOrShowsDownloadError() {
    server.versionCode = 25
    login()
    waitFor("Version 1.0.25")
    val port = server.port
    server.stop()
    click("Installieren")
    waitFor("Connection refused")
    server.start(port)
    launch()
    click("Installieren")
    val install = started()
    assertEquals("application/vnd.android.package-archive" to "content", install.type to install.data!!.scheme)
  }
}
