/*
 * Wraps the contacts-open callback as a no-argument function that forwards the call.
 */
package com.melrizo.ui.screens

internal class ContactsOpenAction(private val onContactsOpen: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onContactsOpen()
    }
}
