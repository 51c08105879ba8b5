// Stand-in for the game's item model resolver: one layer per item, the shield's a special model (with
// foil when asked), any other's two quads shared by its stacks and tinted by the stack's dye colour.
package net.minecraft.client.renderer.item;

import java.util.*;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.geometry.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    private static final ItemQuads SHIELD = new ItemQuads(Collections.nCopies(12, new BakedQuad(-1)));
    private static final SpecialModelRenderer<Object> SHIELD_RENDERER = (argument, pose, collector, light, overlay, hasFoil, outline) -> {
        collector.submitModel(pose, SHIELD, RenderType.ENTITY_SOLID);
        if (hasFoil) {
            collector.submitModel(pose, SHIELD, RenderType.GLINT);
        }
    };

    private final Map<Item, ItemQuads> models = new HashMap<>();

    public void appendItemLayers(ItemStackRenderState output, ItemStack item, ItemDisplayContext context, Level level, ItemOwner owner, int seed) {
        ItemStackRenderState.LayerRenderState layer = output.newLayer();
        layer.setFoil(Boolean.TRUE.equals(item.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE)));
        Integer dye = item.get(DataComponents.DYED_COLOR);
        if (item.is(Items.SHIELD)) {
            layer.setupSpecialModel(SHIELD_RENDERER, item);
        } else {
            layer.setupBakedModel(models.computeIfAbsent(item.getItem(), i -> new ItemQuads(List.of(new BakedQuad(0), new BakedQuad(0)))),
                    dye == null ? new int[0] : new int[]{dye}, RenderType.ITEM);
        }
    }
}
