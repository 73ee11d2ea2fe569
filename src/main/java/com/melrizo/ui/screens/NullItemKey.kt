/*
 * Key function that ignores its argument and returns null for every input.
 */
package com.melrizo.ui.screens

internal object NullItemKey : (Any) -> Any? {
    override fun invoke(index: Any): Any? = null
}
