// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound { ENTITY_ENDERMAN_TELEPORT, ENTITY_ENDER_DRAGON_FLAP }
