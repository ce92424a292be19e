// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand {
    private final Location location;
    private Player passenger;
    private boolean dead;

    public ArmorStand(Location location) {
        this.location = location;
    }

    /**
     * These look setters do nothing here; in Bukkit they change the stand's visibility, marker,
     * size, plate and gravity.
     */
    public void setVisible(boolean visible) {
    }

    public void setMarker(boolean marker) {
    }

    public void setSmall(boolean small) {
    }

    public void setBasePlate(boolean basePlate) {
    }

    public void setGravity(boolean gravity) {
    }

    public void setPassenger(Player player) {
        passenger = player;
        player.vehicle = this;
        player.setLocation(location);
        System.out.println(player.getName() + " sits at " + location);
    }

    public void eject() {
        if (passenger != null) {
            System.out.println(passenger.getName() + " gets off");
            passenger.vehicle = null;
            passenger = null;
        }
    }

    public boolean isDead() {
        return dead;
    }

    public void remove() {
        eject();
        dead = true;
        System.out.println("An armor stand is removed");
    }
}
