// Stand-in for Create: Radars' mod class and its two ticking blocks.
package com.happysg.radar;

import com.happysg.radar.block.arad.rwr.RadarWarningReceiverBlockEntity;
import com.happysg.radar.block.radar.plane.StationaryRadarBlockEntity;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.registries.*;

@net.neoforged.fml.common.Mod("create_radar")
public class CreateRadar {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "create_radar");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "create_radar");
    public static final DeferredHolder<Block, Block> PLANE_RADAR = BLOCKS.register("plane_radar", () -> new RadarBlock(() -> CreateRadar.PLANE_RADAR_BE.get())),
            RADAR_WARNING_RECEIVER = BLOCKS.register("radar_warning_receiver", () -> new RadarBlock(() -> CreateRadar.RWR_BE.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StationaryRadarBlockEntity>> PLANE_RADAR_BE = BLOCK_ENTITY_TYPES.register("plane_radar",
            () -> BlockEntityType.Builder.of(StationaryRadarBlockEntity::new, PLANE_RADAR.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RadarWarningReceiverBlockEntity>> RWR_BE = BLOCK_ENTITY_TYPES.register("radar_warning_receiver",
            () -> BlockEntityType.Builder.of(RadarWarningReceiverBlockEntity::new, RADAR_WARNING_RECEIVER.get()).build(null));

    public CreateRadar(net.neoforged.bus.api.IEventBus modBus, net.neoforged.fml.ModContainer container) {
        BLOCKS.register(modBus);
        BLOCK_ENTITY_TYPES.register(modBus);
        com.happysg.radar.registry.ModSounds.SOUND_EVENTS.register(modBus);
    }

    public static class RadarBlock extends Block implements EntityBlock {
        private final Supplier<BlockEntityType<?>> type;
        public RadarBlock(Supplier<BlockEntityType<?>> type) { super(BlockBehaviour.Properties.of()); this.type = type; }
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return type.get().create(pos, state); }

        public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> t) {
            return level.isClientSide() ? null : (l, p, s, be) -> {
                if (be instanceof StationaryRadarBlockEntity radar) radar.tick();
                if (be instanceof RadarWarningReceiverBlockEntity rwr) rwr.tick();
            };
        }
    }
}
