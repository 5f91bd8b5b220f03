package app.contacts.ui

import android.database.Cursor

// Column reads by name, for provider cursors.

fun Cursor.getIntColumn(key: String): Int = getInt(getColumnIndex(key))

fun Cursor.getStringColumn(key: String): String? = getString(getColumnIndex(key))
