package app.contacts.data;

import java.util.ArrayList;

/**
 * Hands the loaded contacts to ContactsFetchTask's callback on whichever thread runs this Runnable.
 */
public final class ResultDispatcher implements Runnable {
    public final ContactsFetchTask owner;
    public final ArrayList contacts;

    @Override
    public final void run() {
        owner.callback.invoke(contacts);
    }

    public ResultDispatcher(ContactsFetchTask owner, ArrayList contacts) {
        this.owner = owner;
        this.contacts = contacts;
    }
}
