/*
 * Decorates the search text field and shows a placeholder hint only while the query is empty.
 */
package com.melrizo.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SearchBarDecoration(private val query: String) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        if (query.isEmpty()) {
            Text(
                "Поиск или новый чат",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Runs in both cases, after the hint, so the editable field is always drawn.
        innerTextField()
    }
}
