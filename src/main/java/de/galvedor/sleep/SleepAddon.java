/*
 * Applies a configured sleeping-percentage game rule to normal worlds and marks players with the
 * "awd.afk" metadata as sleeping-ignored, rechecking every 100 ticks. When a player gets into a
 * bed, it broadcasts an action-bar message with the sleeping count and the number needed. The
 * ignored set records which players this code flagged, so the timer and onDisable only undo those
 * flags.
 */
package de.galvedor.sleep;

import de.galvedor.api.AwdAddon;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.world.WorldLoadEvent;

public final class SleepAddon extends AwdAddon implements Listener {

    /**
     * UUIDs of players this addon set sleeping-ignored, so it never clears a flag that something
     * else set.
     */
    private final Set<UUID> ignored = new HashSet<>();

    @Override
    public void onEnable() {
        ctx().registerListener(this);
        // Covers worlds that were already loaded after a 20-tick delay; worlds loaded later go
        // through onWorld instead.
        ctx().runLater(20L, () -> Bukkit.getWorlds().forEach(this::apply));
        ctx().runTimer(100L, 100L, this::updateAfk);
    }

    @Override
    public void onDisable() {
        for (UUID uuid : ignored) {
            Player player = Bukkit.getPlayer(uuid);
            if (player != null) {
                player.setSleepingIgnored(false);
            }
        }
        ignored.clear();
    }

    private boolean managed(World world) {
        // An empty list manages every NORMAL world; Nether and End worlds are never managed.
        List<?> list = ctx().config().getStringList("worlds");
        return world.getEnvironment() == World.Environment.NORMAL
                && (list.isEmpty() || list.contains(world.getName()));
    }

    private int percentage() {
        // Clamped to 0..100, so a configured 150 becomes 100 and -5 becomes 0.
        return Math.max(0, Math.min(100, ctx().config().getInt("percentage", 30)));
    }

    private void apply(World world) {
        if (managed(world)) {
            world.setGameRule(GameRule.PLAYERS_SLEEPING_PERCENTAGE, percentage());
        }
    }

    @EventHandler
    public void onWorld(WorldLoadEvent event) {
        apply(event.getWorld());
    }

    private void updateAfk() {
        boolean ignoreAfk = ctx().config().getBoolean("ignore-afk", true);
        for (Player player : Bukkit.getOnlinePlayers()) {
            boolean afk = ignoreAfk && player.hasMetadata("awd.afk");
            // The add and remove results make the flag change only when the state flips, and
            // remove only succeeds for players this addon flagged.
            if (afk && ignored.add(player.getUniqueId())) {
                player.setSleepingIgnored(true);
            } else if (!afk && ignored.remove(player.getUniqueId())) {
                player.setSleepingIgnored(false);
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBed(PlayerBedEnterEvent event) {
        if (event.getBedEnterResult() != PlayerBedEnterEvent.BedEnterResult.OK) {
            return;
        }
        Player player = event.getPlayer();
        World world = player.getWorld();
        if (!managed(world)) {
            return;
        }

        // Refreshes the AFK flags now, so the count does not depend on the last timer run.
        updateAfk();

        // Counting is deferred 2 ticks, so the bed entry has taken effect before isSleeping is
        // read.
        ctx().runLater(2L, () -> {
            int total = 0;
            int afk = 0;
            int sleeping = 0;
            for (Player online : world.getPlayers()) {
                // Spectators count toward neither the total nor the AFK players.
                if (online.getGameMode() == GameMode.SPECTATOR) {
                    continue;
                }
                total++;
                if (online.isSleeping()) {
                    sleeping++;
                } else if (online.isSleepingIgnored()) {
                    afk++;
                }
            }

            if (sleeping == 0) {
                return;
            }

            // With 10 players, 3 sleeping and 2 AFK at 30%, {needed} is ceil(3)-2 = 1; an empty
            // template sends no message.
            String text = ctx().config().getString("messages.sleeping", "")
                    .replace("{name}", player.getName())
                    .replace("{sleeping}", String.valueOf(sleeping))
                    .replace("{needed}", String.valueOf(SleepLogic.required(total, afk, percentage())));

            if (!text.isEmpty()) {
                for (Player online : world.getPlayers()) {
                    online.sendActionBar(LegacyComponentSerializer.legacyAmpersand().deserialize(text));
                }
            }
        });
    }
}
