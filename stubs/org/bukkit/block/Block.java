// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.material.MaterialData;

public class Block {
    private final Location location;
    private MaterialData data = new MaterialData();

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public Block getState() {
        // Bukkit returns a BlockState snapshot; here the block itself.
        return this;
    }

    public MaterialData getData() {
        return data;
    }

    public void setData(MaterialData data) {
        this.data = data;
    }
}
