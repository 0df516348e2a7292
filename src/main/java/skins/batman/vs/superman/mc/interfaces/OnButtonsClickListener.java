/*
 * Playback control callbacks: next, back, start, stop and pause.
 */
package skins.batman.vs.superman.mc.interfaces;

public interface OnButtonsClickListener {
    void next();

    void back();

    void startPlay();

    void stopPlay();

    void pause();
}
