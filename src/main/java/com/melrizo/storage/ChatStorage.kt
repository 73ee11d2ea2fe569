/*
 * Wraps one JDBC connection to a SQLite file, creating both tables on open and returning each
 * table as a sorted list of rows. Every read goes through that single connection, so callers must
 * read what they need before close.
 */
package com.melrizo.storage

import com.melrizo.viewmodel.ChatViewModel
import java.sql.DriverManager
import java.sql.ResultSet

/**
 * The contacts and groups in a SQLite file; the tables are created when missing.
 */
class ChatStorage(path: String) : AutoCloseable {
    private val connection = DriverManager.getConnection("jdbc:sqlite:$path")

    init {
        connection.createStatement().use {
            it.executeUpdate("CREATE TABLE IF NOT EXISTS contacts(uin INTEGER PRIMARY KEY, nickname TEXT NOT NULL, status TEXT NOT NULL)")
            it.executeUpdate("CREATE TABLE IF NOT EXISTS groups(id INTEGER PRIMARY KEY, name TEXT NOT NULL)")
        }
    }

    /**
     * SQLite's default byte-wise ordering puts uppercase before lowercase, so Alice sorts before
     * bob but Bob sorts before alice.
     */
    fun contacts() = query("SELECT uin, nickname, status FROM contacts ORDER BY nickname") {
        ContactEntity(it.getLong(1), it.getString(2), it.getString(3))
    }

    fun groups() = query("SELECT id, name FROM groups ORDER BY name") {
        ChatViewModel.GroupItemDb(it.getLong(1), it.getString(2))
    }

    /**
     * toList runs inside both use blocks because the sequence is lazy; generateSequence stops at
     * the first null, when next() reports no more rows.
     */
    private fun <T> query(sql: String, row: (ResultSet) -> T): List<T> =
        connection.createStatement().use { statement ->
            statement.executeQuery(sql).use { rows -> generateSequence { if (rows.next()) row(rows) else null }.toList() }
        }

    override fun close() = connection.close()
}
