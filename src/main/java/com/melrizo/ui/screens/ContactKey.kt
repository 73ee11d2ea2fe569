/*
 * Builds a contact's list item key by prefixing its uin, so uin 42 gives "chat_42".
 */
package com.melrizo.ui.screens

import com.melrizo.storage.ContactEntity

internal object ContactKey : (ContactEntity) -> Any {
    override fun invoke(c: ContactEntity) = "chat_${c.uin}"
}
