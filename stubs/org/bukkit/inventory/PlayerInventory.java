// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player holder;
    /**
     * Bukkit's main hand is the selected hotbar slot, not fixed.
     */
    private final ItemStack[] contents = new ItemStack[36]; // slot 0 is in the main hand
    private ItemStack offHand;

    public PlayerInventory(Player holder) { this.holder = holder; }
    public ItemStack getItemInMainHand() { return contents[0]; }
    public ItemStack getItemInOffHand() { return offHand; }

    public void addItem(ItemStack item) {
        int slot = Arrays.asList(contents).indexOf(null);
        if (slot < 0) return;
        contents[slot] = item;
        System.out.println(holder.getName() + " gets " + item.getType() + " " + item.getItemMeta());
    }

    public void swapHands() {
        ItemStack held = contents[0];
        contents[0] = offHand;
        offHand = held;
    }
}
