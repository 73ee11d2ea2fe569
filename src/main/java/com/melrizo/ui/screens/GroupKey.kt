/*
 * Builds a group's list item key from its id, so id 42 gives "group_42", which differs from a
 * contact's "chat_42".
 */
package com.melrizo.ui.screens

import com.melrizo.viewmodel.ChatViewModel

internal object GroupKey : (ChatViewModel.GroupItemDb) -> Any {
    override fun invoke(g: ChatViewModel.GroupItemDb) = "group_${g.id}"
}
