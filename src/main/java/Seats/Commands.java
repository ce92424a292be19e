/*
 * Runs the "seats" command for players who hold the admin permission. With no arguments it prints
 * three usage lines. With one argument it reloads the configuration, or adds or removes the block
 * the player is looking at in the "SeatLocations" string list. Each successful change saves the
 * config, rereads it and calls the seat handler's load, so the in-memory seat list matches the
 * file.
 */
package Seats;

import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get false, which makes Bukkit show the command's
        // usage message.
        if (!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;

        // A player without the permission gets no message and still reaches return true.
        if (cmd.getName().equalsIgnoreCase("seats") && player.hasPermission("seats.admin")) {
            if (args.length == 0) {
                player.sendMessage(Main.getInstance().getPrefix()
                        + "§7/seats addSeat §8| §9Add a Seat Location");
                player.sendMessage(Main.getInstance().getPrefix()
                        + "§7/seats removeSeat §8| §9Remove a Seat Location");
                player.sendMessage(Main.getInstance().getPrefix()
                        + "§7/seats reload §8| §9Reload the configuration");
            }

            // One argument that is none of the three keywords, or two or more arguments, produces
            // no output at all.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    player.sendMessage(Main.getInstance().getPrefix() + " §aReloading the configuration..");
                    Main.getInstance().reloadConfig();
                    // load parses the freshly reread list and also removes every seat entity it
                    // still tracks, so seated players are unseated.
                    Main.getInstance().getSeatsHandler().load();
                    player.sendMessage(Main.getInstance().getPrefix() + " §aReloading complete.");
                }

                if (args[0].equalsIgnoreCase("addSeat")) {
                    // The null set makes only air transparent, so this is the first solid block
                    // within 20 blocks along the player's line of sight.
                    Location location = player.getTargetBlock((HashSet<Byte>) null, 20).getLocation();
                    List<String> seats = Main.getInstance().getConfig().getStringList("SeatLocations");
                    // Stored as "world:x:y:z"
                    String path = location.getWorld().getName() + ":" + location.getBlockX() + ":" + location.getBlockY() + ":" + location.getBlockZ();
                    // The check compares exact strings, so each block is stored once; a block at
                    // x=10, y=64, z=-3 in world "world" gives "world:10:64:-3".
                    if (seats.contains(path)) {
                        player.sendMessage(Main.getInstance().getPrefix() + "§cThis Seat is already registered!");
                    } else {
                        seats.add(path);
                        Main.getInstance().getConfig().set("SeatLocations", seats);
                        // The order matters: save writes the file, reload rereads it, and load
                        // rebuilds the handler's list; without load the new seat could not be
                        // clicked until the next reload.
                        Main.getInstance().saveConfig();
                        Main.getInstance().reloadConfig();
                        Main.getInstance().getSeatsHandler().load();
                        player.sendMessage(Main.getInstance().getPrefix() + "§aSeat Location has been added!");
                    }
                }

                if (args[0].equalsIgnoreCase("removeSeat")) {
                    Location location = player.getTargetBlock((HashSet<Byte>) null, 20).getLocation();
                    List<String> seats = Main.getInstance().getConfig().getStringList("SeatLocations");
                    // The key must be built exactly as in addSeat, or an existing entry would
                    // never match and could not be removed.
                    String path = location.getWorld().getName() + ":" + location.getBlockX() + ":" + location.getBlockY() + ":" + location.getBlockZ();
                    if (!seats.contains(path)) {
                        player.sendMessage(Main.getInstance().getPrefix() + "§cThis Seat is not registered!");
                    } else {
                        seats.remove(path);
                        Main.getInstance().getConfig().set("SeatLocations", seats);
                        Main.getInstance().saveConfig();
                        Main.getInstance().reloadConfig();
                        Main.getInstance().getSeatsHandler().load();
                        player.sendMessage(Main.getInstance().getPrefix() + "§aSeat Location has been removed!");
                    }
                }
            }
        }
        return true;
    }
}
