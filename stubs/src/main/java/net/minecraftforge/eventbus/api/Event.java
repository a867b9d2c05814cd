// Stand-in for Forge 40's Event: what buses post.
package net.minecraftforge.eventbus.api;

public class Event {
}
