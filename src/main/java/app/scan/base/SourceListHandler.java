/*
 * Turns a list of ContactSource into single-choice items and picks a preselected position. Each
 * source becomes a RadioItem labelled with its publicName, whose id and value are its position.
 * The preselection is the first position whose name equals volumeId, or -1 when none matches. When
 * volumeId is "smt_private", the last item labelled phone_storage_hidden is preselected instead.
 * The items are handed to SourceListUpdateRunnable on the UI thread, which shows the dialog and
 * sends the chosen name to callback.
 */
package app.scan.base;

import app.contact.duplicate.ContactSource;

import com.ralrovo.duplicatecontact.R;

import java.util.ArrayList;

import com.simplemobiletools.commons.models.RadioItem;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SourceListHandler extends Lambda<Unit> implements Function1<ArrayList<ContactSource>, Unit> {

    public final BaseActivity activity;
    /**
     * This is compared against each source's name, not its publicName.
     */
    public final String volumeId;
    /**
     * Receives the name of the source the user picks. SourceListUpdateRunnable calls it.
     */
    public final Function1 callback;

    public SourceListHandler(BaseActivity activity, String volumeId, Function1 callback) {
        super(1);
        this.activity = activity;
        this.volumeId = volumeId;
        this.callback = callback;
    }

    @Override
    public Unit invoke(ArrayList<ContactSource> obj) {
        ArrayList sources = obj;
        ArrayList items = new ArrayList();
        ArrayList names = new ArrayList(sources.size());
        Iterator nameIterator = sources.iterator();
        while (nameIterator.hasNext()) {
            names.add(((ContactSource) nameIterator.next()).name);
        }
        // A mutable holder, so the chosen index can be passed to the runnable by reference.
        Ref.IntRef index = new Ref.IntRef();
        Iterator pathIterator = names.iterator();
        int i = 0;
        int foundIndex = 0;
        // Example: with names [A, B, C] and volumeId B, the loop gives 1. With no match it gives
        // -1. With duplicate names the first match wins.
        while (true) {
            if (!pathIterator.hasNext()) {
                foundIndex = -1;
                break;
            } else if (Intrinsics.areEqual((String) pathIterator.next(), volumeId)) {
                break;
            } else {
                ++foundIndex;
            }
        }
        index.element = foundIndex;
        ArrayList publicNames = new ArrayList(sources.size());
        Iterator publicNameIterator = sources.iterator();
        while (publicNameIterator.hasNext()) {
            publicNames.add(((ContactSource) publicNameIterator.next()).publicName);
        }
        for (Object o1 : publicNames) {
            int next = i + 1;
            // i only turns negative if it wraps past Integer.MAX_VALUE.
            if (i < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String name = (String) o1;
            items.add(new RadioItem(i, name, Integer.valueOf(i)));
            if (Intrinsics.areEqual(volumeId, "smt_private") && Intrinsics.areEqual(name, activity.getString(R.string.phone_storage_hidden))) {
                index.element = i;
            }
            i = next;
        }
        // runOnUiThread runs the runnable at once when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new SourceListUpdateRunnable(this, items, index, sources));
        return Unit.INSTANCE;
    }
}
