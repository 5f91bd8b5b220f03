/*
 * Carries out the edit screen's photo menu choice. Taking a photo launches the camera once
 * permissions are held, and requests CAMERA otherwise. Choosing a photo opens the image picker.
 * Removing a photo clears it from the activity's fields and the preview. Launched activities
 * report back to the activity under fileRequestCode, cameraRequestCode or galleryRequestCode,
 * where their results are handled.
 */
package app.scan.adapter.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import com.ralrovo.duplicatecontact.R;
import androidx.core.content.FileProvider;

import com.ralrovo.duplicatecontact.view.ui.component.activity.EditContactActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the photo menu choice. obj must be an Integer, or the cast throws. Ids other than
 * takePhotoId, choosePhotoId and removePhotoId do nothing.
 */
public final class EditContactPhotoLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final EditContactActivity activity;

    public EditContactPhotoLambda(EditContactActivity editContactActivity) {
        super(1);
        this.activity = editContactActivity;
    }

    @Override
    public Unit invoke(Object obj) {
        EditContactActivity editContactActivity;
        // The ids are tested in the order take, choose, remove, so if two held the same value the
        // earlier branch would win.
        if (((Integer) obj).intValue() == this.activity.takePhotoId) {
            editContactActivity = this.activity;
            // hasPermissions checks the activity's cameraPermissions set. If they are missing,
            // only CAMERA is requested, with code 104, and no camera is started on this call.
            if (editContactActivity.hasPermissions(editContactActivity.cameraPermissions)) {
                int sdkVersion = Build.VERSION.SDK_INT;
                try {
                    Intent intent;
                    Uri uri;
                    // From API 26 the camera gets an output Uri for a file from createImageFile,
                    // passed as the "output" extra (MediaStore.EXTRA_OUTPUT), and replies on
                    // fileRequestCode. Below 26 no Uri is given and the reply comes on
                    // cameraRequestCode.
                    if (sdkVersion >= 26) {
                        intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        Context context = this.activity;
                        StringBuilder sb = new StringBuilder();
                        sb.append(context.getPackageName());
                        sb.append(".provider");
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared for the app, otherwise getUriForFile throws into
                        // the catch below.
                        uri = FileProvider.getUriForFile(context, sb.toString(), this.activity.createImageFile());
                        intent.putExtra("output", uri);
                        this.activity.startActivityForResult(intent, this.activity.fileRequestCode);
                    } else {
                        this.activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), this.activity.cameraRequestCode);
                    }
                } catch (Exception e) {
                    // a camera that cannot be launched is silently ignored
                }
            } else {
                ActivityCompat.requestPermissions(editContactActivity, new String[]{"android.permission.CAMERA"}, 104);
            }
        } else if (((Integer) obj).intValue() == this.activity.choosePhotoId) {
            try {
                // ACTION_PICK on the external images collection returns the chosen image's content
                // Uri on galleryRequestCode.
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.activity.galleryRequestCode);
            } catch (Exception e2) {
                // a gallery that cannot be launched is silently ignored
            }
        } else if (((Integer) obj).intValue() == this.activity.removePhotoId) {
            // The photo is dropped from the contact and from the screen.
            this.activity.photoPath = "";
            // Leaving photoPath and photoUri both empty makes SaveContactAction choose its
            // photo-delete path when the contact's photoUri is the one cleared here.
            this.activity.primaryContact.photoUri = "";
            this.activity.primaryContact.photo = null;
            this.activity.photoBitmap = null;
            ((ImageView) this.activity.findViewById(R.id.iv_dp)).setImageDrawable(null);
        }
        return Unit.INSTANCE;
    }
}
