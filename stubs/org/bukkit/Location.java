// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    private double x;
    private double y;
    private double z;
    private float yaw;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getY() {
        return y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public Block getBlock() {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    // Yaw only: 0 faces +z, 90 faces -x.
    public void setDirection(Vector vector) {
        yaw = (float) ((Math.toDegrees(Math.atan2(-vector.getX(), vector.getZ())) + 360) % 360);
    }

    public Location clone() {
        Location location = new Location(world, x, y, z);
        location.yaw = yaw;
        return location;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        // No pitch is compared, as none is kept.
        return world == location.world && x == location.x && y == location.y && z == location.z && yaw == location.yaw;
    }

    @Override
    public String toString() {
        // Bukkit prints Location{world=...,x=...} instead; the test's SITS text matches this
        // space-separated form.
        return world.getName() + " " + x + " " + y + " " + z + " yaw " + yaw;
    }
}
