/*
 * Fixed Russian labels for the chat list: the search field, the overflow menu items and the groups
 * section heading.
 */
package com.melrizo.ui.screens

internal object Strings {
    const val landingNavSearch = "Поиск"
    const val profileMenuMore = "Ещё…"
    const val navContacts = "Контакты"
    const val profileMenuSettings = "Настройки"
    const val navPrivacy = "Конфиденциальность"
    const val profileMenuRecoveryKey = "Ключ восстановления"
    const val actionLogout = "Выйти"
}

internal fun groupsSectionTitle() = "Группы"
