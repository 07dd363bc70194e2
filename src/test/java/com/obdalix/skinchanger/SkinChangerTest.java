package com.obdalix.skinchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

class SkinChangerTest {
    private final List<String> out = new ArrayList<>();
    private Minecraft client;

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        // Loading target/classes starts every mod built there, so each test gets its own temporary
        // game directory.
        System.setProperty("minecraft.gameDir", gameDir.toString());
        client = new Minecraft(out::add);
        client.load(Path.of("target/classes"));
        // Each test then starts from the original skin with auto-switching off, so the first plain
        // /skin shows 1/20.
        type("/skin reset", 0);
    }

    /** Types the line and runs the ticks; gives the chat's answer. */
    private String type(String line, int ticks) throws Exception {
        int printed = out.size();
        client.type(line);
        for (int i = 0; i < ticks; i++) client.tick();
        // The command's answer comes before any Drawn line from the ticks; if nothing was printed,
        // get throws.
        return out.get(printed);
    }

    @Test
    void skinCyclesThroughAllAndBackToOne() throws Exception {
        for (int n = 1; n <= 20; n++) assertEquals("Скин " + n + "/20", type("/skin", 0));
        assertEquals("Скин 1/20", type("/skin", 0));
    }

    @Test
    void numberOutOfRangeIsRefusedAndChangesNothing() throws Exception {
        assertEquals("Скин 7/20", type("/skin 7", 0));
        assertEquals("Integer must be from 1 to 20, found 21", type("/skin 21", 0));
        assertEquals("Integer must be from 1 to 20, found 0", type("/skin 0", 0));
        // The refused numbers left skin 7 set, so this step moves on to 8.
        assertEquals("Скин 8/20", type("/skin", 0));
    }

    @Test
    void autoMovesEvery20TicksUntilOffOrReset() throws Exception {
        assertEquals("Автосмена каждые 1 сек.", type("/skin auto 1", 19));
        assertEquals("Скин 2/20", type("/skin", 1)); // started from 1; the 20th tick moves it on
        // Tick 20 moved the skin from 2 to 3, so this step shows 4.
        assertEquals("Скин 4/20", type("/skin", 0));
        // The forty ticks after off move nothing, so the next step goes only from 4 to 5.
        assertEquals("Автосмена выключена", type("/skin auto off", 40));
        assertEquals("Скин 5/20", type("/skin", 0));
        type("/skin auto 1", 0);
        assertEquals("Оригинальный скин возвращён", type("/skin reset", 40));
        assertEquals("Скин 1/20", type("/skin", 0));
    }

    @Test
    void chosenSkinIsDrawnOnTheLocalPlayerOnly() throws Exception {
        PlayerSkin original = new PlayerSkin(null, client.player.getSkin().body(), null, PlayerModelType.SLIM, true);
        int id = client.player.getId();
        type("/skin 7", 0);
        PlayerSkin drawn = client.render(id, original);
        assertEquals("skinchanger:textures/skins/skin_07.png", drawn.body().texturePath().toString());
        // Only the body is swapped. Cape, model and secure come from the skin passed in, not from
        // the player's own skin.
        assertEquals(new PlayerSkin(drawn.body(), original.cape(), null, PlayerModelType.SLIM, true), drawn);
        assertSame(original, client.render(id + 1, original));
        type("/skin reset", 0);
        assertSame(original, client.render(id, original));
    }

    @Test
    void eachSkinTextureIsDrawnAs64x64() throws Exception {
        for (int n = 1; n <= 20; n++) {
            // %02d pads 7 to skin_07. The body changes on every step, so each tick prints one
            // Drawn line.
            type("/skin " + n, 1);
            assertEquals(String.format("Drawn: skinchanger:textures/skins/skin_%02d.png 64x64", n), out.get(out.size() - 1));
        }
    }
}
