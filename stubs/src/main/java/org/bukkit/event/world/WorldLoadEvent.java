/* Stand-in for Bukkit's world load event. */
package org.bukkit.event.world;

import org.bukkit.World;

public record WorldLoadEvent(World getWorld) {
}
