/*
 * Two list rows built on Material3 ListItem, one for a contact and one for a group. Each makes the
 * whole row clickable and leaves the meaning of a click to the caller's onClick.
 */
package com.melrizo.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A contact's row: its nickname over its status; a click anywhere on the row calls onClick.
 */
@Composable
internal fun ChatItemRow(uin: Long, nickname: String, status: String, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(nickname) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = { Text(status) },
    )
}

/**
 * A group's row: its name; a click anywhere on the row calls onClick.
 */
@Composable
internal fun GroupItemRow(id: Long, name: String, onClick: () -> Unit) {
    ListItem(headlineContent = { Text(name) }, modifier = Modifier.clickable(onClick = onClick))
}
