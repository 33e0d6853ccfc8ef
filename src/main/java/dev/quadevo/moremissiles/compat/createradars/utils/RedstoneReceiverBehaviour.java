/*
 * Gives a smart block entity a redstone-link receiver that is reported under a caller-supplied
 * behaviour type. Lifecycle, NBT and block or neighbour events first run the base behaviour and
 * then go on to an inner LinkBehaviour receiver. Frequency stacks are kept in local fields so they
 * can be read back, and are also forwarded to the delegate.
 */
package dev.quadevo.moremissiles.compat.createradars.utils;

import com.simibubi.create.content.redstone.link.LinkBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;

import java.util.function.IntConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.Pair;

// Wraps a Create redstone link receiver so it can be registered under its own behaviour type.
public class RedstoneReceiverBehaviour extends BlockEntityBehaviour {

    /**
     * getType returns this value rather than a fixed type, so lookups find this behaviour under
     * whatever type the caller passes in.
     */
    private final BehaviourType<RedstoneReceiverBehaviour> type;
    /**
     * Built once in the constructor; every forwarded call goes to it.
     */
    private final LinkBehaviour delegate;

    /**
     * Starts empty and changes only through setFrequency.
     */
    private ItemStack frequencyFirst = ItemStack.EMPTY;
    private ItemStack frequencyLast = ItemStack.EMPTY;

    public RedstoneReceiverBehaviour(SmartBlockEntity be,
                                     Pair<ValueBoxTransform, ValueBoxTransform> slots,
                                     IntConsumer signalCallback,
                                     BehaviourType<RedstoneReceiverBehaviour> type) {
        super(be);
        this.type = type;
        // The slots and signalCallback are handed on unchanged to the receiver.
        this.delegate = LinkBehaviour.receiver(be, slots, signalCallback);
    }

    /**
     * first selects the first slot when true and the last slot when false; the local copy is set
     * before the delegate is updated.
     */
    public void setFrequency(boolean first, ItemStack stack) {
        if (first) frequencyFirst = stack;
        else frequencyLast = stack;
        delegate.setFrequency(first, stack);
    }

    /**
     * Reads the local copy, not the delegate, so it is EMPTY until setFrequency has set that slot.
     */
    public ItemStack getFrequencyStack(boolean first) {
        return first ? frequencyFirst : frequencyLast;
    }

    @Override
    public BehaviourType<?> getType() {
        return type;
    }

    @Override public void initialize() { super.initialize(); delegate.initialize(); }
    @Override public void unload(){ super.unload(); delegate.unload(); }
    @Override public void destroy() { super.destroy(); delegate.destroy(); }
    /**
     * The base behaviour and the delegate read from the same compound that write fills.
     */
    @Override public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { super.read(nbt, registries, clientPacket); delegate.read(nbt, registries, clientPacket); }
    @Override public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) { super.write(nbt, registries, clientPacket); delegate.write(nbt, registries, clientPacket); }
    @Override public void onBlockChanged(BlockState oldState) { super.onBlockChanged(oldState); delegate.onBlockChanged(oldState); }
    @Override public void onNeighborChanged(BlockPos neighborPos) { super.onNeighborChanged(neighborPos); delegate.onNeighborChanged(neighborPos); }
    /**
     * Hit testing is left entirely to the delegate's slots.
     */
    public boolean testHit(boolean first, Vec3 hit) { return delegate.testHit(first, hit); }

}
