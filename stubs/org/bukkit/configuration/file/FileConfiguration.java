// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(Object root) { this.root = root; }

    private <T> T get(String path, Class<T> type, T def) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return type.isInstance(node) ? type.cast(node) : def;
    }

    /**
     * A null default throws here; Bukkit returns null.
     */
    public String getString(String path, String def) { return get(path, Object.class, def).toString(); }
    /**
     * Elements aren't converted to strings, unlike Bukkit.
     */
    public List<String> getStringList(String path) { return get(path, List.class, List.of()); }
    public boolean getBoolean(String path, boolean def) { return get(path, Boolean.class, def); }
    public int getInt(String path, int def) { return get(path, Number.class, def).intValue(); }
    public double getDouble(String path, double def) { return get(path, Number.class, def).doubleValue(); }
}
