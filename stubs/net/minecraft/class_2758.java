// Stand-in for the game's integer block state property.
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    public class_2758(String name) {
        super(name);
    }
}
