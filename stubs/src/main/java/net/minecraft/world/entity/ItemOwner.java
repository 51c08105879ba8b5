// Stand-in for Minecraft's holder of a drawn item (an entity); no entity exists here.
package net.minecraft.world.entity;

public interface ItemOwner {
}
