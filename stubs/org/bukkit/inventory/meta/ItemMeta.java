// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Keeps only name, lore and unbreakable; Bukkit keeps more.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private boolean unbreakable;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    @Override public String toString() { return displayName + " " + lore + (unbreakable ? " unbreakable" : ""); }
}
