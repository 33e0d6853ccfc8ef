/*
 * Declares a block tag key under the more_missiles namespace with path linkable, for testing
 * whether a block belongs to that tag.
 */
package dev.quadevo.moremissiles.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModBlockTags {
    public static final TagKey<Block> LINKABLE = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("more_missiles", "linkable")
    );
}
