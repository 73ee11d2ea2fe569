/*
 * Zero-argument click callback that, when invoked, passes the stored group's id and name to
 * onGroupChatOpen.
 */
package com.melrizo.ui.screens

import com.melrizo.viewmodel.ChatViewModel

internal class OpenGroupChatAction(
    private val onGroupChatOpen: (Long, String) -> Unit,
    private val group: ChatViewModel.GroupItemDb,
) : () -> Unit {
    override fun invoke() { onGroupChatOpen(group.id, group.name) }
}
