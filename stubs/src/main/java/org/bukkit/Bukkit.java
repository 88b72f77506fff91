/* Stand-in for the Paper server; main is the start. */
package org.bukkit;

import de.galvedor.api.AwdAddon;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public final class Bukkit {

    public static final List<Listener> LISTENERS = new ArrayList<>();
    private static final List<World> WORLDS = new ArrayList<>();
    private static final List<Player> PLAYERS = new ArrayList<>();
    private static final List<Task> TASKS = new ArrayList<>();
    private static long currentTick;

    private record Task(Runnable run, long due, long period) {
    }

    public static List<World> getWorlds() { return WORLDS; }

    /**
     * Hands out the mutable backing list, which the test fills directly, whereas Bukkit's returns
     * a read-only collection.
     */
    public static List<Player> getOnlinePlayers() { return PLAYERS; }

    public static Player getPlayer(UUID uuid) {
        return PLAYERS.stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Handlers run in listener and reflection order, ignoring priority and ignoreCancelled,
     * whereas Bukkit orders them by priority.
     */
    public static void callEvent(Object event) throws Exception {
        for (Listener listener : LISTENERS) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void schedule(Runnable task, long delay, long period) {
        TASKS.add(new Task(task, currentTick + delay, period));
    }

    public static void tick(int ticks) {
        while (ticks-- > 0) {
            currentTick++;
            for (Task task : List.copyOf(TASKS)) {
                long age = currentTick - task.due();
                if (age == 0 || age > 0 && task.period() > 0 && age % task.period() == 0) {
                    task.run().run();
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        WORLDS.add(new World("world", World.Environment.NORMAL));
        AwdAddon addon = (AwdAddon) Class.forName(args[0]).getConstructor().newInstance();
        addon.onEnable();
        tick(100);
        addon.onDisable();
    }
}
