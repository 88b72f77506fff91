/* Stand-in for Paper's player; public fields hold its state. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.GameMode;
import org.bukkit.World;

public class Player {

    public GameMode gameMode = GameMode.SURVIVAL;
    public final Set<String> metadata = new HashSet<>();
    public boolean sleeping;
    public boolean sleepingIgnored;
    public String actionBar;
    private final String name;
    private final World world;

    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() { return name; }

    public World getWorld() { return world; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public GameMode getGameMode() { return gameMode; }

    public boolean hasMetadata(String key) { return metadata.contains(key); }

    public boolean isSleeping() { return sleeping; }

    public boolean isSleepingIgnored() { return sleepingIgnored; }

    public void setSleepingIgnored(boolean ignored) { sleepingIgnored = ignored; }

    /**
     * Keeps the text as a string with & codes for tests to read, whereas Paper's version sends it
     * to the client.
     */
    public void sendActionBar(Component message) {
        actionBar = LegacyComponentSerializer.legacyAmpersand().serialize(message);
    }
}
