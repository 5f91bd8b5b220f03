/*
 * Export callback that writes the captured selection into the given stream through
 * BackupFragment.exportContacts.
 */
package app.contacts.ui;

import java.io.File;
import java.io.OutputStream;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Like ExportBackupLambda, except the BackupFragment is reached through ExportPathLambda.
 */
public final class ExportBackupNestedLambda extends Lambda<Unit> implements Function1<OutputStream, Unit> {
    public final VcfBackupFileExporter exporter;
    public final HashSet selection;
    public final File outputFile;

    public ExportBackupNestedLambda(VcfBackupFileExporter vcfBackupFileExporter, HashSet hashSet, File file) {
        super(1);
        this.exporter = vcfBackupFileExporter;
        this.selection = hashSet;
        this.outputFile = file;
    }

    @Override
    public Unit invoke(OutputStream outputStream) {
        // The fragment is fetched through two getFragment() calls each time invoke runs, not
        // stored at construction, so the export uses whatever the exporter chain returns when the
        // stream is ready.
        BackupFragment.exportContacts(this.exporter.getFragment().getFragment(), this.selection, outputStream, this.outputFile);
        return Unit.INSTANCE;
    }
}
