/*
 * Callback a host implements to switch fragments, passing origin and sound id.
 */
package skins.batman.vs.superman.mc.interfaces;

public interface FragmentListener {
    void changeFragment(String fragment, boolean isRemoveToBack, String from, String soundId);
}
