/*
 * Clears the search query by passing an empty string to onQueryChange.
 */
package com.melrizo.ui.screens

internal class ClearQueryAction(private val onQueryChange: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onQueryChange("")
    }
}
