/*
 * Single-method callback for something that can display an element.
 */
package skins.batman.vs.superman.mc.interfaces;

public interface IDisplayElement {
    void displayElement();
}
