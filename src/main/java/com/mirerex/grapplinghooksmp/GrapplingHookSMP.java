/*
 * Gives admins a named fishing rod that, when reeled in, either launches its holder toward the
 * bobber or yanks a hooked entity toward the holder. A rod counts as the grappling hook only when
 * it is a fishing rod whose display name equals the configured name. The fish handler writes two
 * per-player deadline maps: cooldowns, which it also reads to block grapples, and fallImmunity,
 * which the fall-damage handler reads to cancel landing damage. Config values are read on every
 * event, so a reload takes effect at once.
 */
package com.mirerex.grapplinghooksmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class GrapplingHookSMP extends JavaPlugin implements Listener {
    /**
     * Player UUID to the epoch millis at which the next grapple or pull is allowed.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("GrapplingHookSMP enabled!");
    }

    /**
     * The prefix is always prepended, and a missing key yields empty text, so an absent message
     * sends only the prefix.
     */
    private String msg(String path) {
        String prefix = getConfig().getString("messages.prefix", "");
        return ChatColor.translateAlternateColorCodes('&', prefix + getConfig().getString("messages." + path, ""));
    }

    /**
     * Builds a new rod from the current config on each call, so a changed name or lore only
     * affects rods given after a reload.
     */
    private ItemStack getGrapplingHook() {
        ItemStack hook = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = hook.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("hook.name", "&6Grappling Hook")));
            List<String> lore = new ArrayList<>();
            for (String l : getConfig().getStringList("hook.lore")) {
                lore.add(ChatColor.translateAlternateColorCodes('&', l));
            }
            meta.setLore(lore);
            meta.setUnbreakable(true);
            hook.setItemMeta(meta);
        }
        return hook;
    }

    private boolean isGrapplingHook(ItemStack item) {
        if (item == null || item.getType() != Material.FISHING_ROD) return false;
        if (!item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();
        // Matching uses the current configured name, so renaming hook.name and reloading makes
        // rods given earlier stop acting as hooks.
        String configName = ChatColor.translateAlternateColorCodes('&', getConfig().getString("hook.name", "&6Grappling Hook"));
        return meta.hasDisplayName() && meta.getDisplayName().equals(configName);
    }

    // Player UUID -> time in millis until which fall damage is cancelled
    private final Map<UUID, Long> fallImmunity = new HashMap<>();

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        Player player = event.getPlayer();
        
        // Holding the rod in either hand is enough to trigger the grapple.
        if (!isGrapplingHook(player.getInventory().getItemInMainHand()) && !isGrapplingHook(player.getInventory().getItemInOffHand())) {
            return;
        }

        // Only these states act; the initial cast and other states pass through untouched, so the
        // cooldown blocks reeling in rather than casting.
        if (event.getState() == PlayerFishEvent.State.IN_GROUND || 
            event.getState() == PlayerFishEvent.State.CAUGHT_ENTITY || 
            event.getState() == PlayerFishEvent.State.REEL_IN) {
            
            if (cooldowns.containsKey(player.getUniqueId())) {
                // Seconds left, rounded up, so 2.1 seconds left shows as 3 and the throw is held
                // until the cooldown has fully run out.
                long timeLeft = (cooldowns.get(player.getUniqueId()) - System.currentTimeMillis() + 999) / 1000;
                // Once the deadline has passed, timeLeft is zero or less and the stale entry is
                // simply ignored; bypass skips the block, but a new cooldown is still recorded
                // below.
                if (timeLeft > 0 && !player.hasPermission("grapplinghooksmp.bypass")) {
                    player.sendMessage(msg("cooldown").replace("%time%", String.valueOf(timeLeft)));
                    event.setCancelled(true);
                    return;
                }
            }

            if (event.getState() == PlayerFishEvent.State.CAUGHT_ENTITY && 
                event.getCaught() != null && 
                getConfig().getBoolean("hook.pull-entities", true)) {
                
                Entity caught = event.getCaught();
                Location playerLoc = player.getLocation();
                Location caughtLoc = caught.getLocation();

                // Points from the entity to the player; with the player 10 blocks away on x, 10
                // times 0.2 gives 2, plus 0.3 upward lift.
                Vector pullVelocity = playerLoc.toVector().subtract(caughtLoc.toVector());
                pullVelocity.multiply(0.2);
                pullVelocity.setY(pullVelocity.getY() + 0.3);
                
                caught.setVelocity(pullVelocity);

                int cooldown = getConfig().getInt("hook.cooldown", 3);
                cooldowns.put(player.getUniqueId(), System.currentTimeMillis() + (cooldown * 1000L));

                player.playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1.0f, 0.8f);
                return; // Don't pull the player if we're pulling an entity in
            }

            Location hookLoc = event.getHook().getLocation();
            Location playerLoc = player.getLocation();
            
            // Raw offset from player to bobber, later scaled so longer casts give stronger
            // launches.
            Vector velocity = hookLoc.toVector().subtract(playerLoc.toVector());
            
            double multiplier = getConfig().getDouble("velocity.multiplier", 1.5);
            double yMultiplier = getConfig().getDouble("velocity.y-multiplier", 1.0);
            
            // Example: bobber 20 blocks ahead and 2 above with multiplier 1.5 gives x 3.0 and y
            // 0.3; y-multiplier 1.0 keeps 0.3.
            velocity.multiply(0.1 * multiplier);
            velocity.setY(velocity.getY() * yMultiplier);

            // Floor on upward speed, so the 0.3 from the example becomes 0.5 and flat or downward
            // casts still lift the player.
            if (velocity.getY() < 0.5) {
                velocity.setY(0.5); 
            }
            
            player.setVelocity(velocity);

            int cooldown = getConfig().getInt("hook.cooldown", 3);
            cooldowns.put(player.getUniqueId(), System.currentTimeMillis() + (cooldown * 1000L));

            if (getConfig().getBoolean("hook.cancel-fall-damage", true)) {
                // Five-second window, independent of the configured cooldown length.
                fallImmunity.put(player.getUniqueId(), System.currentTimeMillis() + 5000);
            }

            player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_FLAP, 1.0f, 1.2f);
        }
    }

    @EventHandler
    public void onFallDamage(EntityDamageEvent event) {
        if (event.getCause() == EntityDamageEvent.DamageCause.FALL && event.getEntity() instanceof Player) {
            Player p = (Player) event.getEntity();
            if (fallImmunity.containsKey(p.getUniqueId())) {
                // Expired entries are only removed here, when a later fall actually happens.
                if (System.currentTimeMillis() < fallImmunity.get(p.getUniqueId())) {
                    event.setCancelled(true);
                } else {
                    fallImmunity.remove(p.getUniqueId());
                }
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("grapplinghook")) {
            if (!sender.hasPermission("grapplinghooksmp.admin")) {
                sender.sendMessage(msg("no-permission"));
                return true;
            }

            // Reload is checked before the give logic, so it works from the console too.
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                reloadConfig();
                sender.sendMessage(ChatColor.GREEN + "GrapplingHookSMP reloaded.");
                return true;
            }

            Player target = null;
            // Any other arguments fall back to giving the sender a rod; getPlayer finds only
            // online players.
            if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
                target = getServer().getPlayer(args[1]);
            } else if (sender instanceof Player) {
                target = (Player) sender;
            }

            if (target != null) {
                target.getInventory().addItem(getGrapplingHook());
                target.sendMessage(msg("given"));
                // Confirms to the sender only when the rod went to someone else.
                if (target != sender) sender.sendMessage(ChatColor.GREEN + "Gave a grappling hook to " + target.getName() + ".");
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + "Player not found or console must specify player.");
                return true;
            }
        }
        // Returning false for unrelated commands lets Bukkit show their usage text.
        return false;
    }
}
