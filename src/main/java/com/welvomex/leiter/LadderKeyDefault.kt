/*
 * Ignores its argument and returns null for any item.
 */
package com.welvomex.leiter

object LadderKeyDefault : (Any?) -> Any? {
  override fun invoke(item: Any?): Any? = null
}
