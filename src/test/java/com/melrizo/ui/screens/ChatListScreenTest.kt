/*
 * UI tests for ChatListScreen against a real SQLite file. Each test seeds contacts and groups,
 * renders the screen, then checks row order, search filtering, click routing or the menu
 * callbacks. Every callback appends a short tag to opened, so a test checks which callbacks ran,
 * and in what order, by comparing that list.
 */
package com.melrizo.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.melrizo.storage.ChatStorage
import com.melrizo.storage.ContactEntity
import com.melrizo.viewmodel.ChatViewModel
import java.io.File
import java.sql.DriverManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ChatListScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit makes a fresh instance for each test, so opened starts empty every time.
     */
    private val opened = mutableListOf<String>()

    /** Fills a temporary SQLite file, reads it into a ChatViewModel and shows ChatListScreen. */
    private fun show(contacts: List<ContactEntity>, groups: List<ChatViewModel.GroupItemDb>) {
        // The temporary file starts empty, and SQLite treats an empty file as a new database, so
        // ChatStorage can create the tables in it.
        val file = File.createTempFile("chats", ".db").apply { deleteOnExit() }
        // Rows go in through a second connection after ChatStorage has created the tables and
        // before ChatViewModel is built, because the view model reads the lists only once.
        val viewModel = ChatStorage(file.path).use { storage ->
            DriverManager.getConnection("jdbc:sqlite:$file").use { connection ->
                val addContact = connection.prepareStatement("INSERT INTO contacts VALUES(?, ?, ?)")
                contacts.forEach {
                    addContact.setLong(1, it.uin); addContact.setString(2, it.nickname); addContact.setString(3, it.status)
                    addContact.executeUpdate()
                }
                val addGroup = connection.prepareStatement("INSERT INTO groups VALUES(?, ?)")
                groups.forEach { addGroup.setLong(1, it.id); addGroup.setString(2, it.name); addGroup.executeUpdate() }
            }
            ChatViewModel(storage)
        }
        rule.setContent {
            MaterialTheme {
                ChatListScreen(
                    viewModel,
                    { uin, nickname -> opened += "chat $uin $nickname" },
                    { id, name -> opened += "group $id $name" },
                    { opened += "contacts" },
                    { opened += "devices" },
                    { opened += "recovery" },
                    { opened += "logout" },
                )
            }
        }
    }

    private val alice = ContactEntity(3003, "Alice", "online")
    /**
     * The lowercase nickname and uin 2002 let the tests check ordering across letter case and
     * matching by number.
     */
    private val bob = ContactEntity(2002, "bob", "away")
    private val team = ChatViewModel.GroupItemDb(7, "Team")

    /**
     * A smaller top means the node sits higher on screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun contactsByNicknameThenHeaderThenGroups() {
        // bob is inserted first, so the order seen comes from the query, not from insertion.
        show(listOf(bob, alice), listOf(team))
        rule.onNodeWithText("away").assertIsDisplayed()
        assertTrue(top("Alice") < top("bob") && top("bob") < top("Группы") && top("Группы") < top("Team"))
    }

    @Test
    fun noGroupsMeansNoHeader() {
        show(listOf(alice), emptyList())
        rule.onNodeWithText("Alice").assertIsDisplayed()
        rule.onNodeWithText("Группы").assertDoesNotExist()
    }

    @Test
    fun searchFiltersByNicknameOrUinAndClears() {
        show(listOf(alice, bob), listOf(team))
        rule.onNodeWithText("Поиск или новый чат").assertExists()
        // Uppercase input still finds Alice because nicknames match ignoring case; Team stays
        // because groups are never filtered.
        rule.onNode(hasSetTextAction()).performTextInput("ALI")
        rule.onNodeWithText("Поиск или новый чат").assertDoesNotExist()
        rule.onNodeWithText("Alice").assertIsDisplayed()
        rule.onNodeWithText("bob").assertDoesNotExist()
        rule.onNodeWithText("Team").assertIsDisplayed()
        rule.onNodeWithContentDescription("Очистить").performClick()
        rule.onNodeWithText("Поиск или новый чат").assertExists()
        // "200" matches no nickname, only bob's uin 2002.
        rule.onNode(hasSetTextAction()).performTextInput("200")
        rule.onNodeWithText("Alice").assertDoesNotExist()
        rule.onNodeWithText("bob").assertIsDisplayed()
    }

    @Test
    fun contactAndGroupWithTheSameNumberOpenTheirOwnChats() {
        // The group id equals Alice's uin, so a mix-up between the two callbacks would show in the
        // recorded list.
        show(listOf(alice), listOf(ChatViewModel.GroupItemDb(3003, "Team")))
        rule.onNodeWithText("Alice").performClick()
        rule.onNodeWithText("Team").performClick()
        assertEquals(listOf("chat 3003 Alice", "group 3003 Team"), opened)
    }

    @Test
    fun eachMenuItemCallsItsCallbackAndClosesTheMenu() {
        show(listOf(alice), emptyList())
        for (item in listOf("Контакты", "Настройки", "Конфиденциальность", "Ключ восстановления", "Выйти")) {
            // The menu is reopened on every pass because choosing an item closes it.
            rule.onNodeWithContentDescription("Ещё").performClick()
            rule.onNodeWithText(item).performClick()
            rule.onNodeWithText(item).assertDoesNotExist()
        }
        // The list has four entries for five items, so one item is expected to record nothing.
        assertEquals(listOf("contacts", "devices", "recovery", "logout"), opened)
    }
}
