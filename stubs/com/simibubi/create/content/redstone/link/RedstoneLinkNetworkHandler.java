// Stand-in for Create's RedstoneLinkNetworkHandler.
package com.simibubi.create.content.redstone.link;

import java.util.*;
import net.createmod.catnip.data.Couple;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class RedstoneLinkNetworkHandler {
    private final Map<LevelAccessor, Map<Couple<Frequency>, Set<IRedstoneLinkable>>> networks = new WeakHashMap<>();
    public void addToNetwork(LevelAccessor level, IRedstoneLinkable actor) { network(level, actor).add(actor); updateNetworkOf(level, actor); }
    public void removeFromNetwork(LevelAccessor level, IRedstoneLinkable actor) { network(level, actor).remove(actor); updateNetworkOf(level, actor); }

    private Set<IRedstoneLinkable> network(LevelAccessor level, IRedstoneLinkable actor) {
        return networks.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(actor.getNetworkKey(), k -> new LinkedHashSet<>());
    }

    public void updateNetworkOf(LevelAccessor level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> members = network(level, actor);
        members.removeIf(m -> !m.isAlive());
        int power = members.stream().mapToInt(IRedstoneLinkable::getTransmittedStrength).max().orElse(0);
        members.stream().filter(IRedstoneLinkable::isListening).forEach(m -> m.setReceivedStrength(power));
    }

    public static class Frequency {
        private final ItemStack stack;
        private Frequency(ItemStack stack) { this.stack = stack; }
        public static Frequency of(ItemStack stack) { return new Frequency(stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1)); }
        public ItemStack getStack() { return stack; }
        public boolean equals(Object o) { return o instanceof Frequency f && ItemStack.isSameItemSameComponents(stack, f.stack); }
        public int hashCode() { return stack.getItem().hashCode(); }
    }
}
