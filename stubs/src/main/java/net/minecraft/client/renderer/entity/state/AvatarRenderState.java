// Stand-in for Minecraft's AvatarRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState {
    public int id;
    public PlayerSkin skin;
}
