/* Stand-in for Paper's world. */
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public record World(String getName, Environment getEnvironment, Map<GameRule, Object> rules) {

    public enum Environment { NORMAL, NETHER }

    public World(String name, Environment environment) {
        this(name, environment, new HashMap<>());
    }

    public List<Player> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).toList();
    }

    /**
     * Stores and prints the value, whereas Paper's version returns a boolean.
     */
    public void setGameRule(GameRule rule, Object value) {
        rules.put(rule, value);
        System.out.println(getName + ": " + rule + " = " + value);
    }
}
