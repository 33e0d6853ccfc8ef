/*
 * Declares the four hardpoint blocks in the more_missiles namespace. Each is built lazily, when
 * its registry fires, from the same base properties. The block entity types in ModBlockEntities
 * refer back to these holders.
 */
package dev.quadevo.moremissiles.block;

import dev.quadevo.moremissiles.block.block.DarkHardpointBlock;
import dev.quadevo.moremissiles.block.block.ExternalHunterMissileHardpoint;
import dev.quadevo.moremissiles.block.block.HardpointBlock;
import dev.quadevo.moremissiles.block.block.WingtipHardpointBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "more_missiles");

    public static final DeferredHolder<Block, Block> DARK_WING_HARDPOINT = BLOCKS.register("dark_wing_hardpoint",
            () -> new DarkHardpointBlock(hardpointProperties()));

    public static final DeferredHolder<Block, Block> WING_HARDPOINT = BLOCKS.register("wing_hardpoint",
            () -> new HardpointBlock(hardpointProperties()));

    public static final DeferredHolder<Block, Block> EMPTY_WINGTIP_MISSILE_HARDPOINT = BLOCKS.register("empty_wingtip_missile_hardpoint",
            () -> new WingtipHardpointBlock(hardpointProperties()));

    public static final DeferredHolder<Block, Block> EXTERNAL_HUNTER_MISSILE_HARDPOINT = BLOCKS.register("external_hunter_spear_missile_hardpoint",
            () -> new ExternalHunterMissileHardpoint(hardpointProperties()));

    /**
     * Strength 1 sets both hardness and blast resistance. noOcclusion keeps the partial hardpoint
     * shape from hiding its neighbours' faces. Each call returns fresh properties.
     */
    private static BlockBehaviour.Properties hardpointProperties() {
        return BlockBehaviour.Properties.of().strength(1.0F).noOcclusion();
    }
}
