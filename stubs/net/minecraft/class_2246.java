// Stand-in for the game's block list.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10450 = new class_2248();
    public static final class_2248 field_10377 = new class_2248();
}
