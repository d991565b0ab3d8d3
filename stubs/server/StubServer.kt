// Stand-in for the inspection server (shared/JOBS.md, "The server's API") on 127.0.0.1, keeping its state in
// memory; for tests and the start. Test user: pruefer / geheim.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class StubServer {
  private val tokens = mutableSetOf<String>()
  private val criteria = JSONArray(listOf("Holme" to "Holme unbeschädigt", "Holme" to "Füße vorhanden", "Sprossen" to "Sprossen fest")
    .mapIndexed { i, (section, text) -> JSONObject().put("id", "c$i").put("section", section).put("criterion", text) })
  val ladders = listOf("L-003" to "Büro" to "2027-01-10", "L-001" to "Lager" to "2027-05-01", "L-002" to "Halle" to "2026-12-20")
    .mapIndexed { i, (ladder, next) ->
      JSONObject().put("id", "$i").put("qrToken", "QR-$i").put("ladderNumber", ladder.first).put("location", ladder.second)
        .put("ladderKindName", "Stehleiter").put("status", "in Ordnung").put("nextInspectionDate", next).put("departmentName", "Werkstatt")
        .put("criteria", criteria).put("inspections", JSONArray())
    }
  val reports = mutableMapOf<String, ByteArray>()
  var versionCode = com.welvomex.leiter.BuildConfig.VERSION_CODE
  private lateinit var http: HttpServer
  val port get() = http.address.port
  val url get() = "http://127.0.0.1:$port"

  fun start(port: Int = 0) = apply {
    http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { createContext("/", ::answer); start() }
  }

  fun stop() = http.stop(0)

  private fun find(id: String) = ladders.find { id == it["id"] || id == it["qrToken"] } ?: error("Leiter nicht gefunden.")

  private fun answer(exchange: HttpExchange) {
    val path = exchange.requestURI.path.split("/").drop(1)
    val (code, answer) = try {
      val body = exchange.requestBody.readBytes().decodeToString()
      if (path[0] != "login" && exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in tokens) {
        error("Nicht angemeldet.")
      }
      200 to when (path.take(2).joinToString("/")) {
        "login" -> JSONObject(body).takeIf { it.optString("username") == "pruefer" && it.optString("password") == "geheim" }
          ?.let { JSONObject().put("token", UUID.randomUUID().toString().also { tokens += it }).put("name", "Max Prüfer") }
          ?: error("Benutzername oder Passwort falsch.")
        "ladders" -> JSONArray(ladders)
        "ladders/qr" -> find(path[2])
        "app/update" -> JSONObject().put("versionName", "1.0.$versionCode").put("versionCode", versionCode).put("buildDate", "20261216")
          .put("message", "Neue Version verfügbar.").put("apkUrl", "http://${exchange.requestHeaders.getFirst("Host")}/app/apk")
        "app/apk" -> "PK stand-in APK".toByteArray()
        "reports/${path[1]}" -> reports[path[1]] ?: error("Bericht nicht gefunden.")
        else -> if (path.size > 2) inspect(find(path[1]), JSONObject(body)) else find(path[1])
      }
    } catch (e: Exception) {
      400 to JSONObject().put("error", e.message)
    }
    val bytes = answer as? ByteArray ?: "$answer".toByteArray()
    exchange.responseHeaders.add("Content-Type", mapOf("reports" to "application/pdf", "app" to "application/octet-stream")[path[0]] ?: "application/json")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
  }

  private fun inspect(ladder: JSONObject, inspection: JSONObject): JSONObject {
    if (inspection.optString("inspectorName").isBlank()) error("Name des Prüfers fehlt.")
    val id = "${reports.size + 1}"
    val entry = JSONObject(inspection, arrayOf("result", "nextInspectionDate", "inspectorName", "notes")).put("id", id).put("reportId", id)
      .put("inspectedAt", "${LocalDate.now()}")
    val items = inspection.getJSONArray("items")
    reports[id] = pdf(listOf("Prüfbericht Leiter ${ladder["ladderNumber"]}", "$entry", "Fotos: ${inspection.getJSONArray("photos").length()}, unterschrieben: ${inspection.has("signature")}") +
      (0 until items.length()).map { "${items[it]}" })
    ladder.put("status", inspection["result"]).put("nextInspectionDate", inspection["nextInspectionDate"])
    ladder.getJSONArray("inspections").put(entry)
    return entry
  }

  /** A one-page PDF, one line of Helvetica text each. */
  private fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, line -> "BT /F1 9 Tf 30 ${800 - 14 * i} Td (${line.replace(Regex("[\\\\()]"), "\\\\$0")}) Tj ET" }
      .joinToString("\n")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = listOf(
      "<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
      "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
      "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>", "<</Length ${text.length}>>stream\n$text\nendstream",
    ).mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj $body endobj\n") } }
    val xref = out.length
    out.append("xref\n0 6\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) })
    out.append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
    return "$out".toByteArray(Charsets.ISO_8859_1)
  }
}
