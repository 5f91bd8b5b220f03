package app.scan.adapter.listener;

import app.duplicate.contact.backup.BackupCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Backup result handler that ignores the result; one shared instance is enough because it holds no
 * state.
 */
public final class NoOpCallback extends Lambda implements Function1<BackupCreator.Result, Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Unit invoke(BackupCreator.Result it) {
        return Unit.INSTANCE;
    }

    public NoOpCallback() {
        super(1);
    }
}
