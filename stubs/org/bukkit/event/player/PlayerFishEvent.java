// Stand-in for the Bukkit server API.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerFishEvent extends Event {
    /**
     * Only four states; Bukkit has more, such as CAUGHT_FISH.
     */
    public enum State { FISHING, IN_GROUND, CAUGHT_ENTITY, REEL_IN }

    private final Player player;
    private final Entity caught, hook;
    private final State state;

    public PlayerFishEvent(Player player, Entity caught, Entity hook, State state) { this.player = player; this.caught = caught; this.hook = hook; this.state = state; }
    public Player getPlayer() { return player; }
    public Entity getCaught() { return caught; }
    public Entity getHook() { return hook; }
    public State getState() { return state; }
}
