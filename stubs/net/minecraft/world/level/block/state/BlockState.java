// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import static net.minecraft.core.registries.BuiltInRegistries.BLOCK;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(net.minecraft.tags.TagKey<Block> tag) { return BLOCK.isInTag(tag, owner); }
    public boolean isAir() { return owner == Blocks.AIR; }
    /**
     * A property the state lacks throws NullPointerException here, where Minecraft throws
     * IllegalArgumentException.
     */
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) Objects.requireNonNull(values.get(property), property.getName()); }

    /**
     * Takes any value without checking the property's allowed values, which Minecraft rejects with
     * IllegalArgumentException.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        var m = new LinkedHashMap<>(values);
        if (m.put(property, value) == null) throw new IllegalArgumentException(property.getName() + " is not a property of " + this);
        return owner.getStateDefinition().get(m);
    }

    public ItemInteractionResult useItemOn(net.minecraft.world.item.ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }

    public String toString() {
        var j = new StringJoiner(",", "[", "]").setEmptyValue("");
        values.forEach((p, v) -> j.add(p.getName() + "=" + ((Property) p).getName((Comparable) v)));
        return BLOCK.getKey(owner) + j.toString();
    }
}
