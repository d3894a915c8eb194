/*
 * Drives the redstone HUD mod end to end on one shared client that is started once. Each test aims
 * the crosshair at a made-up block and compares one frame's recorded draw calls as strings. Stderr
 * is captured so log lines can be checked. The G-key tests press the real key with Robot and run
 * frames until a GLFW callback sees a release.
 */
package com.example.redstonehud;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Locale;

import net.minecraft.Main;
import net.minecraft.class_124;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RedstoneHudTest {
    /**
     * Holds everything written to stderr since start and is never cleared, so a match may come
     * from an earlier test.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static class_310 client;
    /**
     * Set by the key callback on any key release and kept true by |= until pressG clears it.
     */
    private static volatile boolean released;

    @BeforeAll
    static void start() throws Exception {
        Locale.setDefault(Locale.US); // for "0.4s"
        System.setErr(new PrintStream(LOG, true));
        client = Main.start();
        GLFW.glfwSetKeyCallback(client.method_22683().method_4490(),
                (window, key, scancode, action, mods) -> released |= action == GLFW.GLFW_RELEASE);
    }

    private static List<String> hud(String... block) {
        Main.place(client, block);
        return Main.frame(client).calls;
    }

    // Presses G as a user does, runs frames until the release arrives, then one more
    private static List<String> pressG() throws Exception {
        released = false;
        Robot robot = new Robot();
        robot.setAutoDelay(30); // GLFW drops a press stamped in the same millisecond as the last
        robot.keyPress(KeyEvent.VK_G);
        robot.keyRelease(KeyEvent.VK_G);
        // Each frame polls GLFW events, which is where the callback runs; the wait gives up after
        // 2000 ms.
        for (long end = System.currentTimeMillis() + 2000; !released && System.currentTimeMillis() < end; ) {
            Main.frame(client);
        }
        assertTrue(released, "G never arrived");
        return Main.frame(client).calls;
    }

    @Test
    void startsFromModJsonAndDrawsTheRepeater() {
        assertTrue(LOG.toString().contains("RedstoneHud initialized."));
        // The widest line, "Delay: 4 ticks (0.4s)", is 21 characters, or 126 pixels at the stub's
        // 6 each, so it ends at 8 + 126 = 134; the fill stops 4 past that, just as it starts 4
        // before x 8, and the lines sit 11 pixels apart.
        assertEquals(List.of("fill 4 4 138 43 99000000", "text 8 8 FFFF5555 Repeater",
                "text 8 19 FFFFCC55 Delay: 4 ticks (0.4s)", "text 8 30 FF66CC66 Output: on"),
                hud("repeater", "delay=4", "powered=true"));
        // subList(2, 4) skips the fill and the title: one tick is singular, and locked=true puts
        // Locked in the fourth line although powered=true.
        assertEquals(List.of("text 8 19 FFFFCC55 Delay: 1 tick (0.1s)", "text 8 30 FFFF7755 Locked"),
                hud("repeater", "delay=1", "locked=true", "powered=true").subList(2, 4));
    }

    @Test
    void comparatorReadsModeAndOutput() {
        assertEquals(List.of("text 8 8 FFFF5555 Comparator", "text 8 19 FFFF9955 Mode: Subtract",
                "text 8 30 FFAAAAAA Output: off"), hud("comparator", "mode=SUBTRACT", "powered=false").subList(1, 4));
        assertEquals("text 8 19 FF66BBFF Mode: Compare", hud("comparator", "mode=compare").get(2));
    }

    @Test
    void drawsNothingForOtherBlocksOrAHiddenHud() {
        assertEquals(List.of(), hud());
        assertEquals(List.of(), hud("lever", "powered=true"));
        // delay=two is stored as a named value rather than an integer, and an empty frame is
        // expected.
        assertEquals(List.of(), hud("repeater", "delay=two", "powered=true"));
        assertEquals(List.of(), hud("comparator", "powered=true"));
        assertEquals("text 8 30 FFAAAAAA Output: off", hud("repeater", "delay=2").get(3));
        // Each flag is reset right after its check, because client is shared by every test.
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), Main.frame(client).calls);
        client.field_1690.field_1842 = false;
        client.field_1755 = new class_437();
        assertEquals(List.of(), Main.frame(client).calls);
        client.field_1755 = null;
    }

    @Test
    void failedTickDrawsNothingAndLaterTicksRecover() {
        hud("repeater", "delay=2");
        // The crosshair still points at the emptied position, so the stub world returns null for
        // it.
        client.field_1687.blocks.clear();
        assertEquals(List.of(), Main.frame(client).calls);
        assertTrue(LOG.toString().contains("RedstoneHud tick failed"));
        assertEquals(4, hud("repeater", "delay=2").size());
    }

    @Test
    void gTogglesTheOverlayBothWays() throws Exception {
        hud("repeater", "delay=2");
        assertEquals(List.of(), pressG());
        assertEquals("RedstoneHud: Off", client.field_1724.actionBar.toString());
        assertEquals(class_124.field_1061, client.field_1724.actionBar.siblings.get(0).color);
        assertEquals(4, pressG().size());
        assertEquals("RedstoneHud: On", client.field_1724.actionBar.toString());
        assertEquals(class_124.field_1060, client.field_1724.actionBar.siblings.get(0).color);
    }

    @Test
    void gDoesNothingWhileAScreenIsOpen() throws Exception {
        // class_5250 does not override equals, so this passes only if no new message object was
        // set.
        Object message = client.field_1724.actionBar;
        client.field_1755 = new class_437();
        pressG();
        client.field_1755 = null;
        Main.frame(client);
        assertEquals(message, client.field_1724.actionBar);
    }
}
