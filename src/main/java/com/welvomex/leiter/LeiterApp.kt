package com.welvomex.leiter

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Paint
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.camera.core.*
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.*
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.input.*
import androidx.compose.ui.unit.*
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import java.io.File
import kotlinx.coroutines.*
import org.json.JSONArray
import org.json.JSONObject

val WelvomexColorScheme = lightColorScheme(primary = Color(0xFF00548F))

@Composable
fun LeiterApp(activity: ComponentActivity) {
  var token by remember { mutableStateOf(session(activity).getString("token", null)) }
  Column(Modifier.safeDrawingPadding().padding(8.dp).verticalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
    token?.let { Main(activity, it) { session(activity).edit().remove("token").apply(); token = null } } ?: Login(activity) { token = it }
  }
}

@Composable
private fun <T> load(url: String, token: String, key: Any, parse: (String) -> T) =
  produceState<Result<T>?>(null, key) { value = call(url, token, null, parse) }.value

@Composable
private fun Title(text: String) = Text(text, style = MaterialTheme.typography.titleMedium)

@Composable
fun ErrorText(text: String?) = text?.let { Text(it, color = MaterialTheme.colorScheme.error) }

@Composable
private fun Login(activity: ComponentActivity, onLogin: (String) -> Unit) {
  val session = session(activity)
  val fields = remember { mutableStateMapOf("url" to session.getString("url", "")!!) }
  var error by remember { mutableStateOf<String?>(null) }
  val scope = rememberCoroutineScope()
  Card(Modifier.fillMaxWidth().height(140.dp), content = ComposableSingletonsMainActivityKt.logo)
  listOf("url" to "Serveradresse", "username" to "Benutzername", "password" to "Passwort").forEach { (key, label) ->
    OutlinedTextField(fields[key] ?: "", { fields[key] = it }, label = { Text(label) },
      visualTransformation = if (key == "password") PasswordVisualTransformation() else VisualTransformation.None)
  }
  Button({
    scope.launch {
      val url = fields["url"]!!.trimEnd('/')
      call("$url/login", null, JSONObject(fields - "url").toString()) { JSONObject(it) }.onSuccess {
        session.edit().putString("url", url).putString("token", it.getString("token")).putString("name", it.getString("name")).apply()
        onLogin(it.getString("token"))
      }.onFailure { error = it.message }
    }
  }) { Text("Anmelden") }
  ErrorText(error)
}

@Composable
private fun Main(activity: ComponentActivity, token: String, onLogout: () -> Unit) = with(ComposableSingletonsMainActivityKt) {
  val session = session(activity)
  val url = session.getString("url", "")!!
  val scope = rememberCoroutineScope()
  val pending = remember { mutableStateOf(0) }
  val message = remember { mutableStateOf("") }
  val updateBusy = remember { mutableStateOf(false) }
  var dismissed by remember { mutableStateOf(false) }
  var screen by remember { mutableStateOf("home") }
  var ladderId by remember { mutableStateOf("") }
  var ladder by remember { mutableStateOf<LadderDetail?>(null) }
  var exit by remember { mutableStateOf(false) }
  val open = { id: String -> ladderId = id; screen = "detail" }
  val back = { screen = mapOf("inspect" to "detail", "detail" to "list")[screen] ?: "home" }
  val scan = rememberLauncherForActivityResult(ScanContract()) { scanned ->
    scanned.contents?.let { scope.launch { openLadderByQrCode(url, token, it, open, message) } }
  }
  val update = load("$url/app/update", token, Unit) { JSONObject(it).parse(AppUpdateInfo::class.java) }?.getOrNull()
  BackHandler { if (screen == "home") exit = true else back() }
  when (screen) {
    "list" -> LadderList(url, token, open, back)
    "detail" -> LadderScreen(activity, url, token, ladderId, back) { ladder = it; screen = "inspect" }
    "inspect" -> Inspection(activity, url, token, ladder!!, back)
    else -> {
      LaunchedEffect(Unit) { pending.value = loadPendingInspections(activity).size }
      Title("Angemeldet als ${session.getString("name", "")}")
      Text("Offline gespeicherte Prüfungen: ${pending.value}")
      Text(message.value)
      Button({ screen = "list" }, content = ladderListLabel)
      Button({ scan.launch(ScanOptions()) }, content = scanQrLabel)
      Button({ scope.launch { syncPendingInspectionsAndReport(activity, url, token, pending, message) } }, content = syncLabel)
      Button({
        scope.launch {
          val result = mutableStateOf<String?>(null)
          ClearPendingInspections(activity, pending, result).execute()
          message.value = result.value!!
        }
      }, content = clearQueueLabel)
      TextButton(onLogout, content = logoutLabel)
    }
  }
  if (exit) {
    AlertDialog({ exit = false }, { TextButton({ activity.finish() }, content = exitConfirmLabel) },
      dismissButton = { TextButton({ exit = false }, content = exitCancelLabel) }, title = exitTitle, text = exitText)
  }
  update?.takeIf { !dismissed && it.versionCode > BuildConfig.VERSION_CODE }?.let { offered ->
    AlertDialog({ dismissed = true }, {
      TextButton({ scope.launch { installAppUpdate(activity, offered, updateBusy, message); dismissed = true } }, enabled = !updateBusy.value) {
        Text("Installieren")
      }
    }, dismissButton = { TextButton({ dismissed = true }, content = updateCancelLabel) },
      title = { Text("Version ${offered.versionName}") }, text = { Text(offered.message) })
  }
}

@Composable
private fun LadderList(url: String, token: String, open: (String) -> Unit, back: () -> Unit) = with(ComposableSingletonsMainActivityKt) {
  var reload by remember { mutableStateOf(0) }
  var sort by remember { mutableStateOf(0) }
  val ladders = load("$url/ladders", token, reload) { JSONArray(it).list(LadderItem::class.java) }
  val shown = ladders?.getOrNull().orEmpty().sortedBy { listOf(it.nextInspectionDate ?: "9999", it.ladderNumber, it.location)[sort] }
  Row { TextButton(back, content = listBackLabel); TextButton({ reload++ }, content = refreshLabel) }
  Row {
    TextButton({ sort = 0 }, content = sortByInspectionLabel)
    TextButton({ sort = 1 }, content = sortByNumberLabel)
    TextButton({ sort = 2 }, content = sortByLocationLabel)
  }
  ErrorText(ladders?.exceptionOrNull()?.message)
  LazyColumn(Modifier.heightIn(max = 2000.dp)) {
    items(shown.size, LadderKeyLookup({ it.id }, shown), LadderContentTypeLookup(LadderKeyDefault, shown)) {
      with(LadderItemContent(shown, open)) { Content(it) }
    }
  }
}

@Composable
fun LadderCard(ladder: LadderItem, onClick: () -> Unit) = Card(onClick, Modifier.fillMaxWidth()) {
  Column(Modifier.padding(8.dp)) {
    Title("${ladder.ladderNumber} · ${ladder.location}")
    Text("${ladder.ladderKindName} · ${ladder.status} · nächste Prüfung ${ladder.nextInspectionDate ?: "–"} · ${ladder.departmentName ?: ""}")
  }
}

@Composable
private fun LadderScreen(activity: ComponentActivity, url: String, token: String, id: String, back: () -> Unit, start: (LadderDetail) -> Unit) =
  with(ComposableSingletonsMainActivityKt) {
    val scope = rememberCoroutineScope()
    val loaded = load("$url/ladders/$id", token, id) { JSONObject(it).parse(LadderDetail::class.java) }
    val detail = loaded?.getOrNull()
    if (loaded?.isFailure == true) {
      TextButton(back, content = detailErrorBackLabel)
      ErrorText(loaded.exceptionOrNull()?.message)
    } else if (detail == null) {
      TextButton(back, content = detailLoadingBackLabel)
    } else {
      TextButton(back, content = detailBackLabel)
      Title("Leiter ${detail.ladderNumber}")
      with(detail) {
        listOf(
          "Ort" to location, "Art" to ladderKindName, "Status" to status, "Nächste Prüfung" to nextInspectionDate,
          "Abteilung" to departmentName, "Material" to material, "Hersteller" to manufacturer, "Modell" to model,
          "Sprossenzahl" to rungCount, "Länge" to ladderLength, "Bemerkung" to remark,
        ).forEach { (label, value) -> value?.let { Text("$label: $it") } }
      }
      Button({ start(detail) }, content = startInspectionLabel)
      Title("Prüfhistorie")
      if (detail.inspections.isEmpty()) Card(content = noInspectionsContent)
      detail.inspections.forEach { inspection ->
        Card(Modifier.fillMaxWidth()) {
          Text(with(inspection) { "$inspectedAt: $result, $inspectorName, nächste Prüfung ${nextInspectionDate ?: "–"}" }, Modifier.padding(8.dp))
          inspection.reportId?.let {
            TextButton({
              scope.launch {
                try { ReportPdfLauncher(activity, download(activity, "$url/reports/$it", "bericht-$it.pdf")).execute() }
                catch (e: Exception) { ReportPdfErrorToast(activity, e).execute() }
              }
            }) { Text("Bericht öffnen") }
          }
        }
      }
    }
  }

/** A step per chapter (criteria section), then the result step. */
@Composable
fun Inspection(activity: ComponentActivity, url: String, token: String, ladder: LadderDetail, back: () -> Unit) =
  with(ComposableSingletonsMainActivityKt) {
    val session = session(activity)
    val draft = remember {
      mutableStateMapOf<String, String>().apply {
        session.getString("draft${ladder.id}", null)?.let { saved -> JSONObject(saved).let { json -> json.keys().forEach { put(it, json.getString(it)) } } }
      }
    }
    val edit = { key: String, value: String ->
      draft[key] = value
      session.edit().putString("draft${ladder.id}", JSONObject(draft.toMap()).toString()).apply()
    }
    val field = @Composable { key: String, label: String ->
      OutlinedTextField(draft[key] ?: "", { edit(key, it) }, Modifier.fillMaxWidth(), label = { Text(label) })
    }
    val sections = ladder.criteria.map { it.section }.distinct()
    var step by remember { mutableStateOf(0) }
    val photos = remember { mutableStateListOf<InspectionPhotoDraft>() }
    val strokes = remember { mutableStateListOf<Offset>() }
    var padSize by remember { mutableStateOf(IntSize(1, 1)) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    var camera by remember { mutableStateOf(false) }
    var cancel by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val lines = strokes.zipWithNext().filter { (from, to) -> from.isSpecified && to.isSpecified }
    if (camera) {
      val capture = remember { ImageCapture.Builder().build() }
      LaunchedEffect(Unit) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 1)
        val provider = ProcessCameraProvider.awaitInstance(activity)
        provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, capture)
        try { awaitCancellation() } finally { provider.unbindAll() }
      }
      Button({
        val file = File(activity.cacheDir, "foto.jpg")
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(activity),
          PhotoCaptureCallback(file, { photos += InspectionPhotoDraft(it, sections[step]); camera = false }, error))
      }, content = shutterLabel)
      TextButton({ camera = false }, content = cameraCancelLabel)
      return@with ErrorText(error.value)
    }
    Row { TextButton(back, content = inspectionBackLabel); TextButton({ cancel = true }) { Text("Verwerfen") } }
    if (step < sections.size) {
      val section = sections[step]
      Title("Kapitel ${step + 1}/${sections.size}: $section")
      ladder.criteria.filter { it.section == section }.forEach { criterion ->
        Text(criterion.criterion)
        Choice(listOf("i.O.", "Mangel", "n.z."), draft["s" + criterion.id]) { edit("s" + criterion.id, it) }
        field("n" + criterion.id, "Notiz")
      }
      photos.filter { it.caption == section }.forEach { Image(it.bitmap.asImageBitmap(), it.caption, Modifier.size(96.dp)) }
      Button({ error.value = null; camera = true }, content = takePhotoLabel)
    } else {
      Choice(listOf("bestanden", "nicht bestanden"), draft["result"]) { edit("result", it) }
      field("next", "Nächste Prüfung am")
      field("notes", "Bemerkungen")
      field("signer", "Name des Prüfers")
      Text("Unterschrift")
      Canvas(Modifier.fillMaxWidth().height(160.dp).background(Color.LightGray).onSizeChanged { padSize = it }.pointerInput(Unit) {
        detectDragGestures({ strokes += Offset.Unspecified; strokes += it }) { change, _ -> strokes += change.position }
      }) { lines.forEach { (from, to) -> drawLine(Color.Black, from, to, 4f) } }
      TextButton({ strokes.clear() }, content = clearSignatureLabel)
      Button({
        busy.value = true
        val signature = if (lines.isEmpty()) null else Bitmap.createBitmap(padSize.width, padSize.height, Bitmap.Config.ARGB_8888).apply {
          val canvas = android.graphics.Canvas(this).apply { drawColor(android.graphics.Color.WHITE) }
          lines.forEach { (from, to) -> canvas.drawLine(from.x, from.y, to.x, to.y, Paint().apply { strokeWidth = 4f }) }
        }.base64(Bitmap.CompressFormat.PNG)
        val items = ladder.criteria.map { InspectionSubmitItem(it.section, it.criterion, draft["s" + it.id] ?: "", draft["n" + it.id] ?: "") }
        val value = { key: String -> mutableStateOf(draft[key] ?: "") }
        scope.launch {
          InspectionSubmitter(url, token, ladder, items, photos, signature, activity, value("result"), value("next"), value("notes"),
            value("signer"), busy, back, error).execute()
        }
      }, enabled = !busy.value) { Text("Prüfung absenden") }
    }
    ErrorText(error.value)
    Row {
      if (step > 0) TextButton({ step-- }, content = previousStepLabel)
      if (step < sections.size) Button({ step++ }, content = nextStepLabel)
    }
    if (cancel) {
      AlertDialog({ cancel = false }, { TextButton({ clearInspectionDraft(activity, ladder.id); back() }, content = cancelInspectionLabel) },
        dismissButton = { TextButton({ cancel = false }, content = keepInspectionLabel) }, text = { Text("Entwurf verwerfen?") })
    }
  }

@Composable
private fun Choice(options: List<String>, selected: String?, onSelect: (String) -> Unit) = Row {
  options.forEach { FilterChip(it == selected, { onSelect(it) }, { Text(it) }, Modifier.padding(end = 4.dp)) }
}
