// Stand-in for Minecraft's ServerLevel: ticks (block) entities, keeps forced chunks, saves NBT.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

public class ServerLevel extends net.minecraft.world.level.Level {
    // Stand-in: controller id -> owner -> forced chunk longs.
    public final Map<ResourceLocation, Map<UUID, Set<Long>>> forcedEntityChunks = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel() { super(false); }

    public List<ServerPlayer> players() { return players; }
    public Entity getEntity(UUID id) { return players.get(0).getUUID().equals(id) ? players.get(0) : entities.get(id); }

    /**
     * Adds a single particle and returns 1, ignoring count and speed; Minecraft sends count
     * particles to each nearby player and returns how many it reached.
     */
    public int sendParticles(net.minecraft.core.particles.ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        addParticle(type, x, y, z, dx, dy, dz);
        return 1;
    }

    /**
     * Only posts tick events, advances game time and ticks block entities and entities; Minecraft
     * also ticks weather, chunks, scheduled ticks and more.
     */
    public void tick() {
        EVENT_BUS.post(new LevelTickEvent.Pre(this));
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values()))
            if (!be.isRemoved() && be.getBlockState().getBlock() instanceof EntityBlock eb) tick(eb.getTicker(this, be.getBlockState(), be.getType()), be);
        for (Entity e : getEntities()) if (!e.isRemoved()) e.tick();
        EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    private <T extends BlockEntity> void tick(BlockEntityTicker<T> ticker, BlockEntity be) {
        if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), (T) be);
    }

    // Stand-in: the level as NBT.
    public CompoundTag saveLevel() {
        CompoundTag tag = new CompoundTag();
        ListTag b = new ListTag(), be = new ListTag(), en = new ListTag(), tickets = new ListTag();
        blocks.forEach((p, s) -> b.add(at(p, "State", StringTag.valueOf(s.toString()))));
        redstone.forEach((p, v) -> b.add(at(p, "Power", new NumericTag(v))));
        blockEntities.values().forEach(x -> be.add(x.saveWithFullMetadata(registryAccess())));
        for (Entity e : entities.values()) {
            CompoundTag c = new CompoundTag();
            if (e.save(c)) en.add(c);
        }
        forcedEntityChunks.forEach((id, owners) -> owners.forEach((uuid, chunks) -> {
            CompoundTag c = new CompoundTag();
            ListTag l = new ListTag();
            chunks.forEach(chunk -> l.add(new NumericTag(chunk)));
            c.putString("Owner", id + " " + uuid);
            c.put("Chunks", l);
            tickets.add(c);
        }));
        tag.putLong("GameTime", gameTime);
        tag.put("Blocks", b);
        tag.put("BlockEntities", be);
        tag.put("Entities", en);
        tag.put("Tickets", tickets);
        return tag;
    }

    // Stand-in: unloads everything, then rebuilds this level from saveLevel's NBT.
    public void loadLevel(CompoundTag tag) {
        for (BlockEntity be : blockEntities.values()) {
            be.onChunkUnloaded();
            be.setRemoved();
        }
        getEntities().forEach(e -> e.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK));
        blocks.clear();
        blockEntities.clear();
        entities.clear();
        redstone.clear();
        forcedEntityChunks.clear();
        gameTime = tag.getLong("GameTime");
        for (CompoundTag c : list(tag, "Blocks"))
            if (c.contains("State")) blocks.put(pos(c), parse(c.getString("State")));
            else redstone.put(pos(c), c.getInt("Power"));
        for (CompoundTag c : list(tag, "Tickets")) {
            String[] owner = c.getString("Owner").split(" ");
            Set<Long> chunks = forcedEntityChunks.computeIfAbsent(ResourceLocation.parse(owner[0]), k -> new HashMap<>())
                    .computeIfAbsent(UUID.fromString(owner[1]), k -> new HashSet<>());
            c.getList("Chunks", 4).forEach(t -> chunks.add(((NumericTag) t).getAsNumber().longValue()));
        }
        for (CompoundTag c : list(tag, "BlockEntities")) setBlockEntity(BlockEntity.loadStatic(pos(c), getBlockState(pos(c)), c, registryAccess()));
        for (CompoundTag c : list(tag, "Entities")) EntityType.create(c, this).ifPresent(e -> entities.put(e.getUUID(), e));
    }

    private static List<CompoundTag> list(CompoundTag tag, String key) { return (List<CompoundTag>) (List<?>) tag.getList(key, Tag.TAG_COMPOUND); }
    private static BlockPos pos(CompoundTag c) { return new BlockPos(c.getInt("x"), c.getInt("y"), c.getInt("z")); }

    private static CompoundTag at(BlockPos p, String key, Tag value) {
        CompoundTag c = new CompoundTag();
        c.putInt("x", p.getX());
        c.putInt("y", p.getY());
        c.putInt("z", p.getZ());
        c.put(key, value);
        return c;
    }

    private static BlockState parse(String s) {
        String[] parts = s.split("[\\[\\],=]");
        var state = net.minecraft.core.registries.BuiltInRegistries.BLOCK.get(ResourceLocation.parse(parts[0])).defaultBlockState();
        for (int i = 1; i < parts.length; i += 2) state = with(state, state.getBlock().getStateDefinition().getProperty(parts[i]), parts[i + 1]);
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState s, Property<T> p, String value) { return s.setValue(p, p.getValue(value).get()); }
}
