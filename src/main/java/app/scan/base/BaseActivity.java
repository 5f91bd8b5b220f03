/*
 * Base class for screens that sets up injection, layout, toolbar, permissions, file output and a
 * progress dialog. onCreate injects dependencies through the application's activity injector,
 * inflates the subclass layout, installs the toolbar when the layout has one, and then calls
 * initViews. requestPermission stores a callback that onRequestPermissionsResult later calls with
 * the first grant result for request code 100. getOutputStreamForFileItem passes an output stream
 * or null to its callback, using DocumentFile for SD and OTG paths and plain files otherwise, and
 * posts a tree-picker dialog when storage access is missing. showProgressDialog and
 * dismissProgressDialog share the progressDialog field.
 */
package app.scan.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import app.ViewIds;

import com.ralrovo.duplicatecontact.R;
import com.simplemobiletools.commons.extensions.ContextKt;
import com.simplemobiletools.commons.extensions.Context_storageKt;
import com.simplemobiletools.commons.models.FileDirItem;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.internal.Preconditions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These arrays can be passed to hasPermissions or requestPermissionsIfNeeded. allPermissions
     * is the contacts pair followed by the storage pair.
     */
    public final String[] allPermissions;
    public final String[] contactsPermissions;
    public final String[] storagePermissions;
    public final String[] cameraPermissions;

    /**
     * requestPermission sends its request with this code, and onRequestPermissionsResult passes on
     * only results that carry it.
     */
    public final int permissionRequestCode = 100;
    /**
     * requestPermission sets this and onRequestPermissionsResult reads it. It stays null when the
     * permission was already granted, so no result is forwarded.
     */
    public Function1<? super Boolean, Unit> permissionCallback;
    /**
     * There is one field for one dialog: showProgressDialog replaces it and dismissProgressDialog
     * closes it.
     */
    public Dialog progressDialog;

    /**
     * Filled lazily by findViewCached and keyed by the boxed view id. Entries are never removed.
     */
    public HashMap _$_findViewCache;

    public static final int DEFAULT_INDEX = 0;

    /**
     * onCreate calls this last, after setContentView and the toolbar setup, so views can be looked
     * up here.
     */
    public abstract void initViews();

    /**
     * onCreate passes this to setContentView before initViews runs.
     */
    public abstract int getLayoutResId();

    public BaseActivity() {
        this.allPermissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        this.contactsPermissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

        this.storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        this.cameraPermissions = new String[]{"android.permission.CAMERA"};
    }

    /**
     * Formats could_not_create_file with the path and clears the stored tree URI by setting it to
     * "". The next SD write in getOutputStreamForFileItem then sees an empty URI and shows the
     * tree picker again.
     */
    public static final void showCreateFileError(BaseActivity activity, String str) {

        String str2 = activity.getString(R.string.could_not_create_file);
        String message = String.format(str2, Arrays.copyOf(new Object[]{str}, 1));
        Context_storageKt.getBaseConfig(activity).setTreeUri("");
        ContextKt.showErrorToast(activity, message, Toast.LENGTH_LONG);
    }

    /**
     * The whole array is requested as soon as one entry is not granted, because
     * checkSelfPermission returns 0 for granted. If every entry is granted, or the array is empty,
     * nothing is requested. Results come back with code i, and only code 100 reaches
     * permissionCallback.
     */
    public final void requestPermissionsIfNeeded(String[] strArr, int i) {
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(this, str) != 0) {
                ActivityCompat.requestPermissions(this, strArr, i);
                break;
            }
        }
    }

    /**
     * Does nothing unless onCreate installed a toolbar as the action bar. The text and white color
     * go to the txt_toolbar_title view, since the action bar's own title is blanked.
     */
    public void setToolbarTitle(String titleKey) {
        if (getSupportActionBar() != null) {

            TextView textView = (TextView) findViewById(R.id.txt_toolbar_title);
            if (textView != null) {
                textView.setText(titleKey);
            }
            if (textView != null) {
                textView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Pressing the arrow reaches onOptionsItemSelected, where android.R.id.home finishes the
     * activity.
     */
    public void setupBackArrow(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        }
    }

    // Whether the rationale for the contacts permission should be shown.
    public final boolean hasContactsPermission() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS");
    }


    /**
     * Any earlier dialog is dismissed first, so only one dialog is held through the field.
     * Exceptions from dismissing or showing are printed and not thrown.
     */
    public final void showProgressDialog() {

        try {
            if (progressDialog != null) {
                Dialog dialog = progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressDialog = new Dialog(this, R.style.TransDialog);
            Dialog dialog2 = progressDialog;
            if (dialog2 != null) {
                dialog2.setContentView(R.layout.view_progress_dialog);
                Dialog dialog3 = progressDialog;
                if (dialog3 != null) {
                    dialog3.setCancelable(true);
                    Dialog dialog4 = progressDialog;
                    if (dialog4 != null) {
                        dialog4.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so injected members are set before restored state
        // or subclass code uses them.
        Application application = getApplication();
        if (application instanceof HasActivityInjector) {
            AndroidInjector<Activity> activityInjector = ((HasActivityInjector) application).activityInjector();
            Preconditions.checkNotNull(activityInjector, "%s.activityInjector() returned null", application.getClass());
            activityInjector.inject(this);
            super.onCreate(bundle);
            setContentView(getLayoutResId());
            // The toolbar is optional. When it is present, the action bar title is set to "" and
            // setToolbarTitle writes to a separate TextView.
            if (findViewCached(ViewIds.toolbar) != null) {
                setSupportActionBar((Toolbar) findViewCached(ViewIds.toolbar));
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle("");
                }
            }
            initViews();
        } else {
            // An application without HasActivityInjector fails here, before any layout is set.
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasActivityInjector.class.getCanonicalName()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only code 100 is handled. Empty result arrays leave the callback uncalled. Only the
        // first result counts: {0} gives true and {-1} gives false. The callback is not cleared
        // here; the next requestPermission clears it.
        if (i == permissionRequestCode) {
            boolean z = false;
            if (!(iArr.length == 0)) {
                Function1<? super Boolean, Unit> callback = permissionCallback;
                if (callback != null) {
                    if (iArr[0] == 0) {
                        z = true;
                    }
                    callback.invoke(Boolean.valueOf(z));
                }
            }
        }
    }

    public View getRootView() {
        // Returns the top banner view from AdHandler's singleton for this activity, not the
        // window's root view.
        return app.ads.AdHandler.getInstance().getTopBanner(this);
    }

    /**
     * The callback receives an open stream or null. In the two tree-picker branches it is not
     * called at all, and a later write depends on the picker's result.
     */
    public final void getOutputStreamForFileItem(FileDirItem fileDirItem, boolean z, Function1<? super OutputStream, Unit> callback) {
        String path = fileDirItem.getPath();
        // Paths on the SD card or a USB device use DocumentFile unless the SD card is the default
        // storage. All other paths use a plain FileOutputStream.
        if ((Context_storageKt.isPathOnSD(this, path) || Context_storageKt.isPathOnOTG(this, path)) && !Context_storageKt.isSDCardSetAsDefaultStorage(this)) {
            String str2 = fileDirItem.getPath();
            // Runs for an SD card path when no tree is stored or the stored one is no longer granted.
            if (Context_storageKt.isPathOnSD(this, str2) && !Context_storageKt.isSDCardSetAsDefaultStorage(this) && (Context_storageKt.getBaseConfig(this).getTreeUri().length() == 0 || !Context_storageKt.hasProperStoredTreeUri(this, false))) {
                // SD path without a usable tree: the picker dialog is posted to the UI thread and
                // the callback is not called.
                runOnUiThread(new OpenDocumentTreeRunnable(this, str2));
            } else if (!Context_storageKt.isPathOnOTG(this, str2) || !(Context_storageKt.getBaseConfig(this).getOTGTreeUri().length() == 0) && Context_storageKt.hasProperStoredTreeUri(this, true)) {
                DocumentFile documentFile = Context_storageKt.getDocumentFile(this, fileDirItem.getPath());
                // With z set, a second lookup uses the parent folder of the path.
                if (documentFile == null && z) {
                    documentFile = Context_storageKt.getDocumentFile(this, Context_storageKt.getParentPath(fileDirItem.getPath()));
                }
                // The path and, when allowed, its parent both failed to resolve.
                // showCreateFileError also clears the stored SD tree URI.
                if (documentFile == null) {
                    showCreateFileError(this, fileDirItem.getPath());
                    callback.invoke(null);
                    return;
                }
                // When the path does not exist yet, a file is created with an empty MIME type and
                // the item's name as its display name. If creation returns null, the path is looked
                // up again.
                if (!Context_storageKt.getDoesFilePathExist(this, fileDirItem.getPath(), null)) {
                    documentFile = documentFile.createFile("", fileDirItem.getName());
                    if (documentFile == null) {
                        documentFile = Context_storageKt.getDocumentFile(this, fileDirItem.getPath());
                    }
                }
                // Creation and the second lookup both failed, or the file does not exist.
                if (documentFile == null || !documentFile.exists()) {
                    showCreateFileError(this, fileDirItem.getPath());
                    callback.invoke(null);
                    return;
                }
                try {
                    Context applicationContext = getApplicationContext();
                    // The stream is opened through the application context's ContentResolver. A
                    // FileNotFoundException becomes an error toast and a null callback.
                    callback.invoke(applicationContext.getContentResolver().openOutputStream(documentFile.getUri()));
                } catch (FileNotFoundException e) {
                    ContextKt.showErrorToast(this, e, Toast.LENGTH_LONG);
                    callback.invoke(null);
                }
            } else {
                // OTG path with no stored or granted OTG tree: the fallback picker uses request
                // code 1001 and the callback is not called.
                runOnUiThread(new OpenDocumentTreeFallbackRunnable(this, str2));
            }
        } else {
            // Local path: missing parent directories are created and the result of mkdirs is not
            // checked. If opening the file fails, for example because the directories could not be
            // made, the callback gets null.
            File file = new File(fileDirItem.getPath());
            File parentFile = file.getParentFile();
            if (!(parentFile == null || parentFile.exists())) {
                File parentFile2 = file.getParentFile();
                if (parentFile2 != null) {
                    parentFile2.mkdirs();
                }
            }
            try {
                callback.invoke(new FileOutputStream(file));
            } catch (Exception e) {
                callback.invoke(null);
            }
        }
    }

    /**
     * The old callback is cleared first so a stale one cannot fire. If the permission is already
     * granted, the callback gets true at once and nothing is requested.
     */
    public final void requestPermission(int i, Function1<? super Boolean, Unit> callback) {
        permissionCallback = null;
        if (Context_storageKt.hasPermission(this, i)) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        permissionCallback = callback;
        // Requests the single permission named by the id i. The answer comes back through
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Context_storageKt.getPermissionString(this, i)}, permissionRequestCode);
    }

    /**
     * Does nothing when there is no dialog or it is not showing. The field keeps the dismissed
     * dialog until showProgressDialog replaces it.
     */
    public final void dismissProgressDialog() {


        try {
            if (progressDialog == null) {
                return;
            } else {
                Dialog dialog = progressDialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        Dialog dialog2 = progressDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if every entry is granted, so an empty array gives true.
     */
    public final boolean hasPermissions(String[] strArr) {
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(this, str) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing view is stored as null, but a stored null reads as a miss. Lookups for absent ids
     * therefore call findViewById again each time. Cached views stay for the life of the activity.
     */
    public View findViewCached(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }
}
