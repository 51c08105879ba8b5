// Stand-in for the game's per-quad vertex setup (colours, light) that item quads are written with.
package com.mojang.blaze3d.vertex;

public final class QuadInstance { }
