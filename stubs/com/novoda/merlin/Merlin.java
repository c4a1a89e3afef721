// Stand-in for Merlin (not served here): watches the device's network through ConnectivityManager and tells the registered listeners.
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * bind() starts watching the default network and reports the current state to the bindables;
 * unbind() stops it. Connect and disconnect events reach only the kinds of listener the builder
 * asked for, on the main thread.
 */
public class Merlin {

    private final Context context;
    private final boolean connectableCallbacks;
    private final boolean disconnectableCallbacks;
    private final boolean bindableCallbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private final List<Bindable> bindables = new ArrayList<>();

    private ConnectivityManager.NetworkCallback networkCallback;

    private Merlin(Context context, Builder builder) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectableCallbacks = builder.connectableCallbacks;
        this.disconnectableCallbacks = builder.disconnectableCallbacks;
        this.bindableCallbacks = builder.bindableCallbacks;
    }

    /**
     * This stub accepts a connectable even without withConnectableCallbacks() and never calls it,
     * unlike Merlin, which throws IllegalStateException.
     */
    public void registerConnectable(Connectable connectable) {
        if (!connectables.contains(connectable)) {
            connectables.add(connectable);
        }
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (!disconnectables.contains(disconnectable)) {
            disconnectables.add(disconnectable);
        }
    }

    public void registerBindable(Bindable bindable) {
        if (!bindables.contains(bindable)) {
            bindables.add(bindable);
        }
    }

    public void bind() {
        ConnectivityManager manager = connectivityManager();
        if (manager == null || networkCallback != null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                handler.post(Merlin.this::notifyConnected);
            }

            @Override
            public void onLost(Network network) {
                handler.post(Merlin.this::notifyDisconnected);
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);

        if (bindableCallbacks) {
            NetworkStatus status = currentStatus(manager);
            for (Bindable bindable : new ArrayList<>(bindables)) {
                bindable.onBind(status);
            }
        }
    }

    public void unbind() {
        ConnectivityManager manager = connectivityManager();
        if (manager != null && networkCallback != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
    }

    private void notifyConnected() {
        if (!connectableCallbacks) {
            return;
        }
        for (Connectable connectable : new ArrayList<>(connectables)) {
            connectable.onConnect();
        }
    }

    private void notifyDisconnected() {
        if (!disconnectableCallbacks) {
            return;
        }
        for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
            disconnectable.onDisconnect();
        }
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkStatus currentStatus(ConnectivityManager manager) {
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        boolean available = capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        return available ? NetworkStatus.newAvailableInstance() : NetworkStatus.newUnavailableInstance();
    }

    public static class Builder {
        private boolean connectableCallbacks;
        private boolean disconnectableCallbacks;
        private boolean bindableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectableCallbacks = true;
            return this;
        }

        public Builder withBindableCallbacks() {
            bindableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, this);
        }
    }
}
