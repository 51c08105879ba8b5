// Stand-in for the game's client and start: loads the mods, reloads resources, then gives each argument's
// stack (item syntax; "craft ITEM..." crafts the rest as one grid), sends it to the client and draws it,
// printing the quads each render type received; then ticks once.
package net.minecraft.client;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.*;

import java.util.*;
import java.util.regex.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public final class Minecraft {
    private static final Pattern ITEM = Pattern.compile("([^\\[\\]]+)(?:\\[(.*)])?");
    private static Minecraft instance;

    private final TextureManager textureManager = new TextureManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final ItemStackRenderState itemState = new ItemStackRenderState();
    private RecipeManager recipeManager;

    public static void main(String[] args) throws Exception {
        Minecraft client = start();
        try {
            for (int i = 0; i < args.length; i++) {
                boolean craft = args[i].equals("craft");
                List<ItemStack> grid = new ArrayList<>();
                while (craft && i + 1 < args.length) {
                    grid.add(parseItem(args[++i]));
                }
                ItemStack stack = craft ? client.craft(grid) : parseItem(args[i]);
                System.out.println(craft ? "craft " + grid + " -> " + stack : stack);
                if (!stack.isEmpty()) {
                    ByteBuf network = Unpooled.buffer();
                    ItemStack.STREAM_CODEC.encode(network, stack);
                    client.renderItem(ItemStack.STREAM_CODEC.decode(network)).forEach((type, quads) -> System.out.println("  " + type + ": " + quads + " quads"));
                }
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
        client.tick();
    }

    public static Minecraft getInstance() { return instance; }
    public TextureManager getTextureManager() { return textureManager; }
    /**
     * Hands Fabric's reload listeners an empty resource manager and returns nothing, where the
     * game reloads its packs' resources and returns a future.
     */
    public void reloadResourcePacks() { ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).reload(new ResourceManager() { }); }
    /**
     * Only fires Fabric's end-of-tick event, where the game's tick first runs its screens, input
     * and level for that tick.
     */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }

    /** Starts the game once: its registries, the mods' main then client entrypoints, a reload. */
    public static synchronized Minecraft start() {
        if (instance == null) {
            DataComponents.bootstrap();
            Items.bootstrap();
            instance = new Minecraft();
            // Here the client class runs the mods' main and client entrypoints itself; in the game
            // Fabric Loader's hooks run them during client startup.
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            instance.reloadResourcePacks();
        }
        return instance;
    }

    /** Draws a stack in a frame of its own; {@return the quads each render type received} */
    public Map<RenderType, Integer> renderItem(ItemStack stack) {
        itemState.clear();
        itemModelResolver.appendItemLayers(itemState, stack, ItemDisplayContext.GUI, null, null, 0);
        ItemFeatureRenderer frame = new ItemFeatureRenderer();
        itemState.submit(new PoseStack(), frame, 0xF000F0, 0, 0);
        return frame.renderAllFeatures();
    }

    public ItemStack craft(List<ItemStack> grid) throws Exception {
        recipeManager = recipeManager == null ? new RecipeManager() : recipeManager;
        return recipeManager.craft(new CraftingInput(grid), null);
    }

    /** Reads ID[COMPONENT=VALUE,...], each value through its component's codec. */
    public static ItemStack parseItem(String text) {
        Matcher matcher = ITEM.matcher(text);
        Item item = matcher.matches() ? BuiltInRegistries.ITEM.getValue(Identifier.parse(matcher.group(1))) : null;
        if (item == null) {
            throw new IllegalArgumentException("Unknown item: " + text);
        }
        ItemStack stack = new ItemStack(item);
        for (String component : matcher.group(2) == null ? new String[0] : matcher.group(2).split(",")) {
            String[] entry = component.split("=", 2);
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry[0]));
            if (type == null || entry.length < 2) {
                throw new IllegalArgumentException("Unknown component: " + component);
            }
            set(stack, type, entry[1]);
        }
        return stack;
    }

    private static <T> void set(ItemStack stack, DataComponentType<T> type, String value) {
        try {
            stack.set(type, type.codec().parse(JsonParser.parseString(value)));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new IllegalArgumentException("Malformed value: " + value);
        }
    }
}
