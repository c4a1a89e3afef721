// Stand-in for Merlin's Bindable (not served here): told the network state when monitoring starts.
package com.novoda.merlin;

public interface Bindable {

    void onBind(NetworkStatus networkStatus);
}
