// Stand-in for the game's client and its start. main() loads the mods and runs one client resource
// reload; then, for each argument, gives the item stack on the server side, sends it to the client and
// draws it, printing the quads each render type received; then runs one client tick.
//   ITEM           a stack in the game's item syntax, e.g. minecraft:diamond_sword[not_enough_glints:glint="red"]
//   craft ITEM...  the remaining arguments are one crafting grid; what it crafts is drawn like a given stack
package net.minecraft.client;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.renderer.feature.FeatureRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;

public final class Minecraft {
    private static final Pattern ITEM = Pattern.compile("([^\\[\\]]+)(?:\\[(.*)])?");
    private static Minecraft instance;

    private final TextureManager textureManager = new TextureManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private RecipeManager recipeManager;

    public static void main(String[] args) throws Exception {
        Minecraft client = start();
        try {
            for (int i = 0; i < args.length; i++) {
                if (!args[i].equals("craft")) {
                    client.draw(parseItem(args[i]));
                    continue;
                }
                List<ItemStack> grid = new ArrayList<>();
                while (++i < args.length) {
                    grid.add(parseItem(args[i]));
                }
                ItemStack crafted = client.craft(grid);
                System.out.println("craft " + grid + " -> " + crafted);
                if (!crafted.isEmpty()) {
                    client.draw(crafted);
                }
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
        client.tick();
    }

    public static Minecraft getInstance() { return instance; }
    public TextureManager getTextureManager() { return textureManager; }

    /** Starts the game once: its own registry entries, the mods' main then client entrypoints, the first reload. */
    public static synchronized Minecraft start() {
        if (instance == null) {
            DataComponents.bootstrap();
            Items.bootstrap();
            instance = new Minecraft();
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            instance.reloadResourcePacks();
        }
        return instance;
    }

    public void reloadResourcePacks() {
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).reload(new ResourceManager() { });
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Resolves, submits and draws one stack in a frame of its own; {@return the quads each render type received} */
    public Map<RenderType, Integer> renderItem(ItemStack stack) {
        ItemStackRenderState state = new ItemStackRenderState();
        itemModelResolver.updateForTopItem(state, stack, ItemDisplayContext.GUI, null, null, 0);
        FeatureRenderDispatcher frame = new FeatureRenderDispatcher();
        state.submit(new PoseStack(), frame, 0xF000F0, 0, 0);
        return frame.renderAllFeatures();
    }

    /** {@return what the grid crafts, or EMPTY} */
    public ItemStack craft(List<ItemStack> grid) throws Exception {
        if (recipeManager == null) {
            recipeManager = new RecipeManager();
        }
        return recipeManager.craft(new CraftingInput(grid), null);
    }

    /** Sends the stack from the server to the client through the stream codecs, then draws and prints it. */
    private void draw(ItemStack given) {
        ByteBuf network = Unpooled.buffer();
        ItemStack.STREAM_CODEC.encode(network, given);
        ItemStack stack = ItemStack.STREAM_CODEC.decode(network);
        System.out.println(stack);
        renderItem(stack).forEach((type, quads) -> System.out.println("  " + type + ": " + quads + " quads"));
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
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry[0].trim()));
            if (type == null || entry.length < 2) {
                throw new IllegalArgumentException("Unknown component: " + component);
            }
            set(stack, type, entry[1]);
        }
        return stack;
    }

    private static <T> void set(ItemStack stack, DataComponentType<T> type, String value) {
        try {
            stack.set(type, type.codec().parse(JsonParser.parseString(value)).getOrThrow());
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("Malformed value: " + value);
        }
    }
}
