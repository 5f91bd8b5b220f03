/*
 * Runnable that ContactsFetchTask posts to the main looper; run delivers the sorted contact list
 * to that task's callback.
 */
package app.contacts.data;

import java.util.ArrayList;

public final class ListResultDispatcher implements Runnable {
    public final ContactsFetchTask handler;
    public final ArrayList contacts;

    @Override
    public final void run() {
        handler.callback.invoke(contacts);
    }

    public ListResultDispatcher(ContactsFetchTask handler, ArrayList contacts) {
        this.handler = handler;
        this.contacts = contacts;
    }
}
