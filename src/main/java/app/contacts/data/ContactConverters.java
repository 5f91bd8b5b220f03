/*
 * Turns JSON text stored in list columns back into typed ArrayLists, using one shared Gson
 * instance. Each Type field is built once from an anonymous TypeToken subclass, and the list
 * methods pass those Types to gson.fromJson. toIntegerList simply forwards to toIntList, so the
 * two always agree.
 */
package app.contacts.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrovo.duplicatecontact.model.data.local.Email;
import com.ralrovo.duplicatecontact.model.data.local.Event;
import com.ralrovo.duplicatecontact.model.data.local.IM;
import com.ralrovo.duplicatecontact.model.data.local.PhoneNumber;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * JSON converters for the list columns of the local database (the DAOs write with gson.toJson and
 * read back through these types and methods).
 */
public final class ContactConverters {
    public final Gson gson = new Gson();

    /**
     * The trailing {} creates an anonymous subclass, so the element type survives erasure at
     * runtime; with a raw ArrayList type, Gson would not know to build PhoneNumber objects.
     */
    public final Type phoneNumbersType = new TypeToken<ArrayList<PhoneNumber>>() { }.getType();
    public final Type emailsType = new TypeToken<ArrayList<Email>>() { }.getType();
    public final Type eventsType = new TypeToken<ArrayList<Event>>() { }.getType();
    public final Type imsType = new TypeToken<ArrayList<IM>>() { }.getType();
    public final Type stringListType = new TypeToken<ArrayList<String>>() { }.getType();
    /**
     * With this Type, Gson yields Integer elements; with an untyped list, JSON numbers would come
     * back as Double.
     */
    public final Type intListType = new TypeToken<ArrayList<Integer>>() { }.getType();

    public ArrayList<String> toStringList(String value) {
        return gson.fromJson(value, stringListType);
    }

    public ArrayList<Integer> toIntList(String value) {
        return gson.fromJson(value, intListType);
    }

    public ArrayList<Integer> toIntegerList(String value) {
        return toIntList(value);
    }
}
