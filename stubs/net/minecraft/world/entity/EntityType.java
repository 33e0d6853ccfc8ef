// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import static net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE;

public class EntityType<T extends Entity> {
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER =
            net.minecraft.core.Registry.register(ENTITY_TYPE, ResourceLocation.withDefaultNamespace("player"), new EntityType<>(null, 0.6F, 1.8F));
    private final EntityFactory<T> factory;
    final float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) { return factory.create(this, level); }
    public static ResourceLocation getKey(EntityType<?> type) { return ENTITY_TYPE.getKey(type); }
    public String toString() { return String.valueOf(getKey(this)); }

    public static Optional<Entity> create(net.minecraft.nbt.CompoundTag tag, Level level) {
        Optional<Entity> entity = Optional.ofNullable(ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id")))).map(t -> t.create(level));
        entity.ifPresent(e -> e.load(tag));
        return entity;
    }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        /**
         * Default to zero, unlike Minecraft's 0.6 by 1.8 when sized is not called.
         */
        private float width, height;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        /**
         * Both tracking settings are dropped; Minecraft keeps them on the built type.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> updateInterval(int interval) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height); }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
    }
}
