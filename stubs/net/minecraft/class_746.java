// Stand-in for the game's player: prints each action-bar message and keeps the last.
package net.minecraft;

public class class_746 {
    public class_5250 actionBar;

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) System.out.println(actionBar = (class_5250) message);
    }
}
