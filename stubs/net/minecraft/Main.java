// Stand-in for the game's start and Fabric Loader: loads the mod, then runs frames on a block.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = start(args);
        List<String> drawn = null;
        while (!GLFW.glfwWindowShouldClose(client.method_22683().method_4490())) {
            List<String> calls = frame(client).calls;
            if (!calls.equals(drawn)) System.out.println(String.join("\n", calls));
            drawn = calls;
            Thread.sleep(50);
        }
    }

    // Once a run, as the mod's static state expects
    public static class_310 start(String... block) throws Exception {
        class_310 client = new class_310();
        ModJson mod = new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")), ModJson.class);
        // Each entrypoint is read as a plain class name and built with its no-argument
        // constructor; Fabric Loader also accepts object entries with a language adapter, which
        // this reader cannot parse.
        for (String name : mod.entrypoints().get("main")) {
            ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
        }
        for (String name : mod.entrypoints().get("client")) {
            ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
        }
        place(client, block);
        return client;
    }

    // Aims at the block "name key=value ...", or at none when no name is given
    public static void place(class_310 client, String... block) {
        client.field_1765 = new class_239();
        if (block.length == 0) return;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (int i = 1; i < block.length; i++) {
            String[] pair = block[i].split("=", 2);
            if (pair[1].matches("\\d+")) values.put(new class_2758(pair[0]), Integer.valueOf(pair[1]));
            else if (pair[1].matches("true|false")) values.put(new class_2746(pair[0]), Boolean.valueOf(pair[1]));
            else values.put(new class_2769<Named>(pair[0]), new Named(pair[1]));
        }
        class_2248 type = block[0].equals("repeater") ? class_2246.field_10450
                : block[0].equals("comparator") ? class_2246.field_10377 : new class_2248();
        class_2338 pos = new class_2338(0, 64, 0);
        client.field_1687.blocks.put(pos, new class_2680(type, values));
        client.field_1765 = new class_3965(pos);
    }

    // One frame: input, the end of the tick, then the HUD
    public static class_332 frame(class_310 client) {
        GLFW.glfwPollEvents();
        // Fires the end-tick event once every frame, whereas the game ticks 20 times a second
        // apart from frames.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return context;
    }

    private record ModJson(Map<String, List<String>> entrypoints) {
    }

    private record Named(String name) implements class_3542, Comparable<Named> {
        public String method_15434() {
            return name;
        }

        public int compareTo(Named other) {
            return name.compareTo(other.name);
        }
    }
}
