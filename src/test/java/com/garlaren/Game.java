/*
 * Test helpers that boot the game once while capturing its stderr log, render a parsed item
 * string, and build item strings that carry the glint component.
 */
package com.garlaren;

import java.io.*;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderType;

/** The game, started as the start command does. */
final class Game {

    /** Starts the game; {@return what it logged} */
    static String start() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        Minecraft.start();
        System.setErr(err);
        return log.toString();
    }

    static Map<RenderType, Integer> draw(String item) {
        return Minecraft.getInstance().renderItem(Minecraft.parseItem(item));
    }

    static String glint(String item, String variant) {
        // For example diamond_sword and red give diamond_sword[<MOD_ID>:glint="red"], the
        // component syntax Minecraft.parseItem reads.
        return item + "[" + GarlaRen.MOD_ID + ":glint=\"" + variant + "\"]";
    }
}
