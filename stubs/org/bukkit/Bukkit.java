// Stand-in for the Bukkit API, with a stand-in server's main.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Stairs;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static World world;
    private static Map<String, Player> players;
    private static PluginManager pluginManager;

    public static World getWorld(String name) {
        // Only one world, "world", exists here; Bukkit searches every loaded world.
        return world.getName().equals(name) ? world : null;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static List<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    // args[0] is the server folder.
    public static void main(String[] args) throws Exception {
        world = new World("world");
        players = new LinkedHashMap<>();
        pluginManager = new PluginManager();
        JavaPlugin plugin = JavaPlugin.load(new File(args[0]));
        Scanner scanner = new Scanner(System.in);
        while (scanner.hasNextLine()) {
            String[] words = scanner.nextLine().trim().split("\\s+");
            if (words[0].equals("stop")) {
                break;
            }
            Player player = players.get(words.length > 1 ? words[1] : "");
            switch (words[0]) {
                case "join":
                    players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0)));
                    break;
                case "block":
                    location(words, 1).getBlock().setData(words.length > 4 ? new Stairs(BlockFace.valueOf(words[4].toUpperCase())) : new MaterialData());
                    break;
                case "look":
                    player.setTargetBlock(location(words, 2).getBlock());
                    break;
                case "cmd":
                    plugin.getCommand(words[2]).execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
                    break;
                case "click":
                    pluginManager.callEvent(new PlayerInteractEvent(player, location(words, 2).getBlock()));
                    break;
                case "kill":
                    if (player.isInsideVehicle()) {
                        player.getVehicle().remove();
                    }
                    break;
                case "sneak":
                case "tp":
                    if (player.isInsideVehicle()) {
                        player.getVehicle().eject();
                    }
                    if (words[0].equals("tp")) {
                        move(new PlayerTeleportEvent(player, player.getLocation(), location(words, 2)));
                    }
                    break;
                case "move":
                    move(new PlayerMoveEvent(player, player.getLocation(), location(words, 2)));
                    break;
                case "quit":
                case "kick":
                    // A kick fires only PlayerKickEvent here; in Bukkit the kicked player's
                    // leaving also fires PlayerQuitEvent.
                    pluginManager.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
                    players.remove(words[1]);
                    break;
            }
        }
        plugin.onDisable();
    }

    private static void move(PlayerMoveEvent event) throws Exception {
        pluginManager.callEvent(event);
        event.getPlayer().setLocation(event.getTo());
    }

    private static Location location(String[] words, int first) {
        return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
    }
}
