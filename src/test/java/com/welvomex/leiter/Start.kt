package com.welvomex.leiter

import org.junit.Test

/** The start: MainActivity as Robolectric hosts it, against the stubs/ server; prints the texts on the screen. */
class Start : AppTest() {
  @Test
  fun start() {
    launch()
    waitFor("Anmelden")
    println("Server: ${server.url}\n" + texts().joinToString("\n"))
  }
}
