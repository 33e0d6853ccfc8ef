/*
 * Turns five redstone-link inputs into control of a radar target selection and a fire signal,
 * storing all outputs as doubles in the block's persistent data. On each server tick, the node
 * ages any running trigger pulse, detects rising edges on each link, and steps the channel. It
 * then re-finds the locked track by id among the radar's ship tracks, cycles the lock if asked,
 * and writes the selected index and target kinematics. Finally it mirrors the lock into the RWR
 * registry, sends lock markers and starts a trigger pulse. The stored lock id and the per-link
 * previous-power flags carry state between ticks and across saves.
 */
package dev.quadevo.moremissiles.compat.createradars.block.entities;

import com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry;
import com.happysg.radar.block.radar.behavior.IRadar;
import com.happysg.radar.block.radar.track.RadarTrack;
import com.happysg.radar.block.radar.track.TrackCategory;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.quadevo.moremissiles.WariumBetterMissiles;
import dev.quadevo.moremissiles.compat.createradars.block.RadarsCompatModBlockEntities;
import dev.quadevo.moremissiles.compat.createradars.menu.RadarControlNodeMenu;
import dev.quadevo.moremissiles.compat.createradars.utils.RcnLinkReceiver;
import dev.quadevo.moremissiles.network.RadarLockPayload;
import dev.ryanhcode.sable.companion.SableCompanion;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Radar Control Node: converts redstone link inputs into channel selection,
 * trigger pulses and target lock cycling on a linked radar.
 * <p>
 * Radar targeting runs on the server only; {@link #tick()} returns early on the client.
 * <p>
 * RWR lock-state bridging ({@link com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry})
 * is also server-only.
 */
public class RadarControlNodeBlockEntity extends SmartBlockEntity implements MenuProvider
{
	/**
	 * Channels run from 0 to MAX_CHANNEL inclusive, so there are 16 channels, and changeChannel
	 * wraps modulo MAX_CHANNEL + 1.
	 */
	public static final int MAX_CHANNEL = 15;

	/** One default frequency item pair per link, in row order. */
	private static final Item[][] DEFAULT_FREQUENCIES = {
			{Items.REDSTONE_BLOCK, Items.GOLD_INGOT},   // TargetUp
			{Items.REDSTONE_BLOCK, Items.DIAMOND},      // TargetDown
			{Items.REDSTONE_BLOCK, Items.IRON_INGOT},   // Trigger
			{Items.REDSTONE_BLOCK, Items.COBBLESTONE},  // ChannelUp
			{Items.REDSTONE_BLOCK, Items.STONE},        // ChannelDown
	};

	/** Number of frequency-configurable links; each link carries two frequency items. */
	public static final int LINK_COUNT = DEFAULT_FREQUENCIES.length;

	/**
	 * The trigger key holds 1.0 from the tick it fires through the next tick, and tickTriggerPulse
	 * zeroes it at the start of the tick after that.
	 */
	private static final int TRIGGER_PULSE_TICKS = 2;
	/**
	 * Stored under SelectedTarget when nothing is locked; it is never a valid track index, so it
	 * cannot collide with a real selection.
	 */
	private static final double NO_TARGET = -1.0;

	/** Radius in which players receive status messages and lock markers. */
	private static final double FEEDBACK_RANGE = 32.0;

	/** Ticks an RWR lock stays marked without a refresh. */
	private static final int RWR_LOCK_TTL = 20;

	/** Refresh the RWR lock a little before it would expire. */
	private static final int RWR_REFRESH_TICKS = 10;

	/**
	 * Each link needs its own behaviour type so the five receivers can coexist as separate
	 * behaviours on one block entity.
	 */
	public static final BehaviourType<RcnLinkReceiver> CHANNEL_UP = new BehaviourType<>();
	public static final BehaviourType<RcnLinkReceiver> CHANNEL_DOWN = new BehaviourType<>();
	public static final BehaviourType<RcnLinkReceiver> TRIGGER = new BehaviourType<>();
	public static final BehaviourType<RcnLinkReceiver> TARGET_UP = new BehaviourType<>();
	public static final BehaviourType<RcnLinkReceiver> TARGET_DOWN = new BehaviourType<>();

	/**
	 * These are assigned in addBehaviours, so they are null until the behaviours have been added.
	 */
	private RcnLinkReceiver channelUpLink;
	private RcnLinkReceiver channelDownLink;
	private RcnLinkReceiver triggerLink;
	private RcnLinkReceiver targetUpLink;
	private RcnLinkReceiver targetDownLink;

	/**
	 * This is the power state seen on the previous tick, used for edge detection; it is saved so
	 * that a reload with a link still powered does not fire again.
	 */
	private boolean wasChannelUpPowered = false;
	private boolean wasChannelDownPowered = false;
	private boolean wasTriggerPowered = false;
	private boolean wasTargetUpPowered = false;
	private boolean wasTargetDownPowered = false;

	/** Stable id of the radar track this node locked, or empty if none. */
	private String lockedTargetId = "";

	/** Server-only: registry ship UUID currently marked locked, or null. */
	@Nullable
	private UUID rwrLockedShip = null;

	/**
	 * This counts down the remaining pulse ticks; zero means no pulse is active.
	 */
	private int triggerTicks = 0;
	/**
	 * This remembers which channel the pulse was started on, so it can be cleared on that channel
	 * even after the channel changes.
	 */
	private double triggerChannel = 0;

	public RadarControlNodeBlockEntity(BlockPos pos, BlockState state) {
		super(RadarsCompatModBlockEntities.RADAR_CONTROL_NODE.get(), pos, state);
	}

	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
		// The row numbers index DEFAULT_FREQUENCIES and must match the order returned by
		// linksInRowOrder, or frequency slots would map to the wrong link.
		targetUpLink = createLink(TARGET_UP, "TargetUp", 0);
		targetDownLink = createLink(TARGET_DOWN, "TargetDown", 1);
		triggerLink = createLink(TRIGGER, "Trigger", 2);
		channelUpLink = createLink(CHANNEL_UP, "ChannelUp", 3);
		channelDownLink = createLink(CHANNEL_DOWN, "ChannelDown", 4);

		behaviours.addAll(linksInRowOrder());
	}

	/**
	 * Each receiver gets fresh ItemStacks, so no two links share a mutable default stack.
	 */
	private RcnLinkReceiver createLink(BehaviourType<RcnLinkReceiver> type, String name, int row) {
		return new RcnLinkReceiver(this, type, name,
				new ItemStack(DEFAULT_FREQUENCIES[row][0]),
				new ItemStack(DEFAULT_FREQUENCIES[row][1]));
	}

	/**
	 * This list defines the slot layout used by the frequency getters and setters: link i owns
	 * slots 2i and 2i+1.
	 */
	private List<RcnLinkReceiver> linksInRowOrder() {
		return List.of(targetUpLink, targetDownLink, triggerLink, channelUpLink, channelDownLink);
	}

	/** Frequency items of all links in row order, first/last slot per link. */
	public List<ItemStack> getFrequencyItems() {
		// Copies are returned, so edits to this list do not reach the receivers; with five links
		// the list has 10 entries.
		List<ItemStack> items = new ArrayList<>();
		for (RcnLinkReceiver link : linksInRowOrder()) {
			items.add(link.getFirstFrequencyItem().copy());
			items.add(link.getLastFrequencyItem().copy());
		}
		return items;
	}

	/** The factory-default frequency items, two per link in row order. */
	public static List<ItemStack> getDefaultFrequencyItems() {
		List<ItemStack> items = new ArrayList<>();
		for (Item[] pair : DEFAULT_FREQUENCIES) {
			items.add(new ItemStack(pair[0]));
			items.add(new ItemStack(pair[1]));
		}
		return items;
	}

	/** Applies frequency items (first/last slot per link, row order). */
	public void setFrequencyItems(List<ItemStack> items) {
		// This requires at least 2 * LINK_COUNT items, otherwise items.get throws; notifyUpdate
		// runs only if some link reported a change.
		List<RcnLinkReceiver> links = linksInRowOrder();
		boolean changed = false;
		for (int i = 0; i < links.size(); i++) {
			changed |= links.get(i).setFrequency(items.get(i * 2), items.get(i * 2 + 1));
		}
		if (changed) {
			notifyUpdate();
		}
	}

	public boolean canPlayerUse(Player player) {
		// This rejects use once the block entity has been replaced or removed from its position.
		if (level == null || level.getBlockEntity(worldPosition) != this) {
			return false;
		}
		// The distance is compared squared, so 64 means a reach of 8 blocks, measured through
		// SableCompanion so sub-levels are taken into account.
		return SableCompanion.INSTANCE.distanceSquaredWithSubLevels(
				level, Vec3.atCenterOf(worldPosition), player.position()) <= 64.0D;
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("block.more_missiles.radar_control_node");
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		return RadarControlNodeMenu.create(containerId, playerInventory, this);
	}

	@Override
	public void tick() {
		super.tick();
		// All targeting state changes on the server only; the client keeps only what the
		// behaviours sync.
		if (level == null || level.isClientSide()) {
			return;
		}

		CompoundTag data = getPersistentData();
		boolean changed = false;

		// The pulse ages before new inputs are read, so a pulse started this tick is not shortened
		// on the same tick.
		changed |= tickTriggerPulse(data);

		// Each edge is computed before its previous-power flag is overwritten; reversing the two
		// lines would make every edge read false.
		boolean channelUp = risingEdge(channelUpLink, wasChannelUpPowered);
		wasChannelUpPowered = channelUpLink.isPowered();
		boolean channelDown = risingEdge(channelDownLink, wasChannelDownPowered);
		wasChannelDownPowered = channelDownLink.isPowered();
		boolean trigger = risingEdge(triggerLink, wasTriggerPowered);
		wasTriggerPowered = triggerLink.isPowered();
		boolean targetUp = risingEdge(targetUpLink, wasTargetUpPowered);
		wasTargetUpPowered = targetUpLink.isPowered();
		boolean targetDown = risingEdge(targetDownLink, wasTargetDownPowered);
		wasTargetDownPowered = targetDownLink.isPowered();

		// If both channel links rise on the same tick, the steps cancel out (+1 then −1), but the
		// channel message is still sent.
		if (channelUp) {
			changed |= changeChannel(data, 1);
		}
		if (channelDown) {
			changed |= changeChannel(data, -1);
		}
		// The value is read back after the change. For example, stepping up from 15 reports 0.
		if (channelUp || channelDown) {
			notifyNearby(Component.translatable("message.more_missiles.rcn.channel",
					(int) data.getDouble("Channel")));
		}

		// findLockedTrack clears lockedTargetId when the track is gone, so hadLock must be
		// captured first to detect the loss.
		List<RadarTrack> tracks = getRadarTracks(data);
		boolean hadLock = !lockedTargetId.isEmpty();
		int targetIdx = findLockedTrack(tracks);

		if (hadLock && targetIdx < 0) {
			notifyNearby(Component.translatable("message.more_missiles.rcn.target_lost"));
		}
		// When both target links rise together, the lock steps forward and then back; from no lock
		// with three tracks, up gives 0 and down then gives 2.
		if (targetUp) {
			targetIdx = cycleTarget(tracks, targetIdx, 1);
		}
		if (targetDown) {
			targetIdx = cycleTarget(tracks, targetIdx, -1);
		}
		if (targetUp || targetDown) {
			notifyNearby(targetIdx < 0
					? noTargetReason(data)
					: Component.translatable("message.more_missiles.rcn.target_locked",
					targetIdx + 1, tracks.size()));
		}

		// This runs every tick, including when nothing is locked, so stale target keys from a lost
		// lock get removed.
		changed |= writeTarget(data, tracks, targetIdx);

		// no lock-on clears the RWR lock
		updateRwrLock(targetIdx < 0 ? null : tracks.get(targetIdx));

		// send a lock marker for the tracked target to nearby players
		if (targetIdx >= 0) {
			// A marker is resent on every tick while a lock is held, so clients receive a fresh
			// position each tick.
			RadarLockPayload marker = new RadarLockPayload(worldPosition, tracks.get(targetIdx).getPosition());
			for (ServerPlayer player : nearbyPlayers()) {
				PacketDistributor.sendToPlayer(player, marker);
			}
		}

		// The trigger is handled after any channel change on the same tick, so it fires on the new
		// channel.
		if (trigger) {
			startTriggerPulse(data);
			notifyNearby(Component.translatable("message.more_missiles.rcn.fired",
					(int) triggerChannel));
			changed = true;
		}

		if (changed) {
			setChanged();
		}
	}

	/**
	 * This is true only on an unpowered-to-powered transition, so a held signal fires once.
	 */
	private static boolean risingEdge(RcnLinkReceiver link, boolean wasPowered) {
		return link.isPowered() && !wasPowered;
	}

	@Nullable
	private static BlockPos getRadarPos(CompoundTag data) {
		// All three coordinates must be present, otherwise the node counts as unlinked.
		if (!data.contains("RadarX") || !data.contains("RadarY") || !data.contains("RadarZ")) {
			return null;
		}
		// BlockPos.containing floors each double. For example, 10.7 maps to block 10.
		return BlockPos.containing(data.getDouble("RadarX"), data.getDouble("RadarY"), data.getDouble("RadarZ"));
	}

	@Nullable
	private IRadar getRadar(CompoundTag data) {
		BlockPos radarPos = getRadarPos(data);
		// This yields null both when no position is stored and when the block there is not a
		// radar.
		return radarPos != null && level.getBlockEntity(radarPos) instanceof IRadar radar ? radar : null;
	}

	/** Ship (Sable) tracks only. */
	private List<RadarTrack> getRadarTracks(CompoundTag data) {
		IRadar radar = getRadar(data);
		if (radar == null) {
			return List.of();
		}
		// Only SABLE-category tracks are kept, so track indices and counts refer to ship contacts
		// alone.
		return radar.getTracks().stream()
				.filter(t -> t.trackCategory() == TrackCategory.SABLE)
				.toList();
	}

	private Component noTargetReason(CompoundTag data) {
		BlockPos radarPos = getRadarPos(data);
		// There are three cases: no stored position, a position without a radar, or a radar with
		// no ship tracks.
		if (radarPos == null) {
			return Component.translatable("message.more_missiles.rcn.no_radar");
		}
		if (getRadar(data) == null) {
			return Component.translatable("message.more_missiles.rcn.radar_missing",
					radarPos.getX(), radarPos.getY(), radarPos.getZ());
		}
		return Component.translatable("message.more_missiles.rcn.no_targets");
	}

	private List<ServerPlayer> nearbyPlayers() {
		Vec3 center = Vec3.atCenterOf(worldPosition);
		List<ServerPlayer> players = new ArrayList<>();
		// The range is squared to match the squared distance: 32 * 32 = 1024.
		for (Player player : level.players()) {
			if (player instanceof ServerPlayer serverPlayer
					&& SableCompanion.INSTANCE.distanceSquaredWithSubLevels(
					level, center, player.position()) <= FEEDBACK_RANGE * FEEDBACK_RANGE) {
				players.add(serverPlayer);
			}
		}
		return players;
	}

	private void notifyNearby(Component message) {
		for (ServerPlayer player : nearbyPlayers()) {
			// The true flag shows the message on the action bar instead of in chat.
			player.displayClientMessage(message, true);
		}
	}

	/** Sends the current radar, lock, channel and input state to the player's chat. */
	public void showStatus(Player player) {
		CompoundTag data = getPersistentData();
		List<RadarTrack> tracks = getRadarTracks(data);
		BlockPos radarPos = getRadarPos(data);
		int targetIdx = findLockedTrack(tracks);

		player.sendSystemMessage(Component.translatable("message.more_missiles.rcn.status.header"));
		// When the radar is missing, the reason line replaces the radar line.
		player.sendSystemMessage(getRadar(data) != null
				? Component.translatable("message.more_missiles.rcn.status.radar",
				radarPos.getX(), radarPos.getY(), radarPos.getZ(), tracks.size())
				: noTargetReason(data));
		player.sendSystemMessage(targetIdx < 0
				? Component.translatable("message.more_missiles.rcn.status.no_lock")
				: Component.translatable("message.more_missiles.rcn.status.lock",
				targetIdx + 1, tracks.size()));
		player.sendSystemMessage(Component.translatable("message.more_missiles.rcn.channel",
				(int) data.getDouble("Channel")));
		player.sendSystemMessage(Component.translatable("message.more_missiles.rcn.status.inputs",
				channelUpLink.getReceivedStrength(), channelDownLink.getReceivedStrength(),
				triggerLink.getReceivedStrength(), targetUpLink.getReceivedStrength(),
				targetDownLink.getReceivedStrength()));
	}

	/** @return index of the currently locked track, or -1 if it is no longer visible */
	private int findLockedTrack(List<RadarTrack> tracks) {
		// This also has a side effect: a lock whose track has disappeared is cleared here, not
		// only reported.
		if (lockedTargetId.isEmpty()) {
			return -1;
		}
		for (int i = 0; i < tracks.size(); i++) {
			if (tracks.get(i).getId().equals(lockedTargetId)) {
				return i;
			}
		}
		WariumBetterMissiles.LOGGER.debug("RCN at {} lost target {}", worldPosition, lockedTargetId);
		lockedTargetId = "";
		return -1;
	}

	private int cycleTarget(List<RadarTrack> tracks, int currentIdx, int direction) {
		if (tracks.isEmpty()) {
			return currentIdx;
		}
		int nextIdx;
		// Without a current lock, stepping up starts at the first track and stepping down starts
		// at the last.
		if (currentIdx < 0) {
			nextIdx = direction > 0 ? 0 : tracks.size() - 1;
		} else {
			// floorMod wraps in both directions. With 3 tracks, index 2 + 1 gives 0, and index 0 −
			// 1 gives 2.
			nextIdx = Math.floorMod(currentIdx + direction, tracks.size());
		}
		lockedTargetId = tracks.get(nextIdx).getId();
		WariumBetterMissiles.LOGGER.debug("RCN at {} locked target {} ({})",
				worldPosition, nextIdx, lockedTargetId);
		return nextIdx;
	}

	private boolean writeTarget(CompoundTag data, List<RadarTrack> tracks, int targetIdx) {
		boolean changed = false;

		// The index is stored as a double, so key suffixes are decimal strings. For example, index
		// 0 writes TargetX0.0.
		double selected = targetIdx < 0 ? NO_TARGET : targetIdx;
		double previous = data.contains("SelectedTarget") ? data.getDouble("SelectedTarget") : NO_TARGET;
		// The key is written on first use even when nothing is selected, so SelectedTarget always
		// exists after the first tick.
		if (!data.contains("SelectedTarget") || previous != selected) {
			// The keys for the previous index are removed before switching, so only the current
			// selection's coordinates remain.
			if (previous != NO_TARGET) {
				removeTargetKeys(data, previous);
			}
			data.putDouble("SelectedTarget", selected);
			changed = true;
		}

		// Position and velocity are rewritten every tick while locked, so the data tracks a moving
		// target and the entity is marked changed each tick.
		if (targetIdx >= 0) {
			RadarTrack track = tracks.get(targetIdx);
			data.putDouble("TargetX" + selected, track.getPosition().x);
			data.putDouble("TargetY" + selected, track.getPosition().y);
			data.putDouble("TargetZ" + selected, track.getPosition().z);
			data.putDouble("TMX" + selected, track.getVelocity().x);
			data.putDouble("TMY" + selected, track.getVelocity().y);
			data.putDouble("TMZ" + selected, track.getVelocity().z);
			changed = true;
		}

		return changed;
	}

	/**
	 * Marks the ship of the selected radar track as locked in the
	 * {@link com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry RWR registry},
	 * refreshing the mark periodically and releasing the previously locked ship.
	 * <p>
	 * Server-only: does nothing unless the level is a {@code ServerLevel}.
	 *
	 * @param track the locked track, or {@code null} when not locked
	 */
	private void updateRwrLock(@Nullable RadarTrack track) {
		// Outside a server level this does nothing, including in invalidate on the client.
		if (!(level instanceof ServerLevel serverLevel)) return;

		// Track ids that are not UUIDs give no ship, so the registry is left untouched for them.
		UUID ship = track == null ? null : parseShipId(track.getId());
		// The old ship is released before a new one is marked, so switching targets leaves exactly
		// one registry lock held by this node.
		if (rwrLockedShip != null && !rwrLockedShip.equals(ship)) {
			RadarContactRegistry.unLock(serverLevel, rwrLockedShip);
		}
		// A new ship is marked immediately; an unchanged ship is refreshed every 10 game ticks,
		// well inside the 20-tick TTL.
		if (ship != null && (!ship.equals(rwrLockedShip)
				|| serverLevel.getGameTime() % RWR_REFRESH_TICKS == 0)) {
			RadarContactRegistry.markLocked(serverLevel, ship, RWR_LOCK_TTL);
		}

		// LockedShip is written only when the ship changes, not on every refresh.
		if (ship == null) {
			getPersistentData().remove("LockedShip");
		} else if (!ship.equals(rwrLockedShip)) {
			getPersistentData().putString("LockedShip", ship.toString());
		}

		rwrLockedShip = ship;
	}

	/** Returns the track id as a UUID, or null if it is not one. */
	@Nullable
	private static UUID parseShipId(String trackId) {
		// UUID.fromString throws IllegalArgumentException on malformed input, which is mapped to
		// null here.
		try {
			return UUID.fromString(trackId);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// Passing null releases any ship this node still has marked.
		updateRwrLock(null); // clear the RWR lock if the node is removed / unloaded
	}

	/**
	 * The index must be formatted exactly as in writeTarget (a double), or the keys will not
	 * match.
	 */
	private static void removeTargetKeys(CompoundTag data, double index) {
		data.remove("TargetX" + index);
		data.remove("TargetY" + index);
		data.remove("TargetZ" + index);
		data.remove("TMX" + index);
		data.remove("TMY" + index);
		data.remove("TMZ" + index);
	}

	private boolean changeChannel(CompoundTag data, int direction) {
		stopTriggerPulse(data);
		// The stored double is truncated to int before wrapping. For example, 15 + 1 = 16, and
		// floorMod(16, 16) gives 0, while 0 − 1 wraps to 15.
		double channel = Math.floorMod((int) data.getDouble("Channel") + direction, MAX_CHANNEL + 1);
		data.putDouble("Channel", channel);
		WariumBetterMissiles.LOGGER.debug("RCN at {} switched to channel {}", worldPosition, channel);
		return true;
	}

	private void startTriggerPulse(CompoundTag data) {
		// Any running pulse is zeroed on its old channel first, so two Trigger keys are never left
		// at 1.0.
		stopTriggerPulse(data);
		triggerChannel = data.getDouble("Channel");
		triggerTicks = TRIGGER_PULSE_TICKS;
		// The key uses the double's text, so channel 3 writes Trigger3.0.
		data.putDouble("Trigger" + triggerChannel, 1.0);
		WariumBetterMissiles.LOGGER.debug("RCN at {} triggered channel {}", worldPosition, triggerChannel);
	}

	private boolean tickTriggerPulse(CompoundTag data) {
		// This returns true while a pulse is running, so the entity is marked changed on each tick
		// the countdown advances.
		if (triggerTicks <= 0) {
			return false;
		}

		triggerTicks--;
		// The key is reset to 0.0 only when the countdown reaches zero.
		if (triggerTicks == 0) {
			data.putDouble("Trigger" + triggerChannel, 0.0);
		}
		return true;
	}

	private void stopTriggerPulse(CompoundTag data) {
		// This is a no-op when no pulse is active, so calling it on every channel change is
		// harmless.
		if (triggerTicks > 0) {
			data.putDouble("Trigger" + triggerChannel, 0.0);
			triggerTicks = 0;
		}
	}

	@Override
	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.write(tag, registries, clientPacket);
		// This state is saved only to disk and never sent in client sync packets.
		if (clientPacket) return;
		tag.putString("LockedTargetId", lockedTargetId);
		tag.putInt("TriggerTicks", triggerTicks);
		tag.putDouble("TriggerChannel", triggerChannel);
		tag.putBoolean("WasChannelUpPowered", wasChannelUpPowered);
		tag.putBoolean("WasChannelDownPowered", wasChannelDownPowered);
		tag.putBoolean("WasTriggerPowered", wasTriggerPowered);
		tag.putBoolean("WasTargetUpPowered", wasTargetUpPowered);
		tag.putBoolean("WasTargetDownPowered", wasTargetDownPowered);
	}

	@Override
	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.read(tag, registries, clientPacket);
		// Client packets carry none of this state, so the client's copies of these fields are not
		// updated by sync.
		if (clientPacket) return;
		lockedTargetId = tag.getString("LockedTargetId");
		triggerTicks = tag.getInt("TriggerTicks");
		triggerChannel = tag.getDouble("TriggerChannel");
		wasChannelUpPowered = tag.getBoolean("WasChannelUpPowered");
		wasChannelDownPowered = tag.getBoolean("WasChannelDownPowered");
		wasTriggerPowered = tag.getBoolean("WasTriggerPowered");
		wasTargetUpPowered = tag.getBoolean("WasTargetUpPowered");
		wasTargetDownPowered = tag.getBoolean("WasTargetDownPowered");
	}
}
