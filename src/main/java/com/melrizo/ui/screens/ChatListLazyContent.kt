/*
 * Fills a lazy list with one row per filtered contact, then, only if the groups State holds any
 * group, a header item followed by one row per group. An instance is invoked with a LazyListScope
 * as the list's content. Contacts come from a fixed list, but groups are read from State on each
 * invocation. Each row's click handler is remembered per callback and item, so the row keeps the
 * same action object until either one changes.
 */
package com.melrizo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melrizo.storage.ContactEntity
import com.melrizo.viewmodel.ChatViewModel

internal class ChatListLazyContent(
    private val filteredContacts: List<ContactEntity>,
    private val onChatOpen: (Long, String) -> Unit,
    private val groups: State<List<ChatViewModel.GroupItemDb>>,
    private val onGroupChatOpen: (Long, String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Keyed by ContactKey so row state follows the contact; its chat_ prefix keeps keys unique
        // across all items, groups included.
        scope.items(filteredContacts.size, { ContactKey(filteredContacts[it]) }, itemContent = { index ->
            val contact = filteredContacts[index]
            ChatItemRow(
                contact.uin,
                contact.nickname,
                contact.status,
                onClick = remember(onChatOpen, contact) {
                    OpenChatAction(onChatOpen, contact)
                },
            )
        })
        // Read once so that the count, the key lambda and the row content all index the same list
        // snapshot.
        val currentGroups = groups.value
        // With no groups nothing follows the contacts, not even the header: 3 contacts and 0
        // groups give exactly 3 items.
        if (currentGroups.isEmpty()) {
            return
        }
        scope.item(content = groupsHeader)
        // NullItemKey fills the contentType slot of items. The keys come from GroupKey for each
        // group.
        scope.items(currentGroups.size, { GroupKey(currentGroups[it]) }, NullItemKey, { index ->
            val group = currentGroups[index]
            GroupItemRow(
                group.id,
                group.name,
                onClick = remember(onGroupChatOpen, group) {
                    OpenGroupChatAction(onGroupChatOpen, group)
                },
            )
        })
    }

    // Header shown above the group chats section
    private val groupsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            groupsSectionTitle(),
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
