// Stand-in for the game's item model resolver: one layer per item, the shield's a special model, any other
// a generated model of two quads (front and back) shared by every stack of that item and tinted by the
// stack's dye colour.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    private final Map<Item, ItemQuads> models = new HashMap<>();

    public void updateForTopItem(ItemStackRenderState output, ItemStack item, ItemDisplayContext context, Level level, ItemOwner owner, int seed) {
        output.clear();
        appendItemLayers(output, item, context, level, owner, seed);
    }

    public void appendItemLayers(ItemStackRenderState output, ItemStack item, ItemDisplayContext context, Level level, ItemOwner owner, int seed) {
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        layer.setFoil(Boolean.TRUE.equals(item.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE)));
        Integer dye = item.get(DataComponents.DYED_COLOR);
        if (item.is(Items.SHIELD)) {
            layer.setupSpecialModel(new ShieldSpecialRenderer(), item);
        } else {
            layer.setupBakedModel(models.computeIfAbsent(item.getItem(), i -> new ItemQuads(List.of(new BakedQuad(0), new BakedQuad(0)))),
                    dye == null ? new int[0] : new int[]{dye}, RenderType.ITEM);
        }
    }
}
