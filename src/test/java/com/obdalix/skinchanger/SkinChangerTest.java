package com.obdalix.skinchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;

/** /skin through the stand-in client, as it loads the mods from target/classes. */
class SkinChangerTest {
    private final List<String> out = new ArrayList<>();
    private Minecraft client;

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        System.setProperty("minecraft.gameDir", gameDir.toString());
        client = new Minecraft(out::add);
        client.load(Path.of("target/classes"));
        type("/skin reset");
    }

    private String type(String line) {
        client.type(line);
        return out.get(out.size() - 1);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) client.tick();
    }

    @Test
    void skinCyclesThroughAllAndBackToOne() {
        for (int n = 1; n <= 20; n++) assertEquals("Скин " + n + "/20", type("/skin"));
        assertEquals("Скин 1/20", type("/skin"));
    }

    @Test
    void numberOutOfRangeIsRefusedAndChangesNothing() {
        assertEquals("Скин 7/20", type("/skin 7"));
        assertEquals("Integer must be from 1 to 20, found 21", type("/skin 21"));
        assertEquals("Integer must be from 1 to 20, found 0", type("/skin 0"));
        assertEquals("Скин 8/20", type("/skin"));
    }

    @Test
    void resetGivesOriginalAndStopsAuto() {
        type("/skin auto 1");
        assertEquals("Оригинальный скин возвращён", type("/skin reset"));
        tick(40);
        assertEquals("Скин 1/20", type("/skin"));
    }

    @Test
    void autoStartsFromOneMovesEvery20TicksAndOffKeepsSkin() {
        assertEquals("Автосмена каждые 1 сек.", type("/skin auto 1"));
        tick(19);
        assertEquals("Скин 2/20", type("/skin"));
        tick(1);
        assertEquals("Скин 4/20", type("/skin"));
        assertEquals("Автосмена выключена", type("/skin auto off"));
        tick(40);
        assertEquals("Скин 5/20", type("/skin"));
    }
}
