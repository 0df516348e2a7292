/*
 * Callback that opens a screen for a brand, optionally changing the screen.
 */
package skins.batman.vs.superman.mc.interfaces;

public interface NavigationListener {
    void openScreen(String brand, boolean changeScreen);
}
