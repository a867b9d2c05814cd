// Stand-in for Minecraft 1.18.2's FriendlyByteBuf: bytes written and read back.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
	/**
	 * Fixed at 1024 bytes, unlike Minecraft's growable buffer.
	 */
	private final ByteBuffer bytes = ByteBuffer.allocate(1024);
	private int readerIndex;

	public void writeInt(int value) {
		bytes.putInt(value);
	}

	public void writeDouble(double value) {
		bytes.putDouble(value);
	}

	public int readInt() {
		readerIndex += 4;
		return bytes.getInt(readerIndex - 4);
	}

	public double readDouble() {
		readerIndex += 8;
		return bytes.getDouble(readerIndex - 8);
	}
}
