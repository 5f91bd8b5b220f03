/*
 * Turns one account cursor row into a ContactSource and adds it to the HashSet supplied by the
 * caller, which gathers the results across rows. A null account name or type becomes an empty
 * string. The label is the account name, except for the org.telegram.messenger type, which takes
 * the app's telegram string resource instead.
 */
package app.contacts.data;

import android.database.Cursor;

import com.ralrovo.duplicatecontact.R;

import java.util.HashSet;

import app.contact.duplicate.ContactSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountNameMapper extends Lambda<Unit> implements Function1<Cursor, Unit> {
    public final ContactLoader owner;
    public final HashSet names;

    @Override
    public Unit invoke(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("account_name"));
        if (name == null) {
            name = "";
        }
        String type = cursor.getString(cursor.getColumnIndex("account_type"));
        if (type == null) {
            type = "";
        }
        String label = name;
        if (Intrinsics.areEqual(type, "org.telegram.messenger")) {
            String telegram = this.owner.context.getString(R.string.telegram);
            label = telegram;
        }
        names.add(new ContactSource(name, type, label));
        return Unit.INSTANCE;
    }

    public AccountNameMapper(ContactLoader owner, HashSet names) {
        // super(1) records that this Kotlin function takes one argument, the cursor.
        super(1);
        this.owner = owner;
        this.names = names;
    }
}
