/*
 * Zero-argument click callback that, when invoked, passes the stored contact's uin and nickname to
 * onChatOpen.
 */
package com.melrizo.ui.screens

import com.melrizo.storage.ContactEntity

internal class OpenChatAction(
    private val onChatOpen: (Long, String) -> Unit,
    private val contact: ContactEntity,
) : () -> Unit {
    override fun invoke() { onChatOpen(contact.uin, contact.nickname) }
}
