/*
 * Reads the storage once, in the constructor, and exposes both lists as read-only Compose State,
 * so later changes to the database are not seen.
 */
package com.melrizo.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.melrizo.storage.ChatStorage
import com.melrizo.storage.ContactEntity

/**
 * Holds the contacts and groups read from the storage as Compose state.
 */
class ChatViewModel(storage: ChatStorage) {
    data class GroupItemDb(val id: Long, val name: String)

    val contacts: State<List<ContactEntity>> = mutableStateOf(storage.contacts())
    val groups: State<List<GroupItemDb>> = mutableStateOf(storage.groups())
}
