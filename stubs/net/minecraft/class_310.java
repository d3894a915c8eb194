// Stand-in for the game's client.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    private final class_1041 window = new class_1041();
    public class_437 field_1755;
    /**
     * Filled at once here; the game's stays null outside a world.
     */
    public class_746 field_1724 = new class_746();
    public class_638 field_1687 = new class_638();
    public class_239 field_1765;
    public class_315 field_1690 = new class_315();
    public class_327 field_1772 = new class_327();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
