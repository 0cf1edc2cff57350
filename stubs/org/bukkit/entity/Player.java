// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    private final PlayerInventory inventory = new PlayerInventory(this);

    /**
     * Every player stays at 0, 64, 0; nothing moves them.
     */
    public Player(String name, boolean op) { super(name, new Location(0, 64, 0), op); }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
    public PlayerInventory getInventory() { return inventory; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println(getName() + " hears " + sound); }
}
