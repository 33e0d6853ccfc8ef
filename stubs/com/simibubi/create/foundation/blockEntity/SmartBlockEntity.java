// Stand-in for Create's SmartBlockEntity.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.*;

public abstract class SmartBlockEntity extends BlockEntity implements com.simibubi.create.foundation.utility.IInteractionChecker {
    private final Map<BehaviourType<?>, BlockEntityBehaviour> behaviours = new LinkedHashMap<>();
    private boolean initialized, chunkUnloaded;

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> list = new ArrayList<>();
        addBehaviours(list);
        list.forEach(b -> behaviours.put(b.getType(), b));
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);
    private void each(Consumer<BlockEntityBehaviour> action) { behaviours.values().forEach(action); }

    public void tick() {
        if (!initialized && level != null) each(BlockEntityBehaviour::initialize);
        initialized |= level != null;
        each(BlockEntityBehaviour::tick);
    }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { super.saveAdditional(tag, registries); write(tag, registries, false); }
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { super.loadAdditional(tag, registries); read(tag, registries, false); }
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) { each(b -> b.write(tag, registries, clientPacket)); }
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) { each(b -> b.read(tag, registries, clientPacket)); }
    public void notifyUpdate() { setChanged(); sendData(); }
    public void sendData() {} // the client level shows the server's block entities: nothing to send
    public void setRemoved() { super.setRemoved(); each(BlockEntityBehaviour::unload); invalidate(); }
    public void invalidate() {}
    public void onChunkUnloaded() { super.onChunkUnloaded(); chunkUnloaded = true; }
    public boolean isChunkUnloaded() { return chunkUnloaded; }
}
