// Stand-in for Minecraft's BuiltInRegistries: the registries used.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    public static final Registry<SoundEvent> SOUND_EVENT = byKey(Registries.SOUND_EVENT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = byKey(Registries.PARTICLE_TYPE);
    public static final Registry<Block> BLOCK = byKey(Registries.BLOCK);
    public static final Registry<Item> ITEM = byKey(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = byKey(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = byKey(Registries.ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = byKey(Registries.MENU);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = byKey(Registries.DATA_COMPONENT_TYPE);

    /**
     * Creates an empty registry on first lookup of any key; the real registries hold the vanilla
     * entries and are frozen at bootstrap.
     */
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
    }
}
