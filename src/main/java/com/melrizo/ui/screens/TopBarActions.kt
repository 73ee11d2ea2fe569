/*
 * Draws a search icon button and an overflow button that opens a dropdown menu for contacts,
 * settings, privacy, the recovery key and logout. The menu's open flag is the caller-supplied
 * showMenu state. The overflow button sets it true, and dismissing the menu sets it false. Every
 * menu item also sets it false, and all items except settings then call the matching constructor
 * callback.
 */
package com.melrizo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TopBarActions(
    private val showMenu: MutableState<Boolean>,
    private val onContactsOpen: () -> Unit,
    private val onDevices: () -> Unit,
    private val onRecoveryGenerate: () -> Unit,
    private val onLogout: () -> Unit,
) {
    /**
     * Takes a RowScope so it can serve as a row-scoped actions slot; the scope itself is not used
     * in the body.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(onClick = {}) {
            Icon(Icons.Filled.Search, contentDescription = Strings.landingNavSearch)
        }
        // Setting the shared flag is what expands the DropdownMenu below, since that menu reads
        // showMenu.value for its expanded state.
        IconButton(onClick = { showMenu.value = true }) {
            // Removes any ellipsis characters from the menu label before using it as the icon's
            // accessibility description.
            Icon(Icons.Filled.MoreVert, contentDescription = Strings.profileMenuMore.replace("\u2026", ""))
        }
        DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
            // The menu is closed before the callback runs, so it is already closed even if the
            // callback navigates away or shows other UI.
            DropdownMenuItem(
                text = { Text(Strings.navContacts) },
                onClick = { showMenu.value = false; onContactsOpen() },
                leadingIcon = { Icon(Icons.Filled.Person, contentDescription = null) },
            )
            DropdownMenuItem(
                text = { Text(Strings.profileMenuSettings) },
                onClick = { showMenu.value = false },
                leadingIcon = { Icon(Icons.Filled.Settings, contentDescription = null) },
            )
            DropdownMenuItem(
                text = { Text(Strings.navPrivacy) },
                onClick = { showMenu.value = false; onDevices() },
                leadingIcon = { Icon(Icons.Filled.Devices, contentDescription = null) },
            )
            DropdownMenuItem(
                text = { Text(Strings.profileMenuRecoveryKey) },
                onClick = { showMenu.value = false; onRecoveryGenerate() },
                leadingIcon = { Icon(Icons.Filled.Key, contentDescription = null) },
            )
            // The divider sets logout apart from the other menu items.
            HorizontalDivider()
            DropdownMenuItem(
                text = { Text(Strings.actionLogout) },
                onClick = { showMenu.value = false; onLogout() },
                leadingIcon = { Icon(Icons.Filled.Logout, contentDescription = null) },
            )
        }
    }
}
