package com.welvomex.leiter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import java.time.Duration
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/** MainActivity against the stubs/ server, driven through Compose semantics. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
  val server = StubServer().start()
  lateinit var activity: MainActivity

  @Before
  fun host() {
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    // FileProvider keeps the first test's cache dir.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
  }

  @After
  fun stopServer() {
    server.stop()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
  }

  fun launch() {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  }

  private fun nodes(view: View?): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> tree(view.semanticsOwner.rootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> listOf()
  }

  private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.sortedBy { it.positionInRoot.y }.flatMap(::tree)

  fun nodes() = nodes(activity.window.decorView) + nodes(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

  fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

  fun texts() = nodes().flatMap(::texts)

  fun until(check: () -> Boolean) {
    repeat(300) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      if (check()) return
      Thread.sleep(20)
    }
    Assert.fail("timed out on ${texts()}")
  }

  fun waitFor(text: String) = until { texts().any { text in it } }

  private fun node(text: String, index: Int = 0) = waitFor(text).let {
    nodes().filter { text in texts(it) && SemanticsActions.OnClick in it.config }[index].config
  }

  fun click(text: String, index: Int = 0) = until { node(text, index)[SemanticsActions.OnClick].action!!() }

  fun type(label: String, value: String) = until { node(label)[SemanticsActions.SetText].action!!(AnnotatedString(value)) }

  fun login(password: String = "geheim") {
    launch()
    type("Serveradresse", server.url)
    type("Benutzername", "pruefer")
    type("Passwort", password)
    click("Anmelden")
    waitFor(if (password == "geheim") "Angemeldet als" else "falsch.")
  }
}
