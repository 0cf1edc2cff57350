// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private Path configFile;
    private FileConfiguration config;

    public final void init(Server server, String name) { this.server = server; configFile = Path.of("plugins", name, "config.yml"); }
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        try {
            // Throws if unreadable; Bukkit gives an empty config, with the jar's config.yml as
            // defaults.
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
