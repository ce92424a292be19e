/*
 * Plugin entry point that exposes itself through a static instance, writes a default chat prefix
 * and wires up the command executor and the seat listener. instance is set first because the
 * SeatsHandler constructor reads the config through getInstance. On disable, every online player's
 * seat is despawned.
 */
package Seats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;
    private SeatsHandler seatsHandler;
    private String prefix;

    public void onEnable() {
        instance = this;
        getConfig().options().copyDefaults(true);
        getConfig().addDefault("Prefix", "&7[&eSeats&7] ");
        saveConfig();
        reloadConfig();
        // '&' colour codes become chat colours; the prefix is read only here, so the reload
        // subcommand leaves it unchanged.
        prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
        getCommand("seats").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(seatsHandler = new SeatsHandler(), this);
    }

    public void onDisable() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            getSeatsHandler().despawn(player);
        }
    }

    public SeatsHandler getSeatsHandler() {
        return seatsHandler;
    }

    public String getPrefix() {
        return prefix;
    }

    public static Main getInstance() {
        return instance;
    }
}
