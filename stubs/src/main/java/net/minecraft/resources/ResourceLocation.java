// Stand-in for Minecraft 1.18.2's ResourceLocation: a namespaced name.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
}
