/*
 * Runs on the UI thread after getOutputStreamForFileItem posts it for an SD card path with no
 * stored tree or one that is no longer granted. It opens a WritePermissionDialog whose action
 * launches the document-tree picker. The picker's result comes back to the activity with request
 * code 1000.
 */
package app.scan.base;

import android.content.Intent;
import android.widget.Toast;

import com.simplemobiletools.commons.dialogs.WritePermissionDialog;
import com.simplemobiletools.commons.extensions.ContextKt;

import com.ralrovo.duplicatecontact.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDocumentTreeRunnable implements Runnable {

        public final String path;
        public final BaseActivity activity;

        public OpenDocumentTreeRunnable(BaseActivity activity, String str) {
            this.activity = activity;
            this.path = str;
        }

        @Override
        public final void run() {
            final class OpenTreeAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        intent.setType("*/*");
                    }
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        // The result comes back to the activity's onActivityResult as 1000, which
                        // tells it apart from the OTG picker's 1001.
                        activity.startActivityForResult(intent, 1000);
                    } else {
                        // This avoids the ActivityNotFoundException that startActivityForResult
                        // throws when no activity can handle the intent.
                        ContextKt.toast(activity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }

                public OpenTreeAction() {
                    super(0);
                }
            }

            // A destroyed or finishing activity gets nothing. Otherwise the action is handed to
            // WritePermissionDialog rather than run here.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                new WritePermissionDialog(activity, false, new OpenTreeAction());
            }
        }
    }
