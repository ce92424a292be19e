// Stand-in for the Bukkit API.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Stairs extends MaterialData {
    private final BlockFace facing;

    /**
     * Facing is fixed here; Bukkit reads it from data bits.
     */
    public Stairs(BlockFace facing) {
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }
}
