// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.PlayerSkin;

public class LocalPlayer {
    private final int id;
    private final PlayerSkin skin;

    public LocalPlayer(int id, PlayerSkin skin) {
        this.id = id;
        this.skin = skin;
    }

    public int getId() { return id; }

    public PlayerSkin getSkin() { return skin; }
}
