// Stand-in for Forge 40's Capability: the key to attached data.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
