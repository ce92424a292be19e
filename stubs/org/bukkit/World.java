// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;

/**
 * Any type other than ArmorStand throws ClassCastException here, whereas Bukkit spawns the
 * requested entity.
 */
public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + ":" + y + ":" + z, key -> new Block(new Location(this, x, y, z)));
    }

    // The plug-in spawns only armor stands.
    public <T> T spawn(Location location, Class<T> type) {
        return type.cast(new ArmorStand(location));
    }
}
