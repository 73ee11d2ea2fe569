/*
 * Text-change callback that writes each new query into the shared MutableState, so whatever reads
 * that state sees the latest text.
 */
package com.melrizo.ui.screens

import androidx.compose.runtime.MutableState

internal class SearchQueryChanged(private val searchQuery: MutableState<String>) : (String) -> Unit {
    override fun invoke(query: String) {
        searchQuery.value = query
    }
}
