/*
 * Starts the desktop app by reading every contact and group from a SQLite file into a
 * ChatViewModel, then opening one window that shows ChatListScreen over it. The database is used
 * only before the window opens. After that, the screen works on the lists already in memory.
 */
package com.melrizo

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

import com.melrizo.storage.ChatStorage
import com.melrizo.ui.screens.ChatListScreen
import com.melrizo.viewmodel.ChatViewModel

/**
 * Opens the SQLite file named by the first argument (melrizo.db by default) and shows its chat
 * list; the screens behind the callbacks are not part of this program, so each prints its request.
 */
fun main(args: Array<String>) {
    // use closes the connection as soon as ChatViewModel is built, which is enough because the
    // view model reads both lists in its constructor.
    val viewModel = ChatStorage(args.firstOrNull() ?: "melrizo.db").use { ChatViewModel(it) }
    application {
        Window(onCloseRequest = ::exitApplication, title = "Melrizo") {
            MaterialTheme {
                ChatListScreen(
                    viewModel,
                    onChatOpen = { uin, nickname -> println("open chat $uin $nickname") },
                    onGroupChatOpen = { id, name -> println("open group chat $id $name") },
                    onContactsOpen = { println("open contacts") },
                    onDevices = { println("open devices") },
                    onRecoveryGenerate = { println("generate recovery key") },
                    onLogout = { println("logout"); exitApplication() },
                )
            }
        }
    }
}
