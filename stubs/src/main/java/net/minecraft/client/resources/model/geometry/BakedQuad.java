// Stand-in for the game's baked model quad; its vertices are not modelled here.
package net.minecraft.client.resources.model.geometry;

public record BakedQuad(int tintIndex) {
}
