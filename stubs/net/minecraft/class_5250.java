// Stand-in for the game's mutable text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    public final List<class_5250> siblings = new ArrayList<>();
    public class_124 color;
    private final String text;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add((class_5250) sibling);
        return this;
    }

    public class_5250 method_27692(class_124 color) {
        this.color = color;
        return this;
    }

    @Override
    public String toString() {
        // Gives the plain joined text here; the game's toString gives a debug form instead.
        return siblings.stream().map(String::valueOf).reduce(text, String::concat);
    }
}
