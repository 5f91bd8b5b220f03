/*
 * Hands loaded contacts and load errors to an optional listener, and shares a backup file through
 * an email chooser. As a ContactsCallback, it passes each result or error to listener only when
 * one is set; anything delivered while listener is null is dropped. sendBackupEmail turns the file
 * into a content URI with FileProvider, attaches it to an ACTION_SEND intent and starts a chooser,
 * showing a toast if starting fails.
 */
package app.merge.viewmodel;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.net.result.ErrorDetails;
import app.contacts.cleaner.ui.common.base.BaseViewModel;
import app.contacts.callback.listeners.ContactsCallback;
import app.contacts.callback.listeners.ContactsLoadCallback;

import com.ralrovo.duplicatecontact.model.data.local.Contact;

import java.io.File;
import java.util.ArrayList;

public final class BackupViewModel extends BaseViewModel implements ContactsCallback {

    private MutableLiveData<ArrayList<Contact>> contactsLiveData = new MutableLiveData<>();
    private MutableLiveData<File> fileLiveData = new MutableLiveData<File>();


    /**
     * Set by the screen that wants results; while it is null, both callbacks do nothing.
     */
    public ContactsLoadCallback listener;

    @Override
    public void onContactsError(ErrorDetails error) {
        if(listener != null){
            listener.onContactListError(error);
        }
    }

    @Override
    public void onContactsLoaded(ArrayList<Contact> contacts) {

        if(listener!=null){
            listener.onContactListLoaded(contacts);
        }
    }


    /**
     * The authority passed below must match a FileProvider declared for the app, and myFile must
     * lie under one of that provider's configured paths. Otherwise getUriForFile throws
     * IllegalArgumentException, and that call sits outside the try block.
     */
    public final void sendBackupEmail(Context activity, File myFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email-style messages.
        intent.setType("message/rfc822");

        Uri contentUri = FileProvider.getUriForFile(
                activity,
                "com.ralrovo.duplicatecontact.provider",
                myFile);


        intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Backup");
        // EXTRA_STREAM carries the content URI, so the receiving app reads the file through the
        // provider rather than by a raw path.
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.putExtra(Intent.EXTRA_TEXT, "BODY_EMAIL");
        // An exception from starting the chooser, such as no matching activity, is caught here and
        // shown as a short toast instead of ending the app.
        try {
            if (activity != null)
                activity.startActivity(Intent.createChooser(intent, "Email"));

        } catch (Exception exception) {
            String logMsg = "Sam Test sendEmail exception: " + exception;
            Toast.makeText(activity, "No Intent matcher found", Toast.LENGTH_SHORT).show();
        }
    }


}
