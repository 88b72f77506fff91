/* The addon's jobs on the stand-in hosts, and SleepLogic's rules. */
package de.galvedor.sleep;

import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.junit.Test;

public class SleepAddonTest {

    /**
     * Runs one scenario from start to end against the static stub lists, which keep their contents
     * for the rest of the JVM, so any later test would still see these worlds, players and
     * listeners.
     */
    @Test
    public void jobsAndRules() throws Exception {
        var world = new World("world", World.Environment.NORMAL);
        var nether = new World("nether", World.Environment.NETHER);
        // later is never added to getWorlds, so the addon can learn of it only through the
        // WorldLoadEvent below.
        var later = new World("later", World.Environment.NORMAL);
        Bukkit.getWorlds().add(world);
        Bukkit.getWorlds().add(nether);
        var players = Bukkit.getOnlinePlayers();
        for (int i = 0; i < 7; i++) {
            players.add(new Player("p" + i, world));
        }
        players.get(0).sleeping = true;
        var afk = players.get(6);
        afk.metadata.add("awd.afk");
        var addon = new SleepAddon();
        addon.onEnable();
        // A hundred stub ticks let any timers the addon scheduled in onEnable fire before the AFK
        // flag is checked.
        Bukkit.tick(100);
        assertTrue(afk.isSleepingIgnored());
        Bukkit.callEvent(new WorldLoadEvent(later));
        // callEvent reaches the addon only if onEnable registered a listener through the context.
        Bukkit.callEvent(
                new PlayerBedEnterEvent(players.get(0), PlayerBedEnterEvent.BedEnterResult.OK));
        Bukkit.tick(2);
        addon.onDisable();

        assertEquals(30, world.rules().get(GameRule.PLAYERS_SLEEPING_PERCENTAGE));
        assertEquals(world.rules(), later.rules());
        assertTrue(nether.rules().isEmpty());
        assertTrue(afk.actionBar.endsWith("1/2"));
        assertFalse(afk.isSleepingIgnored());
        // Pins SleepLogic.required: 30 percent with these arguments gives 1, and 150 percent gives
        // all 7.
        assertEquals(1, SleepLogic.required(7, 5, 30));
        assertEquals(7, SleepLogic.required(7, 0, 150));
    }
}
