// Stand-in for Minecraft's world; no world exists here.
package net.minecraft.world.level;

public class Level {
}
