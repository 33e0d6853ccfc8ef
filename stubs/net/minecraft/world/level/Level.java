// Stand-in for Minecraft's Level: blocks, (block) entities, redstone in maps; events recorded.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static java.util.function.Consumer<String> printer = s -> {};
    public final boolean isClientSide;
    public final List<String> events = new ArrayList<>(), particles = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected final Map<BlockPos, Integer> redstone = new HashMap<>();
    protected long gameTime;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }
    public long getGameTime() { return gameTime; }
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    public boolean isLoaded(BlockPos pos) { return true; }
    public List<? extends Player> players() { return List.of(); }
    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setRedstone(BlockPos pos, int power) { redstone.put(pos, power); }
    public int getRedstone(BlockPos pos) { return redstone.getOrDefault(pos, 0); }
    protected static String at(double x, double y, double z) { return String.format(Locale.ROOT, "at %.2f %.2f %.2f", x, y, z); }

    public void record(String line) {
        events.add(line);
        printer.accept(line);
    }

    /**
     * Ignores flags, always returns true and updates no neighbours, whereas Minecraft returns
     * false when nothing changes and sends updates by flag.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockEntity be = blockEntities.get(pos);
        BlockState old = blocks.put(pos, state);
        if (be != null && old.getBlock() == state.getBlock()) be.setBlockState(state);
        else {
            if (be != null) blockEntities.remove(pos).setRemoved();
            if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) setBlockEntity(be);
        }
        return true;
    }

    public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.getBlockPos(), be); be.onLoad(); }

    /**
     * Counts power stored at pos itself as well as at its six neighbours, while Minecraft asks
     * only the neighbouring blocks for a signal.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        int power = getRedstone(pos);
        for (Direction d : Direction.values()) power += getRedstone(pos.relative(d));
        return power > 0;
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record("sound " + sound.getLocation() + " " + at(x, y, z));
    }

    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()) + " " + at(x, y, z));
    }

    /**
     * Clears every stored block whose centre is within power of the point, with no blast
     * resistance, drops or entity damage, unlike Minecraft's ray-cast explosion.
     */
    public Explosion explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        record("explosion " + at(x, y, z) + " power " + power + " " + interaction);
        if (!isClientSide && interaction != ExplosionInteraction.NONE)
            for (BlockPos p : new ArrayList<>(blocks.keySet())) if (Vec3.atCenterOf(p).distanceTo(new Vec3(x, y, z)) <= power) setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        return new Explosion(source, x, y, z, power, interaction);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        record("spawn " + entity.getType() + " " + at(entity.getX(), entity.getY(), entity.getZ()));
        return true;
    }

    // Stand-in hook: Entity.setRemoved takes the entity out of the level.
    public void removeEntity(Entity entity, Entity.RemovalReason reason) {
        if (entities.remove(entity.getUUID()) == null) return;
        record("remove " + entity.getType() + " " + reason);
        entity.onRemovedFromLevel();
    }

    public enum ExplosionInteraction { NONE, TNT }
}
