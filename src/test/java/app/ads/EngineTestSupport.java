package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import engine.server.EngineServerStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Starts the engine server stand-in on a free port with a config and points the app at it. */
public final class EngineTestSupport {
    private EngineTestSupport() {
    }

    public static EngineServerStandIn startServer(String configJson) throws Exception {
        File config = File.createTempFile("engine-config", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), configJson.getBytes(StandardCharsets.UTF_8));
        EngineServerStandIn server = new EngineServerStandIn(config, 0).start();
        System.setProperty("engine.base.url", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Lets outstanding requests finish and their callbacks run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
