/*
 * Runs on the UI thread after getOutputStreamForFileItem posts it for an OTG path with no usable
 * stored OTG tree. It opens a WritePermissionDialog with an action that launches the system
 * document-tree picker. The picker's result comes back to the activity with request code 1001.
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

/**
 * Like OpenDocumentTreeRunnable, but without the SHOW_ADVANCED extra, with request code 1001, and
 * with true passed to WritePermissionDialog.
 */
public final class OpenDocumentTreeFallbackRunnable implements Runnable {

        public final String path;
        public final BaseActivity activity;

        public OpenDocumentTreeFallbackRunnable(BaseActivity activity, String str) {
            this.activity = activity;
            this.path = str;
        }

        @Override
        public final void run() {
            final class OpenTreeAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        intent.setType("*/*");
                    }
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(intent, 1001);
                    } else {
                        ContextKt.toast(activity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT);
                    }
                    return Unit.INSTANCE;
                }

                public OpenTreeAction() {
                    super(0);
                }
            }

            // A dialog is not shown for a destroyed or finishing activity, because its window can
            // no longer host one.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                new WritePermissionDialog(activity, true, new OpenTreeAction());
            }
        }
    }
