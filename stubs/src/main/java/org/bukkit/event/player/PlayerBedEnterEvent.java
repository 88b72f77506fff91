/* Stand-in for Bukkit's bed entry event. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerBedEnterEvent(Player getPlayer, BedEnterResult getBedEnterResult) {

    public enum BedEnterResult { OK, NOT_SAFE }
}
