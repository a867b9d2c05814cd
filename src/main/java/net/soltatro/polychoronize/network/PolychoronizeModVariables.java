/*
 * Keeps per-player peek data, four doubles and two block states, as a Forge capability and copies
 * it from the server to that player's client. onAttachCapabilities gives each new Player its own
 * provider, whose getCapability returns one fixed PlayerVariables for PLAYER_VARIABLES_CAPABILITY
 * and empty for any other key. syncPlayerVariables sends the whole object to that player only, and
 * the client handler copies every field into its own instance, so the client copy changes only
 * when syncPlayerVariables is called.
 */
package net.soltatro.polychoronize.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.soltatro.polychoronize.PolychoronizeMod;

public class PolychoronizeModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	public static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Non-player entities get no provider, so looking the capability up on them yields
			// empty.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation(PolychoronizeMod.MODID, "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The supplier always returns this same object, so changes made through the capability
		 * stay on the player.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public double peekdir;
		public double peekX;
		public double peekY;
		public double peekZ;
		public BlockState oldhead = Blocks.f_50016_.m_49966_();
		public BlockState oldfeet = Blocks.f_50016_.m_49966_();

		public void syncPlayerVariables(Entity entity) {
			// On a client-side player the call does nothing, since only a ServerPlayer has a
			// connection to send to.
			if (entity instanceof ServerPlayer serverPlayer)
				PolychoronizeMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public record PlayerVariablesSyncMessage(PlayerVariables data) {

		/**
		 * Reads in the order buffer writes: peekdir, peekX, peekY, peekZ, then the two states as
		 * block-state ids; changing one side alone misaligns every later field.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this(new PlayerVariables());
			data.peekdir = buffer.readDouble();
			data.peekX = buffer.readDouble();
			data.peekY = buffer.readDouble();
			data.peekZ = buffer.readDouble();
			data.oldhead = Block.m_49803_(buffer.readInt());
			data.oldfeet = Block.m_49803_(buffer.readInt());
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.peekdir);
			buffer.writeDouble(message.data.peekX);
			buffer.writeDouble(message.data.peekY);
			buffer.writeDouble(message.data.peekZ);
			buffer.writeInt(Block.m_49956_(message.data.oldhead));
			buffer.writeInt(Block.m_49956_(message.data.oldfeet));
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> context) {
			context.get().enqueueWork(() -> {
				// Fields are copied into the existing object rather than replacing it, because the
				// provider keeps handing out its original instance; if the client player has no
				// capability, the values go into a throwaway object.
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.peekdir = message.data.peekdir;
				variables.peekX = message.data.peekX;
				variables.peekY = message.data.peekY;
				variables.peekZ = message.data.peekZ;
				variables.oldhead = message.data.oldhead;
				variables.oldfeet = message.data.oldfeet;
			});
		}
	}
}
