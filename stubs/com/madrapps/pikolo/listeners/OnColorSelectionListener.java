// Stand-in for the pikolo colour picker's listener, which can't be had here: only the members this project calls.
package com.madrapps.pikolo.listeners;

public interface OnColorSelectionListener {
    void onColorSelected(int color);
}
