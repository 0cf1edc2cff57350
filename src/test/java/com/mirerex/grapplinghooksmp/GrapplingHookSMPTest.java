/*
 * Runs the plugin through the Server console and compares all printed output. Before each test the
 * config is deleted and rewritten by a fresh Server, op al and plain bo join, and al gets one
 * grappling hook in the main hand.
 */
package com.mirerex.grapplinghooksmp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GrapplingHookSMPTest {
    static final Path CONFIG = Path.of("plugins/GrapplingHookSMP/config.yml");
    static final String HOOK = "FISHING_ROD §6Grappling Hook [§7Reel in to fly.] unbreakable\n";
    /**
     * One launch with the hook at 20, 74, 0 and the player at 0, 64, 0: offset 20, 10, 0 becomes
     * 3.00, 1.50, 0.00.
     */
    static final String LAUNCH = "al velocity 3.00 1.50 0.00\nal hears ENTITY_ENDER_DRAGON_FLAP\ncancelled: false\n";
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        server = new Server();
        type("join al op", "join bo", "al /grapplinghook");
    }

    String type(String... lines) throws Exception {
        // Output of earlier steps is dropped, so only these lines' output is returned.
        printed.reset();
        for (String line : lines) server.console(line);
        return printed.toString("UTF-8");
    }

    @Test
    void enableSavesConfigAndRegistersListener() throws Exception {
        // Removes the file written in start, so the new Server must recreate it.
        Files.delete(CONFIG);
        printed.reset();
        new Server();
        assertEquals("listener GrapplingHookSMP registered\n", printed.toString());
        assertEquals(true, Files.exists(CONFIG));
    }

    @Test
    void giveAndItsErrorPaths() throws Exception {
        // cy never joined; bo is refused because the stub's hasPermission answers only from op
        // status.
        assertEquals("al gets " + HOOK + "to al: [Hook] You got a grappling hook.\nbo gets " + HOOK + """
                to bo: [Hook] You got a grappling hook.
                to console: §aGave a grappling hook to bo.
                to console: §cPlayer not found or console must specify player.
                to console: §cPlayer not found or console must specify player.
                to bo: [Hook] No permission.
                """, type("al /grapplinghook", "grapplinghook give bo", "grapplinghook", "grapplinghook give cy", "bo /grapplinghook"));
    }

    @Test
    void reloadTakesEditedName() throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("&6", "&b"));
        // After the colour edit and reload, al's older rod no longer launches; splitting at the
        // give message keeps only the text before it.
        assertEquals("to al: §aGrapplingHookSMP reloaded.\ncancelled: false\nal gets " + HOOK.replace("§6", "§b"),
                type("al /grapplinghook reload", "fish al REEL_IN 20 74 0", "al /grapplinghook").split("to al: \\[")[0]);
    }

    @Test
    void grappleFromEitherHand() throws Exception {
        // A hook 10 below still launches upward at 0.50; al, an op, skips the cooldown.
        assertEquals(LAUNCH + LAUNCH.replace("3.00 1.50", "0.00 0.50"), type("fish al IN_GROUND 20 74 0", "fish al REEL_IN 0 54 0"));
        // After swap the hook is in the off hand; FISHING and the hookless bo do nothing.
        assertEquals(LAUNCH + "cancelled: false\ncancelled: false\n", type("swap al", "fish al REEL_IN 20 74 0", "fish al FISHING 20 74 0", "fish bo IN_GROUND 20 74 0"));
    }

    @Test
    void cooldownUnlessBypassed() throws Exception {
        type("grapplinghook give bo", "fish bo IN_GROUND 20 74 0");
        Thread.sleep(10);
        assertEquals("to bo: [Hook] Wait 3s.\ncancelled: true\n", type("fish bo REEL_IN 20 74 0"));
        assertEquals(LAUNCH + LAUNCH, type("fish al IN_GROUND 20 74 0", "fish al IN_GROUND 20 74 0"));
    }

    @Test
    void pullMovesCaughtEntityNotPlayer() throws Exception {
        // Only the caught entity moves: x offset -10 becomes -2.00, and the later fall isn't
        // cancelled.
        assertEquals("entity velocity -2.00 0.30 0.00\nal hears ENTITY_ENDERMAN_TELEPORT\ncancelled: false\ncancelled: false\n",
                type("fish al CAUGHT_ENTITY 10 64 0", "fall al"));
    }

    @Test
    void fallDamageCancelledOnlyAfterLaunch() throws Exception {
        assertEquals("cancelled: false\n" + LAUNCH + "cancelled: true\n", type("fall al", "fish al IN_GROUND 20 74 0", "fall al"));
    }
}
