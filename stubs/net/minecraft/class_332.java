// Stand-in for the game's draw context: records each call in order, for reading.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        calls.add(String.format("text %d %d %08X %s", x, y, color, text));
        return x + renderer.method_1727(text.toString());
    }
}
