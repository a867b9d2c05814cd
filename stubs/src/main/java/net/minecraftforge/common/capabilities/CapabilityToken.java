// Stand-in for Forge 40's CapabilityToken: names a capability's type by its type argument.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
