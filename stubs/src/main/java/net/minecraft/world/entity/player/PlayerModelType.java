// Stand-in for Minecraft's PlayerModelType: slim or wide arms.
package net.minecraft.world.entity.player;

public enum PlayerModelType { SLIM, WIDE }
