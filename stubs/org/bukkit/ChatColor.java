// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
    GREEN, RED;

    @Override public String toString() { return this == GREEN ? "\u00a7a" : "\u00a7c"; }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, code letters aren't lowercased.
        return textToTranslate.replaceAll("(?i)\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00a7");
    }
}
