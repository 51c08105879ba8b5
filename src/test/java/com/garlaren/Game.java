package com.garlaren;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderType;

/** Starts the game stand-in as the start command does (loader, entrypoints, mixins) and draws stacks. */
final class Game {

    /** Starts the game; {@return what it logged} */
    static String start() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Minecraft.start();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    /** {@return the quads each render type received for this stack, in the game's item syntax} */
    static Map<RenderType, Integer> draw(String item) {
        return Minecraft.getInstance().renderItem(Minecraft.parseItem(item));
    }
}
