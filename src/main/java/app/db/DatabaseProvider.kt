/*
 * Hands out the app's DAOs for code that holds only a Context, each one fetched from
 * ContactsDatabase.getInstance(context) on every call. Two Context extensions forward to the
 * matching getters.
 */
package app.db

import android.content.Context
import app.db.dao.ByNameDao
import app.db.dao.ByNumberDao
import app.db.dao.ContactDao
import app.db.dao.MostContactedDao
import app.db.dao.NoNameDao
import app.db.dao.NoNumberDao
import app.db.dao.UnusedContactDao
import com.ralrovo.duplicatecontact.db.ContactsDatabase

/**
 * DAO access for screens that hold only a Context.
 */
object DatabaseProvider {
    @JvmStatic
    fun getContactDao(context: Context): ContactDao = ContactsDatabase.getInstance(context).getContactDao()

    @JvmStatic
    fun getNoNameDao(context: Context): NoNameDao = ContactsDatabase.getInstance(context).getNoNameDao()

    @JvmStatic
    fun getNoNumberDao(context: Context): NoNumberDao = ContactsDatabase.getInstance(context).getNoNumberDao()

    @JvmStatic
    fun getByNameDao(context: Context): ByNameDao = ContactsDatabase.getInstance(context).getByNameDao()

    @JvmStatic
    fun getByNumberDao(context: Context): ByNumberDao = ContactsDatabase.getInstance(context).getByNumberDao()

    @JvmStatic
    fun getMostContactedDao(context: Context): MostContactedDao = ContactsDatabase.getInstance(context).getMostContactedDao()

    @JvmStatic
    fun getUnusedContactDao(context: Context): UnusedContactDao = ContactsDatabase.getInstance(context).getUnusedContactDao()
}

/**
 * Extension form, so Kotlin code can write context.getContactDao(); it forwards to the getter
 * above.
 */
fun Context.getContactDao(): ContactDao = DatabaseProvider.getContactDao(this)

fun Context.getNoNumberDao(): NoNumberDao = DatabaseProvider.getNoNumberDao(this)
