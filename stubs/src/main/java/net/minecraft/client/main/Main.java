// Stand-in for Minecraft's client start: loads <gameDir>/mods, ticks 20 times a second, takes chat from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

public class Main {
    private static volatile boolean inputEnded;

    public static void main(String[] args) throws Exception {
        Minecraft client = new Minecraft(new PrintStream(System.out, true, StandardCharsets.UTF_8)::println);
        // The directory comes from a system property; the game's own main takes --gameDir as an
        // argument.
        Path gameDir = Path.of(System.getProperty("minecraft.gameDir", System.getProperty("user.dir")));
        try (Stream<Path> jars = Files.list(gameDir.resolve("mods"))) {
            client.load(jars.filter(p -> p.toString().endsWith(".jar")).toArray(Path[]::new));
        }
        Queue<String> typed = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(typed::add);
            inputEnded = true;
        });
        reader.setDaemon(true);
        reader.start();
        // One typed line at most a tick; once input ends and every line has run, the client quits.
        while (!inputEnded || !typed.isEmpty()) {
            String line = typed.poll();
            if (line != null) client.type(line);
            client.tick();
            Thread.sleep(50);
        }
    }
}
