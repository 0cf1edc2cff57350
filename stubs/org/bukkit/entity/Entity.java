// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {
    private final Location location;

    public Entity(String name, Location location, boolean op) { super(name, op); this.location = location; }
    public Location getLocation() { return location; }
    /**
     * Only prints; the velocity isn't stored or applied.
     */
    public void setVelocity(Vector velocity) { System.out.println(getName() + " velocity " + velocity); }
}
