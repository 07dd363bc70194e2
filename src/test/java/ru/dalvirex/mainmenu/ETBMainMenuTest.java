/*
 * Checks the menu pack that loading the mods installs into <gameDir>/config/fancymenu. A first
 * start copies every file named in index.txt and writes the marker 2.1. A start that finds that
 * marker leaves edits alone, and a start that finds another marker copies the pack again but keeps
 * options.txt.
 */
package ru.dalvirex.mainmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;

class ETBMainMenuTest {
    private static final Path PACK = Path.of("target/classes/etb_pack");
    private static final String LAYOUT = "customization/etb_title_screen.txt";

    /**
     * JUnit gives each test a fresh folder, and both starts within a test share it.
     */
    @TempDir
    Path gameDir;

    /** A start of the stand-in client; gives config/fancymenu. */
    private Path start() throws Exception {
        System.setProperty("minecraft.gameDir", gameDir.toString());
        // Each start makes a new client and discards its chat; loading the mods is what installs
        // the pack.
        new Minecraft(line -> {}).load(Path.of("target/classes"));
        return gameDir.resolve("config/fancymenu");
    }

    @Test
    void firstStartInstallsThePackAndSecondChangesNothing() throws Exception {
        Path fancymenu = start();
        for (String file : Files.readAllLines(PACK.resolve("index.txt")))
            assertEquals(Files.readString(PACK.resolve("fancymenu/" + file)), Files.readString(fancymenu.resolve(file)));
        assertEquals("2.1", Files.readString(fancymenu.resolve(".etb_main_menu_version")));
        Files.writeString(fancymenu.resolve(LAYOUT), "edited");
        start();
        assertEquals("edited", Files.readString(fancymenu.resolve(LAYOUT)));
    }

    @Test
    void staleMarkerReinstallsButKeepsOptions() throws Exception {
        Path fancymenu = start();
        for (String file : new String[] {LAYOUT, "options.txt"}) Files.writeString(fancymenu.resolve(file), "edited");
        Files.writeString(fancymenu.resolve(".etb_main_menu_version"), "2.0");
        start();
        assertEquals(Files.readString(PACK.resolve("fancymenu/" + LAYOUT)), Files.readString(fancymenu.resolve(LAYOUT)));
        // options.txt survives the reinstall, while the layout was overwritten.
        assertEquals("edited", Files.readString(fancymenu.resolve("options.txt")));
    }
}
