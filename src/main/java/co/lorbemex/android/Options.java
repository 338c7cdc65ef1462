package co.lorbemex.android;

import java.util.ArrayList;

/**
 * Declares queries for connected agents and whether a connected end user is available.
 */
public interface Options {
    ArrayList getConnectedAgents();
    boolean isConnectedEndUserAvailable();
}
