/*
 * Provides one shared export-result callback that ignores its argument and returns Unit, for
 * callers that do not act on the outcome.
 */
package app.scan.adapter.listener;

import app.contacts.data.VcfExporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda<Unit> implements Function1<VcfExporter.ExportResult, Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Unit invoke(VcfExporter.ExportResult it) {
        return Unit.INSTANCE;
    }

    public NoOpCallback() {
        // Arity 1 given to the Kotlin Lambda base matches Function1.
        super(1);
    }
}
