/*
 * Lets players sit on registered stair blocks by spawning an invisible marker armor stand there
 * and making the player its passenger. load parses the config's "world:x:y:z" entries into
 * locations. activeSeats and seatEntities map each seated player to the stair location and to the
 * stand, and every removal path clears both. A click on a registered stair seats the player. A
 * teleport or a vertical move while the player is no longer riding removes the stand, and quit,
 * kick and plugin disable call despawn.
 */
package Seats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.material.Stairs;
import org.bukkit.util.Vector;

public class SeatsHandler implements Listener {
    /**
     * Holds whole-block coordinates with zero yaw and pitch, matching the clicked block locations
     * compared with contains.
     */
    private List<Location> seatLocations;
    private Map<Player, Location> activeSeats;
    private Map<Player, ArmorStand> seatEntities;

    public SeatsHandler() {
        load();
    }

    public void load() {
        seatLocations = new ArrayList<>();
        for (String path : Main.getInstance().getConfig().getStringList("SeatLocations")) {
            // Entries whose world is not loaded are skipped; an entry with fewer than four parts
            // or non-integer coordinates throws and stops the load.
            World world = Bukkit.getWorld(path.split(":")[0]);
            String x = path.split(":")[1];
            String y = path.split(":")[2];
            String z = path.split(":")[3];

            if (world != null) {
                seatLocations.add(new Location(world, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z)));
            }
        }
        // Remove seat entities left over from before the reload
        if (activeSeats != null) {
            // Only players present in both maps have their stand removed.
            for (Player player : activeSeats.keySet()) {
                if (seatEntities.containsKey(player)) {
                    seatEntities.get(player).remove();
                    seatEntities.remove(player);
                }
            }
        }
        // The maps are replaced only after cleanup, so no player stays tracked across a load.
        activeSeats = new HashMap<>();
        seatEntities = new HashMap<>();
    }

    private void loadSeat(Player player, Location location, BlockFace blockFace) {
        Location clonedLocation = location.clone();
        if (blockFace != null) {
            // The stair's facing becomes the stored location's yaw and pitch, which later checks
            // compare.
            clonedLocation.setDirection(new Vector(blockFace.getModX(), blockFace.getModY(), blockFace.getModZ()));
        }
        // Each player holds at most one seat, and a location already in use, compared together
        // with its facing, cannot seat a second player.
        if (!activeSeats.containsKey(player) && !activeSeats.containsValue(clonedLocation)) {
            Location newLocation = clonedLocation.clone();
            // Centres the stand on the block and lifts it 0.3 above the block's base; block
            // (10,64,-3) gives (10.5, 64.3, -2.5).
            newLocation.setX(location.getBlockX() + 0.5);
            newLocation.setY(location.getY() + 0.3);
            newLocation.setZ(location.getBlockZ() + 0.5);

            // Invisible armor stand the player rides as the seat
            ArmorStand armorStand = player.getWorld().spawn(newLocation, ArmorStand.class);
            armorStand.setVisible(false);
            // Marker mode removes the stand's hitbox, and gravity is off so it stays at the seat
            // height.
            armorStand.setMarker(true);
            armorStand.setSmall(true);
            armorStand.setBasePlate(false);
            armorStand.setGravity(false);
            armorStand.setPassenger(player);

            activeSeats.put(player, clonedLocation);
            seatEntities.put(player, armorStand);
        }
    }

    @EventHandler
    public void clickSeats(PlayerInteractEvent e) {
        if (e.getClickedBlock() == null) {
            return;
        }
        Location location = e.getClickedBlock().getLocation();
        Player player = e.getPlayer();

        // The block must be both registered and still a stair; a registered block replaced by
        // another type does nothing.
        if (seatLocations.contains(location) && location.getBlock().getState().getData() instanceof Stairs) {
            Stairs stairs = (Stairs) location.getBlock().getState().getData();
            loadSeat(player, location, stairs.getFacing());
        }
    }

    @EventHandler
    public void removeTeleportSeats(PlayerTeleportEvent e) {
        Player player = e.getPlayer();
        // Teleporting while still riding keeps the seat; only a player who is already off the
        // stand is cleaned up.
        if (!player.isInsideVehicle() && seatEntities.containsKey(player)) {
            seatEntities.get(player).remove();
            seatEntities.remove(player);
            activeSeats.remove(player);
        }
    }

    @EventHandler
    public void removeMoveSeats(PlayerMoveEvent e) {
        // Only a change in height triggers cleanup, so turning or sideways steps leave the seat
        // alone.
        if (e.getFrom().getY() != e.getTo().getY()) {
            Player player = e.getPlayer();
            if (!player.isInsideVehicle() && seatEntities.containsKey(player)) {
                if (seatEntities.get(player).isDead()) {
                    // Seat entity died while the player was seated; put a new one in its place
                    Location location = activeSeats.get(player);
                    seatEntities.remove(player);
                    activeSeats.remove(player);
                    if (location.getBlock().getState().getData() instanceof Stairs) {
                        // A null face keeps the yaw stored earlier, because loadSeat clones the
                        // given location.
                        loadSeat(player, location, null);
                    }
                } else {
                    // The stand is alive but the player is off it, for example after dismounting,
                    // so it is removed and both maps cleared.
                    seatEntities.get(player).remove();
                    seatEntities.remove(player);
                    activeSeats.remove(player);
                }
            }
        }
    }

    @EventHandler
    public void quitSeats(PlayerQuitEvent e) {
        despawn(e.getPlayer());
    }

    @EventHandler
    public void kickSeats(PlayerKickEvent e) {
        despawn(e.getPlayer());
    }

    public void despawn(Player player) {
        // Players without an entry in both maps are ignored.
        if (activeSeats.containsKey(player) && seatEntities.containsKey(player)) {
            // Ejecting before removal dismounts the player so they are not left on a removed
            // entity.
            seatEntities.get(player).eject();
            if (seatEntities.get(player) != null) {
                seatEntities.get(player).remove();
            }
            seatEntities.remove(player);
            activeSeats.remove(player);
        }
    }
}
