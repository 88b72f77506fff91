/* Stand-in for the core plugin's addon base class. */
package de.galvedor.api;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

public abstract class AwdAddon {

    private final Context context = new Context(new FileConfiguration("/config.yml"));

    public abstract void onEnable();

    public abstract void onDisable();

    protected final Context ctx() { return context; }

    public record Context(FileConfiguration config) {

        public void registerListener(Listener listener) {
            Bukkit.LISTENERS.add(listener);
        }

        public void runLater(long delay, Runnable task) {
            Bukkit.schedule(task, delay, 0);
        }

        public void runTimer(long delay, long period, Runnable task) {
            Bukkit.schedule(task, delay, period);
        }
    }
}
