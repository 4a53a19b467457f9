package com.velnevio.mydefaultpname.host;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Runs the stand-in for the event's server (stubs/server) on this machine for a test class, in a
 * process of its own, with its sample event and a fresh folder for what the app uploads.
 */
public final class StandInServer extends ExternalResource {

    private Process server;
    private Path uploads;

    @Override
    protected void before() throws Throwable {
        uploads = Files.createTempDirectory("uploads");
        // The child runs on this test's own Java; without port arguments the server takes ports 80
        // and 443.
        server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/test-classes", "eventserver.EventServer", "stubs/server/data", uploads.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Waits for the line that main prints after start(); null means the process ended before
        // it printed.
        String started = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (started == null) {
            throw new IllegalStateException("the stand-in server did not start");
        }
    }

    @Override
    protected void after() {
        server.destroy();
        try {
            server.waitFor();
        } catch (InterruptedException e) {
            // Keeps the interrupt for the caller.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * @return the requests the server kept, oldest first: method and path, query, content type, then the body
     */
    public List<String> uploads() throws IOException {
        List<String> result = new ArrayList<>();
        // Names start with the server's zero-padded counter, so name order is the order the
        // requests came in.
        try (Stream<Path> files = Files.list(uploads).sorted()) {
            for (Path p : (Iterable<Path>) files::iterator) {
                result.add(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
            }
        }
        return result;
    }
}
