// Stand-in for the Bukkit server API: server, plugin manager and console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<?, ?> commands;
    private final JavaPlugin plugin;

    public Server() throws Exception {
        Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugin.onEnable();
    }

    /**
     * Bukkit returns a separate PluginManager; here the server itself.
     */
    public Server getPluginManager() { return this; }
    /**
     * Exact, case-sensitive lookup; Bukkit's getPlayer ignores case.
     */
    public Player getPlayer(String name) { return players.get(name); }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
        System.out.println("listener " + listener.getClass().getSimpleName() + " registered");
    }

    private void callEvent(Event event) throws Exception {
        // Calls handlers in reflection order; Bukkit orders them by EventPriority.
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        System.out.println("cancelled: " + event.isCancelled());
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.console(in.nextLine());
    }

    public void console(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) players.put(words[1], new Player(words[1], line.endsWith(" op")));
        else if (words[0].equals("swap")) getPlayer(words[1]).getInventory().swapHands();
        else if (words[0].equals("fall")) callEvent(new EntityDamageEvent(getPlayer(words[1]), EntityDamageEvent.DamageCause.FALL));
        else if (words[0].equals("fish")) {
            State state = State.valueOf(words[2]);
            Location at = new Location(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
            Entity caught = state == State.CAUGHT_ENTITY ? new Entity("entity", at, false) : null;
            callEvent(new PlayerFishEvent(getPlayer(words[1]), caught, new Entity("hook", at, false), state));
        } else {
            int at = words.length > 1 && words[1].startsWith("/") ? 1 : 0;
            String name = words[at].substring(at);
            CommandSender sender = at == 1 ? getPlayer(words[0]) : new CommandSender("console", true);
            // No command permission check, and a false return sends no usage, unlike Bukkit.
            if (commands.containsKey(name)) plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, at + 1, words.length));
            else System.out.println("Unknown command: " + name);
        }
    }
}
