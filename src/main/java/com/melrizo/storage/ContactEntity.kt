/*
 * One row of the contacts table, keyed by uin.
 */
package com.melrizo.storage

data class ContactEntity(val uin: Long, val nickname: String, val status: String)
