package com.galtara.walker.ui.component;

/**
 * Holds the colorizer that SlidingTabStrip asks for the indicator color of each tab.
 */
public class SlidingTabLayout {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }
}
