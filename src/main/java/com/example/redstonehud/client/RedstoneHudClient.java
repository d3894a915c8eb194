/*
 * Shows a small panel in the top-left corner that describes the block under the crosshair when it
 * is one of two supported blocks, and a polled G key turns the feature on and off. At the end of
 * each client tick, onClientTick reads the key, checks the hit result and block state, and writes
 * a title, two text lines, their colors and the show flag into static fields. onHudRender only
 * reads those fields each frame, so the panel shows what the latest tick computed, and nothing is
 * drawn until a tick sets show.
 */
package com.example.redstonehud.client;

import com.example.redstonehud.RedstoneHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3542;
import net.minecraft.class_3965;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public class RedstoneHudClient implements ClientModInitializer {
    // Keybind (hardcoded: "G")
    private static final int TOGGLE_KEY = GLFW.GLFW_KEY_G;

    /**
     * Master switch flipped by the key; while false, the tick clears show and render returns at
     * once.
     */
    private static boolean enabled = true;
    /**
     * Key state from the previous poll, so a toggle fires only on the change from up to pressed,
     * not on every tick the key is held.
     */
    private static boolean toggleWasDown = false;
    /**
     * Makes the sticky-keys input mode get set on the window once, on the first tick that has a
     * window.
     */
    private static boolean stickyKeysSet = false;

    /**
     * Written by the tick and read by render; it is cleared on every early exit so a panel for a
     * block no longer targeted is not drawn.
     */
    private static boolean show = false;
    private static String title = "";
    private static String line2 = "";
    private static String line3 = "";
    /**
     * Colors are 0xAARRGGBB, and the leading FF makes the text fully opaque; both line colors are
     * reassigned whenever show becomes true.
     */
    private static int line2Color = 0xFFFFFFFF;
    private static int line3Color = 0xFFAAAAAA;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(RedstoneHudClient::onClientTick);
        HudRenderCallback.EVENT.register(RedstoneHudClient::onHudRender);
    }

    /**
     * Linear search by name that returns the first match or null; callers treat null as absent
     * because instanceof on null is false.
     */
    private static class_2769<?> findProperty(class_2680 state, String name) {
        for (class_2769<?> property : state.method_28501()) {
            if (property.method_11899().equals(name)) return property;
        }
        return null;
    }

    /**
     * Uses the value's own string form when it implements class_3542, otherwise String.valueOf,
     * which gives "null" for a null value.
     */
    private static String valueName(class_2680 state, class_2769<?> prop) {
        Object value = state.method_11654(prop);
        if (value instanceof class_3542 stringValue) return stringValue.method_15434();
        return String.valueOf(value);
    }

    private static void onClientTick(class_310 client) {
        try {
            if (client == null || client.method_22683() == null) return;
            long handle = client.method_22683().method_4490();

            // Sticky keys so short presses between ticks are still seen by polling
            if (!stickyKeysSet) {
                GLFW.glfwSetInputMode(handle, GLFW.GLFW_STICKY_KEYS, GLFW.GLFW_TRUE);
                stickyKeysSet = true;
            }

            // Toggle on key press edge, only while no screen is open
            if (client.field_1755 == null) {
                // With sticky keys on, this reports PRESS once after a press released before the
                // poll, so a tap shorter than a tick still toggles.
                boolean down = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
                if (down && !toggleWasDown) {
                    enabled = !enabled;
                    if (client.field_1724 != null) {
                        class_2561 msg = class_2561.method_43470("RedstoneHud: ")
                                .method_10852(enabled ? class_2561.method_43470("On").method_27692(class_124.field_1060)
                                : class_2561.method_43470("Off").method_27692(class_124.field_1061));
                        client.field_1724.method_7353(msg, true);
                    }
                    if (!enabled) {
                        show = false;
                    }
                }
                toggleWasDown = down;
            } else {
                // Clearing this while a screen is open means a key still held when it closes
                // counts as a new press; the read drops a sticky press made meanwhile.
                GLFW.glfwGetKey(handle, TOGGLE_KEY);
                toggleWasDown = false;
            }

            if (!enabled) {
                show = false;
                return;
            }

            // With no world or no player the panel is hidden.
            if (client.field_1687 == null || client.field_1724 == null) { show = false; return; }

            class_239 hit = client.field_1765;
            // Only the field_1332 hit type goes on; a null or other hit hides the panel, and the
            // cast on the next line depends on this check.
            if (hit == null || hit.method_17783() != class_239.class_240.field_1332) { show = false; return; }

            class_3965 blockHit = (class_3965) hit;
            class_2338 pos = blockHit.method_17777();
            class_2680 state = client.field_1687.method_8320(pos);
            class_2248 block = state.method_26204();

            if (block == class_2246.field_10450) {
                // Repeater
                class_2769<?> delayProp = findProperty(state, "delay");
                // Without an integer delay property nothing is shown; the pattern binding gives
                // the typed property that lets method_11654 return an int.
                if (!(delayProp instanceof class_2758 delayProperty)) { show = false; return; }
                int delay = state.method_11654(delayProperty);
                // Each delay step counts as 0.1 s; delay 3 gives 0.30000000000000004, which %.1f
                // prints as 0.3, making "Delay: 3 ticks (0.3s)", and delay 1 makes "Delay: 1 tick
                // (0.1s)".
                double seconds = delay * 0.1;

                class_2769<?> lockedProp = findProperty(state, "locked");
                boolean locked = (lockedProp instanceof class_2746) && state.method_11654((class_2746) lockedProp);

                class_2769<?> poweredProp = findProperty(state, "powered");
                boolean powered = (poweredProp instanceof class_2746) && state.method_11654((class_2746) poweredProp);

                title = "Repeater";
                line2 = "Delay: " + delay + (delay == 1 ? " tick (" : " ticks (") + String.format("%.1f", seconds) + "s)";
                line2Color = 0xFFFFCC55;
                // Locked takes precedence, so the output state is not shown while locked.
                if (locked) {
                    line3 = "Locked"; line3Color = 0xFFFF7755;
                } else {
                    line3 = powered ? "Output: on" : "Output: off";
                    line3Color = powered ? 0xFF66CC66 : 0xFFAAAAAA;
                }
                show = true;
                return;
            }

            if (block == class_2246.field_10377) {
                // Comparator
                class_2769<?> modeProp = findProperty(state, "mode");
                // Any value type is accepted because valueName turns it into text; only a missing
                // property hides the panel.
                if (modeProp == null) { show = false; return; }
                String mode = valueName(state, modeProp);
                // Any mode other than subtract, including an unexpected value, is shown as
                // Compare.
                boolean subtract = "subtract".equalsIgnoreCase(mode);

                class_2769<?> poweredProp = findProperty(state, "powered");
                boolean powered = (poweredProp instanceof class_2746) && state.method_11654((class_2746) poweredProp);

                title = "Comparator";
                line2 = "Mode: " + (subtract ? "Subtract" : "Compare");
                line2Color = subtract ? 0xFFFF9955 : 0xFF66BBFF;
                line3 = powered ? "Output: on" : "Output: off";
                line3Color = powered ? 0xFF66CC66 : 0xFFAAAAAA;
                show = true;
                return;
            }

            // Unsupported block
            show = false;
        } catch (Throwable t) {
            // Hiding the panel on failure stops render from drawing values left from before the
            // error; the error is logged again on each tick it recurs.
            show = false;
            RedstoneHud.LOGGER.error("RedstoneHud tick failed", t);
        }
    }

    private static void onHudRender(class_332 context, class_9779 tickCounter) {
        try {
            if (!enabled || !show) return;
            class_310 client = class_310.method_1551();
            if (client == null || client.field_1724 == null || client.field_1687 == null) return;
            // While field_1842 on the options object is set, the panel is not drawn.
            if (client.field_1690 != null && client.field_1690.field_1842) return;
            if (client.field_1755 != null) return; // don't render over screens

            int pad = 4;
            int gap = 2;
            // Width fits the widest of the three lines; widths 50, 70 and 60 give 70 + 2 × 4 = 78.
            int textWidth = Math.max(client.field_1772.method_1727(title), Math.max(client.field_1772.method_1727(line2), client.field_1772.method_1727(line3)));
            int width = textWidth + pad * 2;
            // That is 27 + 4 + 8 = 39 pixels.
            int height = 27 + gap * 2 + pad * 2; // 3 lines (9px each) + gaps + padding
            int x = 4, y = 4;

            // Semi-transparent black background
            context.method_25294(x, y, x + width, y + height, 0x99000000);

            // Texts: title (red), then the two info lines
            context.method_27535(client.field_1772, class_2561.method_43470(title), x + pad, y + pad, 0xFFFF5555);
            // Lines step down by 9 + gap = 11 pixels, so with y = 4 the three lines start at 8, 19
            // and 30.
            context.method_27535(client.field_1772, class_2561.method_43470(line2), x + pad, y + pad + 9 + gap, line2Color);
            context.method_27535(client.field_1772, class_2561.method_43470(line3), x + pad, y + pad + (9 + gap) * 2, line3Color);
        } catch (Throwable t) {
            // No flag changes here, so while show stays true a recurring error is logged every
            // frame.
            RedstoneHud.LOGGER.error("RedstoneHud HUD render failed", t);
        }
    }
}
