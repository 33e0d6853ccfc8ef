package dev.quadevo.moremissiles.compat.createradars.utils;

import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.quadevo.moremissiles.WariumBetterMissiles;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lightweight Create-style redstone-link receiver for the Radar Control
 * Node. The channel is an ordered pair of item frequencies.
 */
public class RcnLinkReceiver extends BlockEntityBehaviour implements IRedstoneLinkable {

    /** Common parent key for all RCN links under the BE's NBT. */
    private static final String FREQUENCIES_KEY = "Frequencies";

    /**
     * The behaviour type is passed in so one block entity can hold several receivers, each under
     * its own type.
     */
    private final BehaviourType<RcnLinkReceiver> type;
    /** NBT sub-key of this link under the frequencies tag. */
    private final String name;

    /** First and second frequency of the channel. */
    private Frequency frequencyFirst;
    private Frequency frequencyLast;
    /** Last strength reported by the link network. */
    private int receivedStrength = 0;

    /**
     * Frequencies are stored as count-one copies so stack size never affects the network key.
     */
    public RcnLinkReceiver(SmartBlockEntity be, BehaviourType<RcnLinkReceiver> type, String name,
                           ItemStack firstFrequency, ItemStack lastFrequency) {
        super(be);
        this.type = type;
        this.name = name;
        this.frequencyFirst = Frequency.of(singleItem(firstFrequency));
        this.frequencyLast = Frequency.of(singleItem(lastFrequency));
    }

    /** True iff a transmitter is currently broadcasting on our frequency. */
    public boolean isPowered() {
        return receivedStrength > 0;
    }

    /** Raw received signal strength. */
    public int getReceivedStrength() {
        return receivedStrength;
    }

    public ItemStack getFirstFrequencyItem() {
        return frequencyFirst.getStack();
    }

    public ItemStack getLastFrequencyItem() {
        return frequencyLast.getStack();
    }

    /**
     * Sets a new ordered frequency pair and, on the server, re-enrolls the
     * link in the network under the new pair.
     *
     * @return {@code true} if the frequency actually changed,
     *     {@code false} for an exact no-op.
     */
    public boolean setFrequency(ItemStack first, ItemStack last) {
        first = singleItem(first);
        last = singleItem(last);
        // An unchanged pair returns early so the link is not pulled out of the network for
        // nothing.
        if (ItemStack.isSameItemSameComponents(first, getFirstFrequencyItem())
                && ItemStack.isSameItemSameComponents(last, getLastFrequencyItem())) {
            return false;
        }

        // The network is keyed by the frequency pair, so leave it before
        // changing the pair and rejoin afterwards.
        Level level = getWorld();
        // Only the server joins the link network; on the client, or before a level exists, only
        // the fields change.
        boolean inNetwork = level != null && !level.isClientSide;
        if (inNetwork) {
            getHandler().removeFromNetwork(level, this);
        }

        this.frequencyFirst = Frequency.of(first);
        this.frequencyLast = Frequency.of(last);
        // Any strength from the old pair is cleared; the network reports the new pair's strength
        // after rejoining.
        this.receivedStrength = 0;

        if (inNetwork) {
            getHandler().addToNetwork(level, this);
            WariumBetterMissiles.LOGGER.debug("RCN link {} at {} moved to network {} + {}",
                    name, getPos(), first.getItem(), last.getItem());
        }
        return true;
    }

    private static ItemStack singleItem(ItemStack stack) {
        // Copied so the caller's stack is never changed; empty stacks keep their empty state.
        ItemStack copy = stack.copy();
        if (!copy.isEmpty()) {
            copy.setCount(1);
        }
        return copy;
    }

    @Override
    public BehaviourType<?> getType() {
        return type;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Joins the network once the behaviour is live; unload leaves it, so the two calls must
        // stay paired.
        if (!getWorld().isClientSide) {
            getHandler().addToNetwork(getWorld(), this);
            WariumBetterMissiles.LOGGER.debug("RCN link {} at {} joined network {} + {}",
                    name, getPos(), frequencyFirst.getStack().getItem(), frequencyLast.getStack().getItem());
        }
    }

    @Override
    public void unload() {
        super.unload();
        if (!getWorld().isClientSide) {
            getHandler().removeFromNetwork(getWorld(), this);
        }
    }

    @Override
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(nbt, registries, clientPacket);
        CompoundTag channel = new CompoundTag();
        channel.put("First", getFirstFrequencyItem().saveOptional(registries));
        channel.put("Last", getLastFrequencyItem().saveOptional(registries));

        // All links share one Frequencies compound; each adds its own entry to what earlier links
        // wrote.
        CompoundTag freqs = nbt.getCompound(FREQUENCIES_KEY);
        freqs.put(this.name, channel);
        nbt.put(FREQUENCIES_KEY, freqs);
    }

    @Override
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(nbt, registries, clientPacket);
        CompoundTag freqs = nbt.getCompound(FREQUENCIES_KEY);
        // With no saved entry the link keeps the frequencies it was built with.
        if (!freqs.contains(this.name)) return;
        CompoundTag channel = freqs.getCompound(this.name);
        // Read replaces the frequencies without rejoining the network, so it should run before
        // initialize on the server.
        frequencyFirst = Frequency.of(ItemStack.parseOptional(registries, channel.getCompound("First")));
        frequencyLast = Frequency.of(ItemStack.parseOptional(registries, channel.getCompound("Last")));
    }

    // -- IRedstoneLinkable ---------------------------------------------

    @Override
    public int getTransmittedStrength() {
        // Transmitting zero keeps this link from powering other receivers on the same channel.
        return 0; // we only receive
    }

    @Override
    public void setReceivedStrength(int power) {
        if (power != receivedStrength) {
            WariumBetterMissiles.LOGGER.debug("RCN link {} at {} received power {}",
                    name, getPos(), power);
        }
        receivedStrength = power;
    }

    @Override
    public boolean isListening() {
        return true; // we want updates
    }

    @Override
    public boolean isAlive() {
        Level level = getWorld();
        BlockPos pos = getPos();
        // The last check drops the link once another block entity takes its position.
        return !blockEntity.isChunkUnloaded()
                && !blockEntity.isRemoved()
                && level.isLoaded(pos)
                && level.getBlockEntity(pos) == blockEntity;
    }

    @Override
    public Couple<Frequency> getNetworkKey() {
        // The key is ordered, so swapping the first and second items gives a different channel.
        return Couple.create(frequencyFirst, frequencyLast);
    }

    @Override
    public BlockPos getLocation() {
        return getPos();
    }

    // -- Convenience for the handler API -------------------------------

    private static RedstoneLinkNetworkHandler getHandler() {
        return Create.REDSTONE_LINK_NETWORK_HANDLER;
    }
}
