// Stand-in for the Bukkit server API.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vector subtract(Vector other) { x -= other.x; y -= other.y; z -= other.z; return this; }
    public Vector multiply(double factor) { x *= factor; y *= factor; z *= factor; return this; }
    public double getY() { return y; }
    public Vector setY(double y) { this.y = y; return this; }
    /**
     * Bukkit prints x,y,z unrounded; this rounds to two places.
     */
    @Override public String toString() { return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z); }
}
