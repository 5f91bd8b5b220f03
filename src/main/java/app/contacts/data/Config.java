package app.contacts.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings for reading device contacts: sort order, name format and the contact sources
 * the user chose to hide. Callers also read the SharedPreferences itself as prefs.
 */
public final class Config {
    public final SharedPreferences prefs;

    public Config(Context context) {
        this.prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    public static Config newInstance(Context context) {
        Context app = context.getApplicationContext();
        return new Config(app != null ? app : context);
    }

    // Contact.sorting flags.
    public int getSorting() {
        return prefs.getInt("sorting", Contact.SORT_BY_FIRST_NAME);
    }

    // Contact.nameFormat.
    public int getNameFormat() {
        return prefs.getInt("name_format", 0);
    }

    // Identifiers (ContactSource.toLabel()) of the sources whose contacts are not shown.
    public HashSet<String> getIgnoredContactSources() {
        Set<String> stored = prefs.getStringSet("ignored_contact_sources", null);
        return stored == null ? new HashSet<String>() : new HashSet<>(stored);
    }
}
