// Stand-in for Merlin's Connectable (not served here): told when the device gets a network.
package com.novoda.merlin;

public interface Connectable {

    void onConnect();
}
