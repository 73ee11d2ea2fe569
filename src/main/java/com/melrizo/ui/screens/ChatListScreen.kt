/*
 * Draws the chat list as a column: the top app bar, a one-line search field with a clear button,
 * and a lazy list of the contacts matching the query plus all groups. The query and the menu's
 * open flag live in remembered state here and are passed down. The lists come from ChatViewModel
 * state, so a change to any of these triggers recomposition.
 */
package com.melrizo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melrizo.viewmodel.ChatViewModel

/**
 * The chat list: top bar with its menu, the search field, then contacts matching the query and
 * the groups.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatListScreen(
    viewModel: ChatViewModel,
    onChatOpen: (Long, String) -> Unit,
    onGroupChatOpen: (Long, String) -> Unit,
    onContactsOpen: () -> Unit,
    onDevices: () -> Unit,
    onRecoveryGenerate: () -> Unit,
    onLogout: () -> Unit,
) {
    val showMenu = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    // Reading value during composition makes the screen recompose on every keystroke.
    val query = searchQuery.value
    // Keyed on searchQuery, so the same handler is kept across recompositions.
    val onQueryChange = remember(searchQuery) { SearchQueryChanged(searchQuery) }
    val actions = TopBarActions(showMenu, ContactsOpenAction(onContactsOpen), onDevices, onRecoveryGenerate, onLogout)
    // An empty query matches everything, since every string contains the empty string; otherwise
    // "200" keeps uin 2002, and "ALI" keeps Alice.
    val filteredContacts = viewModel.contacts.value.filter {
        it.nickname.contains(query, ignoreCase = true) || it.uin.toString().contains(query)
    }
    Column {
        TopAppBar(title = { Text("Melrizo") }, actions = { actions(this) })
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            BasicTextField(
                query,
                onQueryChange,
                Modifier.weight(1f).padding(vertical = 12.dp),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                singleLine = true,
                decorationBox = { SearchBarDecoration(query)(it) },
            )
            // The clear button appears only while there is text to clear.
            if (query.isNotEmpty()) {
                IconButton(onClick = ClearQueryAction(onQueryChange)) {
                    Icon(Icons.Filled.Close, contentDescription = "Очистить")
                }
            }
        }
        // Groups are passed as state without filtering, so they stay listed whatever the query.
        LazyColumn(content = ChatListLazyContent(filteredContacts, onChatOpen, viewModel.groups, onGroupChatOpen))
    }
}
