package app.contacts.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.contact.duplicate.RepositoryScope;
import app.contacts.repository.LocalContactRepository;
import app.db.DatabaseProvider;
import app.db.dao.ContactDaoImpl;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the screens: runs the app's scan over the contacts provider stand-in, runs work
 * off the main thread (Room refuses the main thread) and waits for background results.
 */
public final class UiTestSupport {
    private UiTestSupport() {
    }

    /** Runs the block on a worker thread and returns its result. */
    public static <T> T offMain(Supplier<T> block) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(block.get());
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        try {
            thread.join(10_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    /** Lets the main looper run until the condition holds (at most 10 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static LocalContactRepository repository() {
        return new LocalContactRepository(new RepositoryScope());
    }

    /** The scan the app runs: reads the device contacts and fills the local result tables. */
    static void scan(BooleanSupplier done) {
        LocalContactRepository repository = repository();
        offMain(repository::syncContacts);
        waitUntil(done);
    }

    /** Drops one of the app's local tables, so that loading it fails. */
    static void dropTable(String table) {
        offMain(() -> {
            ((ContactDaoImpl) DatabaseProvider.getContactDao(RuntimeEnvironment.getApplication())).database
                    .getOpenHelper().getWritableDatabase().execSQL("DROP TABLE " + table);
            return null;
        });
    }

    /** Drops the receivers that earlier tests left in LocalBroadcastManager's singleton. */
    static void freshLocalBroadcasts() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The local receivers registered now, keyed by the action they listen for. */
    static Map<?, ?> localReceiversByAction(Context context) throws ReflectiveOperationException {
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        return (Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(context));
    }
}
