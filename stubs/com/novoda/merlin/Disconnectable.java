// Stand-in for Merlin's Disconnectable (not served here): told when the device loses its network.
package com.novoda.merlin;

public interface Disconnectable {

    void onDisconnect();
}
