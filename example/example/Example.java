/*
 * Drives the game from a script. main loads the mods, builds a server over the directory in the
 * first argument (or "run"), then reads standard input line by line. For each line it drops any
 * '#' remark and skips blanks, echoes the command and hands the whitespace-split words to run. run
 * switches on the first word and acts either as the player (hold, sneak, face, place, use, menu
 * clicks) or as the host (blocks, redstone, link signals, sub-levels, ticks, save and reload).
 * Results print indented by two spaces. The server, the last save and the link transmitters live
 * in static fields and carry over from one command to the next.
 */
package example;

import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler.Frequency;

import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;
import dev.ryanhcode.sable.companion.SableCompanion;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.createmod.catnip.data.Couple;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

/** Plays the host's and the player's part: loads the mod, then runs the commands read from standard input. */
public final class Example {
    /**
     * Set once in main; run and menu read it, so main must build it before any command runs.
     */
    private static MinecraftServer server;
    /**
     * Snapshot from the latest save command; null until the first save, and reload refuses to run
     * while it is null.
     */
    private static CompoundTag saved;
    /**
     * One transmitter per ordered frequency pair, so a repeated transmit on the same pair changes
     * the strength of the existing object instead of creating another.
     */
    private static final Map<Couple<Frequency>, Transmitter> TRANSMITTERS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Output from the level is printed with the same two-space indent that say uses, so it
        // lines up under the command that caused it.
        Level.printer = line -> System.out.println("  " + line);
        ModLoader.load();
        server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends only when readLine returns null at the end of input.
        for (String line; (line = in.readLine()) != null; ) {
            int hash = line.indexOf('#');
            // Everything from the first '#' is dropped before trimming, e.g. "tick 20  # wait"
            // becomes "tick 20".
            String command = (hash < 0 ? line : line.substring(0, hash)).trim();
            if (command.isEmpty()) continue;
            System.out.println("> " + command);
            try {
                // Split on runs of whitespace, so a[0] is the command word. A missing argument
                // throws an index error, which the catch below reports.
                run(command.split("\\s+"));
            } catch (Exception e) {
                // Any failure is printed and the loop goes on to the next line. A message-less
                // exception prints "error: null".
                System.out.println("  error: " + e.getMessage());
            }
        }
    }

    private static void run(String[] a) throws Exception {
        ServerLevel level = server.overworld();
        ServerPlayer player = server.getPlayer();
        switch (a[0]) {
            case "give" -> {
                Item item = lookup(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])), a[1]);
                // Replaces whatever is in the main hand; the count defaults to 1, e.g. "give
                // minecraft:stone" gives a single stone.
                player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                say("hand: " + describe(player.getMainHandItem()));
            }
            // Any word other than "on" turns sneaking off.
            case "sneak" -> player.setShiftKeyDown(a[1].equals("on"));
            // A name such as "north" is upper-cased to the Direction constant. Only the yaw is
            // set, not the pitch.
            case "look" -> player.setYRot(Direction.valueOf(a[1].toUpperCase()).toYRot());
            case "block" -> level.setBlock(pos(a, 2), lookup(BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[1])), a[1]).defaultBlockState(), Block.UPDATE_ALL);
            case "place" -> {
                // "place x y z [down]" names the target cell; face defaults to UP. Trace: "place 0
                // 64 0" gives face UP and clicked (0,63,0), so the click lands on the top of the
                // block below. With "down", clicked becomes (0,65,0) and the click hits its
                // underside.
                Direction face = a.length > 4 && a[4].equals("down") ? Direction.DOWN : Direction.UP;
                BlockPos clicked = pos(a, 1).relative(face.getOpposite());
                // The hit vector is the centre of the clicked block, and the false flag marks the
                // hit as not inside a block.
                say("result: " + player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                        new BlockHitResult(Vec3.atCenterOf(clicked), face, clicked, false)));
            }
            case "use" -> {
                // "use" alone uses the item in the air. "use x y z" clicks the top face of that
                // block instead.
                if (a.length == 1) {
                    say("result: " + player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND));
                } else {
                    BlockPos pos = pos(a, 1);
                    say("result: " + player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                            new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
                }
            }
            case "hand" -> {
                ItemStack stack = player.getMainHandItem();
                say("hand: " + describe(stack));
                // Each item property registered for the held item is evaluated with the client
                // level, the client player and a seed of 0.
                ItemProperties.getProperties(stack.getItem()).forEach((id, property) ->
                        say("property " + id + " = " + property.call(stack, Minecraft.getInstance().level, Minecraft.getInstance().player, 0)));
            }
            // "power x y z n" reads the strength from the fifth word, a[4].
            case "power" -> level.setRedstone(pos(a, 1), Integer.parseInt(a[4]));
            case "transmit" -> transmit(level, a[1], a[2], Integer.parseInt(a[3]));
            // "ship name x y z a b c [n]" reads the position from a[2..4] and the vector from
            // a[5..7]; the optional a[8] defaults to 3. It prints the new sub-level's unique id.
            case "ship" -> say("ship " + SableCompanion.INSTANCE.addSubLevel(level, a[1], pos(a, 2),
                    a.length > 8 ? Integer.parseInt(a[8]) : 3,
                    new Vec3(Double.parseDouble(a[5]), Double.parseDouble(a[6]), Double.parseDouble(a[7]))).getUniqueId());
            case "tick" -> {
                // The count defaults to 1. "tick 0" or a negative count runs no ticks but still
                // prints the game time.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tickServer();
                say("game time " + level.getGameTime());
            }
            case "show" -> {
                BlockPos pos = pos(a, 1);
                say("state: " + level.getBlockState(pos));
                BlockEntity be = level.getBlockEntity(pos);
                if (be == null) {
                    say("no block entity there");
                } else {
                    // The full saved tag and the persistent data are printed separately.
                    say("block entity: " + be.saveWithFullMetadata(level.registryAccess()));
                    say("persistent: " + be.getPersistentData());
                }
            }
            case "entities" -> {
                for (Entity e : level.getEntities()) {
                    say(BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()) + " at " + vector(e.position()) + " velocity " + vector(e.getDeltaMovement())
                            + (e instanceof HunterSpearMissileEntity hunter ? " guided target " + hunter.getGuidedTarget() : ""));
                }
            }
            case "menu" -> menu(a, player);
            case "screen" -> {
                // Fails when no screen is open.
                if (Minecraft.getInstance().screen == null) throw new IllegalStateException("no open screen");
                BufferedImage image = new BufferedImage(Minecraft.getInstance().screen.width, Minecraft.getInstance().screen.height, BufferedImage.TYPE_INT_ARGB);
                // The mouse position is used only when both coordinates are given (more than three
                // words); otherwise it is 0,0. The partial tick is 0.
                Minecraft.getInstance().screen.render(new GuiGraphics(image), a.length > 3 ? Integer.parseInt(a[2]) : 0,
                        a.length > 3 ? Integer.parseInt(a[3]) : 0, 0);
                // Writes the painted screen as a PNG to the path in a[1].
                ImageIO.write(image, "png", new File(a[1]));
                say("painted " + a[1]);
            }
            case "save" -> {
                // Overwrites the previous snapshot, so only the latest save can be reloaded.
                saved = server.save();
                say("saved");
            }
            case "reload" -> {
                if (saved == null) throw new IllegalStateException("nothing saved");
                server.reload(saved);
                say("reloaded");
            }
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /**
     * Applies one menu action to the open menu, as the player would.
     */
    private static void menu(String[] a, ServerPlayer player) {
        AbstractContainerMenu serverMenu = player.containerMenu;
        AbstractContainerMenu clientMenu = Minecraft.getInstance().player.containerMenu;
        // The player's own inventory menu does not count as an open menu.
        if (serverMenu == null || serverMenu == player.inventoryMenu) throw new IllegalStateException("no open menu");
        switch (a[1]) {
            case "click" -> {
                // "air" means an empty cursor; any other id puts one item of that type on the
                // cursor.
                ItemStack carried = a[3].equals("air") ? ItemStack.EMPTY
                        : new ItemStack(lookup(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[3])), a[3]));
                // The client menu is clicked first, then the server menu. Each gets its own copy
                // of the carried stack, so changes on one side cannot leak into the other.
                for (AbstractContainerMenu menu : new AbstractContainerMenu[] {clientMenu, serverMenu}) {
                    menu.setCarried(carried.copy());
                    // Button 0 with PICKUP is a plain left click; each side is clicked by its own
                    // player.
                    menu.clicked(Integer.parseInt(a[2]), 0, ClickType.PICKUP, menu == serverMenu ? player : Minecraft.getInstance().player);
                    // Clears the cursor afterwards so the click leaves nothing held.
                    menu.setCarried(ItemStack.EMPTY);
                }
                // Reports the slot as the server menu sees it.
                say("slot " + a[2] + ": " + describe(serverMenu.getSlot(Integer.parseInt(a[2])).getItem()));
            }
            case "button" -> {
                // The button is applied locally and also sent through the client game mode.
                clientMenu.clickMenuButton(Minecraft.getInstance().player, Integer.parseInt(a[2]));
                Minecraft.getInstance().gameMode.handleInventoryButtonClick(clientMenu.containerId, Integer.parseInt(a[2]));
            }
            case "close" -> Minecraft.getInstance().player.closeContainer();
            default -> throw new IllegalArgumentException("unknown menu command " + a[1]);
        }
        // After any menu command, warns when a menu is still open but reports itself invalid for
        // the player.
        if (player.containerMenu != null && player.containerMenu != player.inventoryMenu && !player.containerMenu.stillValid(player)) {
            say("menu is no longer valid");
        }
    }

    /** Sets the strength of the Create redstone link transmitter on the ordered pair (first, second). */
    public static void transmit(Level level, String first, String second, int strength) {
        // The new Transmitter keeps the same key that indexes the map.
        Transmitter transmitter = TRANSMITTERS.computeIfAbsent(Couple.create(frequency(first), frequency(second)), Transmitter::new);
        transmitter.strength = strength;
        // Adds the transmitter to the network on every call, including calls that only change the
        // strength.
        Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, transmitter);
    }

    private static Frequency frequency(String id) {
        // The frequency is built from a one-item stack of the named item.
        return Frequency.of(new ItemStack(lookup(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), id)));
    }

    /**
     * Turns a null lookup result into an error that names the id.
     */
    private static <T> T lookup(T value, String id) {
        if (value == null) throw new IllegalArgumentException("unknown id " + id);
        return value;
    }

    /**
     * Reads three integers starting at index from, e.g. from = 2 reads a[2], a[3] and a[4].
     */
    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static String vector(Vec3 v) {
        // The root locale keeps '.' as the decimal mark, and each value shows two decimals.
        return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", v.x, v.y, v.z);
    }

    private static String describe(ItemStack stack) {
        // Either "empty", or count, item id and components, e.g. "1 minecraft:stone {...}".
        return stack.isEmpty() ? "empty" : stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + stack.getComponents();
    }

    private static void say(String line) {
        System.out.println("  " + line);
    }

    /** A Create redstone link transmitter on one ordered frequency pair. */
    private static final class Transmitter implements IRedstoneLinkable {
        /**
         * The ordered frequency pair that getNetworkKey returns.
         */
        private final Couple<Frequency> key;
        /**
         * Written by transmit and returned as the transmitted strength.
         */
        private int strength;

        Transmitter(Couple<Frequency> key) {
            this.key = key;
        }

        @Override public int getTransmittedStrength() { return strength; }
        /**
         * Incoming strength is ignored; with isListening false, this transmitter only sends.
         */
        @Override public void setReceivedStrength(int power) { }
        @Override public boolean isListening() { return false; }
        @Override public boolean isAlive() { return true; }
        @Override public Couple<Frequency> getNetworkKey() { return key; }
        /**
         * Reports the origin as its location.
         */
        @Override public BlockPos getLocation() { return BlockPos.ZERO; }
    }
}
