/*
 * Runs a Python stub HTTP server as a child process for one test class, on the port parsed from
 * UrlConfig.server, and blocks until the port accepts connections before any test runs. After the
 * class, the process is destroyed and awaited. The static waitFor lets a test block until an
 * asynchronous answer, delivered on Robolectric's main looper, has changed what the condition
 * reads.
 */
package com.garvilor.ycApp;

import android.os.Looper;

import com.garvilor.ycApp.utils.UrlConfig;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts stubs/server (fresh data) at the address UrlConfig points to, for one test class:
 * {@code @ClassRule public static TestServer server = new TestServer();}
 */
public class TestServer extends ExternalResource {

    /**
     * Started in before and stopped in after; the same instance serves every test of the class
     * that declares the rule.
     */
    private Process process;

    @Override
    protected void before() throws Exception {
        URI uri = URI.create(UrlConfig.server);
        process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(uri.getPort()))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "ycapp-stub-server-" + uri.getPort() + ".log"))
                .start();
        // Polls by opening a plain socket every 50 ms for up to 10 s. A successful connect means
        // the server listens, and try-with-resources closes the socket at once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket ignored = new Socket(uri.getHost(), uri.getPort())) {
                return;
            } catch (Exception e) {
                // Stops early when the child process has already exited, so a script that failed
                // at start is reported at once instead of after the full 10 s.
                if (System.currentTimeMillis() > end || !process.isAlive()) throw new IllegalStateException("stub server did not start", e);
                Thread.sleep(50);
            }
        }
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            // Waits for the process to end so its port is free before another class starts its own
            // server on the same port.
            process.waitFor();
        } catch (InterruptedException ignored) {
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Network answers are posted to the main looper, so without idling it here the
            // condition would never see them change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            Thread.sleep(20);
        }
    }
}
