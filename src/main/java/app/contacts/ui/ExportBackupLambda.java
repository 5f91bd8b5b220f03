/*
 * Output-stream callback for a contact export. When invoked with a stream, it passes the fragment
 * obtained from the exporter at that moment, the captured selection and the target file to
 * BackupFragment.exportContacts. It then returns Unit.
 */
package app.contacts.ui;

import java.io.File;
import java.io.OutputStream;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExportBackupLambda extends Lambda<Unit> implements Function1<OutputStream, Unit> {
    public final BackupFileExporter exporter;
    public final HashSet selection;
    public final File outputFile;

    public ExportBackupLambda(BackupFileExporter backupFileExporter, HashSet hashSet, File file) {
        super(1);
        this.exporter = backupFileExporter;
        this.selection = hashSet;
        this.outputFile = file;
    }

    @Override
    public Unit invoke(OutputStream outputStream) {
        BackupFragment.exportContacts(this.exporter.getFragment(), this.selection, outputStream, this.outputFile);
        return Unit.INSTANCE;
    }
}
