// Stand-in for MqttAndroidClient of the Android MQTT service library (info.mqtt.android, not served here), with only the members the code calls.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Runs the paho MqttAsyncClient in process instead of in a bound service. As in the library, no
 * call throws a checked exception: failures go to the action listener where there is one (a
 * subscribe with only a message listener has none, so its failure reaches no one), else they are
 * thrown unchecked.
 */
public class MqttAndroidClient {

    private final MqttAsyncClient client;

    /**
     * The context is ignored here, while the library uses it to bind its MQTT service.
     */
    public MqttAndroidClient(Context context, String serverUri, String clientId) {
        try {
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setBufferOpts(DisconnectedBufferOptions options) {
        client.setBufferOpts(options);
    }

    /**
     * Returns nothing here, unlike the library, which returns an IMqttToken for the connect.
     */
    public void connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
        try {
            client.connect(options, userContext, callback);
        } catch (MqttException e) {
            callback.onFailure(null, e);
        }
    }

    public void subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) {
        try {
            client.subscribe(topic, qos, userContext, callback);
        } catch (MqttException e) {
            callback.onFailure(null, e);
        }
    }

    public void subscribe(String topic, int qos, IMqttMessageListener messageListener) {
        try {
            client.subscribe(topic, qos, messageListener);
        } catch (MqttException e) {
            // The library hands the failure to the token's action listener, which is null here.
        }
    }

    public void publish(String topic, MqttMessage message) {
        try {
            client.publish(topic, message);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public void disconnect(Object userContext, IMqttActionListener callback) {
        try {
            client.disconnect(userContext, callback);
        } catch (MqttException e) {
            callback.onFailure(null, e);
        }
    }

    public void close() {
        try {
            client.close();
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    public void unsubscribe(String topic) {
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }
}
