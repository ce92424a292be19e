// Stand-in for the Bukkit API.
package org.bukkit.util;

// Only x and z are kept: nothing reads y.
public class Vector {
    private final double x;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }
}
