package app.contacts.util

import android.accounts.AccountManager
import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Account names for the account list, and the analytics event hook (the app's analytics log).
 */
object ContactsUtils {

    /** Names of the accounts on the device, each once, in the order AccountManager gives them. */
    @JvmStatic
    fun getAccountNames(context: Context): ArrayList<String> {
        val names = ArrayList<String>()
        try {
            for (account in AccountManager.get(context).accounts) {
                if (!names.contains(account.name)) names.add(account.name)
            }
        } catch (e: SecurityException) {
            Log.w("ContactsUtils", "accounts not readable", e)
        }
        return names
    }

    @JvmStatic
    fun sendEvent(context: Context?, event: String) {
        if (context != null) FirebaseAnalytics.getInstance(context).logEvent(event, null)
    }
}
