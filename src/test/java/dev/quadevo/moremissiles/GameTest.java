package dev.quadevo.moremissiles;

import java.nio.file.Path;
import java.util.List;


import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod once per JVM, as the game does, and starts a fresh world for each test. */
public abstract class GameTest {
    /**
     * Each test gets its own empty game directory.
     */
    @TempDir
    protected Path gameDir;
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeAll
    static void loadMods() {
        // Loading is static, so it runs once for all tests in the JVM.
        ModLoader.load();
    }

    @BeforeEach
    void startWorld() {
        // A new server, level and player for every test, so no state carries over between tests.
        server = new MinecraftServer(gameDir);
        level = server.overworld();
        player = server.getPlayer();
    }

    protected static ResourceLocation id(String id) {
        // Ids without a namespace belong to this mod: "wing_hardpoint" becomes
        // "more_missiles:wing_hardpoint", while "minecraft:air" is kept as given.
        return ResourceLocation.parse(id.contains(":") ? id : "more_missiles:" + id);
    }

    protected ItemStack give(String item, int count) {
        // This replaces whatever is in the main hand, and the returned stack is the one the player
        // now holds.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id(item)), count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected void block(String block, BlockPos pos) {
        // The block is set directly, without a player, so placement logic such as facing from the
        // player's yaw does not run.
        level.setBlock(pos, BuiltInRegistries.BLOCK.get(id(block)).defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Places the held block item at pos, clicking the face given (UP: from below, DOWN: from above). */
    protected void place(BlockPos pos, Direction face) {
        // The click lands on the neighbour behind the given face. Placing at 0, 1, -2 with UP
        // clicks the top of 0, 0, -2.
        BlockPos clicked = pos.relative(face.getOpposite());
        click(clicked, face);
    }

    protected void place(String item, BlockPos pos) {
        give(item, 1);
        place(pos, Direction.UP);
    }

    protected Object use(BlockPos pos) {
        return click(pos, Direction.UP);
    }

    private Object click(BlockPos pos, Direction face) {
        // The hit point is the block's centre.
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    protected void useInAir() {
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** Copies from with the toolkit, then sneak-clicks each target to link it. */
    protected void link(BlockPos from, BlockPos... targets) {
        // The plain click copies "from"; the sneak-clicks paste it onto each target. Sneaking is
        // reset afterwards, and the toolkit stays in hand.
        give("radar_toolkit", 1);
        use(from);
        player.setShiftKeyDown(true);
        for (BlockPos target : targets) use(target);
        player.setShiftKeyDown(false);
    }

    /** A Create redstone link transmitter on the ordered pair (first, second). */
    protected void transmit(String first, String second, int strength) {
        example.Example.transmit(level, first, second, strength);
    }

    /** A one-tick pulse on a node input whose pair is (redstone block, second). */
    protected void pulse(String second) {
        // The pulse is on for one tick and off for one, so it takes two ticks. The second item is
        // always given a "minecraft:" prefix.
        transmit("minecraft:redstone_block", "minecraft:" + second, 15);
        tick(1);
        transmit("minecraft:redstone_block", "minecraft:" + second, 0);
        tick(1);
    }

    protected void tick(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    protected BlockEntity be(BlockPos pos) {
        return level.getBlockEntity(pos);
    }

    protected String state(BlockPos pos) {
        return level.getBlockState(pos).toString();
    }

    protected List<Entity> entities(String type) {
        return level.getEntities().stream().filter(e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).equals(id(type))).toList();
    }

    /** The recorded lines (messages, sounds, explosions, spawns) since the last call. */
    protected List<String> events() {
        // Copy before clearing, so the returned list does not change.
        List<String> events = List.copyOf(level.events);
        level.events.clear();
        return events;
    }
}
