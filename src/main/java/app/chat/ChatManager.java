/*
 * Keeps one process-wide MQTT connection for chat. getInstance creates it, and the constructor
 * calls initialize, which loads a server config when a stored flag is set. onProfileLoaded keeps
 * that config as session, and connect opens a client for the server at retryCount. On success,
 * actionCallback sets buffer options and subscribes to the session topic, whose messages go
 * through handleIncomingMessage to the registered ChatListeners, or out as a NEW_MESSAGE event
 * when none takes them. A failed connect moves retryCount to the next configured server, and it
 * wraps back to 0 when none are left.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.events.ActionEvent;
import app.events.ResultListener;
import app.events.ResultListenerRegistry;
import app.prefs.EncryptedPrefs;
import app.request.ProfileLoader;
import app.response.ChatServerConfig;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;
import chatsync.ChatSyncer;
import info.mqtt.android.service.MqttAndroidClient;
import strings.StringDecoder;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.HashUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;


public class ChatManager implements ResultListener, ProfileLoader.ProfileCallback {
    private static final String TAG = StringDecoder.decrypt(-447950153814758L);

    /**
     * Static, so every instance shares it, including one still pending after resetInstance. It is
     * set when a connect or disconnect starts and cleared by their callbacks or by connectionLost.
     * While it is true, getInstance and connect start no new attempt.
     */
    private static boolean connecting = false;

    private final String userKey;
    private final Context context;
    /**
     * Group key plus a random UUID, built once per instance. It is used as the MQTT client id and
     * as the key for the cache-chat experiment check.
     */
    private final String clientId;
    private final ChatSyncer chatStore;

    /**
     * Null until onProfileLoaded gets a non-null config, and null again after resetInstance.
     * connectOrInit and handleResult treat null as "load the config first".
     */
    private ChatServerConfig session;
    /**
     * Created lazily by connect for the server at retryCount. It is closed and nulled after a
     * failed attempt, so the next connect builds a client for the next server.
     */
    private MqttAndroidClient mqttClient;
    private boolean connected = false;
    private final ArrayList<ChatListener> listeners = new ArrayList<>();
    /**
     * Index of the server and port being tried, passed to getServerUrl and getPortChat. It rises
     * by one per failed connect and returns to 0 when no configured port is left.
     */
    private int retryCount = 0;
    /**
     * Last channel given to subscribeToChannel, with the second argument stored as channelType.
     * publish builds its topic from these, and subscribeToMainTopic uses them to subscribe to the
     * channel again.
     */
    private String channelId, channelType;
    /**
     * Keeps initialize to one outstanding config load; onProfileLoaded and failureCall both clear
     * it.
     */
    private boolean requesting = false;

    private static ChatManager instance;
    /**
     * Set on the client before each connect attempt.
     */
    MqttCallbackExtended connectionCallback = new MqttCallbackExtended() {
        @Override
        public void connectionLost(Throwable cause) {
            // Clearing both flags lets the next getInstance call connectOrInit again.
            connected = false;
            connecting = false;
            Logger.debug(StringDecoder.decrypt(-451235803796198L),
                    StringDecoder.decrypt(-451304523272934L));
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            connected = true;
            // With automatic reconnect the client returns on its own, so the subscriptions are
            // made again here. On a first connect, actionCallback.onSuccess subscribes instead.
            if (reconnect) {
                Logger.debug(StringDecoder.decrypt(-451008170529510L),
                        StringDecoder.decrypt(-451076890006246L));
                subscribeToMainTopic();
            } else {
                Logger.debug(StringDecoder.decrypt(-451124134646502L),
                        StringDecoder.decrypt(-451192854123238L));
            }
            notifyConnectionChanged(connected);
            // Stores the port of the server that just connected, taken from the session at
            // retryCount.
            if (session != null) EncryptedPrefs.setPrimaryString(context, session.getPortChat(retryCount).getPort());
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            Logger.debug(StringDecoder.decrypt(-451411897455334L),
                    StringDecoder.decrypt(-451480616932070L));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Logger.debug(StringDecoder.decrypt(-451553631376102L),
                    StringDecoder.decrypt(-451622350852838L));
        }
    };

    /**
     * Called only from getInstance. It registers for app results, which handleResult receives, and
     * then starts the config load in initialize.
     */
    private ChatManager(Activity activity, String userKey, String groupKey) {
        // Only the application context is kept, so the singleton holds no Activity or its views.
        this.context = activity.getApplicationContext();
        this.userKey = userKey;
        this.clientId = groupKey + UUID.randomUUID().toString();

        ResultListenerRegistry.register(this);

        chatStore = new ChatSyncer(context, groupKey, userKey);
        initialize();
    }

    /**
     * Handles messages on the channel topic. The payload is parsed again for each non-null
     * listener and passed to onChatReceived. A payload that parses to null is dropped.
     */
    private void notifyListenersOfMessage(String topic, MqttMessage payload) {
        for (ChatListener listener : listeners) {
            if (listener != null) {
                MsgChat parsed = ResponseParser.parseMsgChat(new String(payload.getPayload()));
                if (parsed != null) listener.onChatReceived(parsed);
            }
        }
    }

    /**
     * Handles messages on the main topic. Type 0 goes to handleNewChat and type 3 to
     * onAnnouncementReceived. Other types and payloads that parse to null are dropped.
     */
    private void handleIncomingMessage(String topic, MqttMessage payload) {
        Logger.debug(StringDecoder.decrypt(-447812714861286L), new String(payload.getPayload()));
        MsgChat parsed = ResponseParser.parseMsgChat(new String(payload.getPayload()));
        if (parsed != null) {
            if (parsed.getType() == 0) {
                // Caching is on only when the experiment setting for this clientId allows it. The
                // chat is queued, and its area id is queued too when no listener's group id
                // matches it.
                if (ServerExperiments.getInstace(context).getCacheChat(clientId)) {
                    chatStore.queueMessage(parsed);
                    if (isGroupMissing(parsed.getAreaId())) {
                        ArrayList<String> groups = new ArrayList<>();
                        groups.add(parsed.getAreaId());
                        chatStore.queueIds(groups);
                    }
                }

                boolean handled = false;
                // Every non-null listener is asked, and the chat counts as handled when any of
                // them reports it handled.
                for (ChatListener listener : listeners) {
                    if (listener != null) {
                        if (listener.handleNewChat(parsed, false)) handled = true;
                    }
                }
                // No listener took the chat, so it is broadcast as NEW_MESSAGE with the chat in
                // the bundle.
                if (!handled) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StringDecoder.decrypt(-447881434338022L), parsed);
                    ResultListenerRegistry.dispatchResult(ActionEvent.NEW_MESSAGE, bundle);
                }
            } else if (parsed.getType() == 3) {
                boolean handled = false;
                for (ChatListener listener : listeners) {
                    if (listener != null && listener.onAnnouncementReceived(parsed))
                        handled = true;
                }
                // An announcement no listener took is broadcast only when its announcement type is
                // 10. Other unhandled announcements are dropped.
                if (!handled && parsed.getAnnouncement() != null && parsed.getAnnouncement().getType() == 10) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StringDecoder.decrypt(-447915794076390L), parsed);
                    ResultListenerRegistry.dispatchResult(ActionEvent.NEW_MESSAGE, bundle);
                }
            }
        }
    }

    private void notifyConnectionChanged(boolean connected) {
        for (ChatListener listener : listeners) {
            if (listener != null) listener.onConnectionChanged(connected);
        }
    }

    /**
     * Runs after a first connect and after an automatic reconnect. It needs session and mqttClient
     * set; if either is null, the call ends in the NullPointerException catch.
     */
    private void subscribeToMainTopic() {
        try {
            // This subscribe only reports the outcome: its callbacks set connected and tell the
            // listeners.
            mqttClient.subscribe(session.getTopic(), 0, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable throwable) {
                    Logger.debug(StringDecoder.decrypt(-448139132375782L),
                            StringDecoder.decrypt(-448207851852518L));
                    connected = false;
                    notifyConnectionChanged(connected);
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    Logger.debug(StringDecoder.decrypt(-448018873291494L),
                            StringDecoder.decrypt(-448087592768230L));
                    connected = true;
                    notifyConnectionChanged(connected);
                }
            });

            // The second subscribe to the same topic attaches the message listener that feeds
            // handleIncomingMessage.
            mqttClient.subscribe(session.getTopic(), 0, (topic, message) -> {
                handleIncomingMessage(topic, message);
            });
            // Restores the channel subscription remembered from an earlier subscribeToChannel
            // call.
            if (channelId != null && channelType != null)
                subscribeToChannel(channelId, channelType);
        } catch (NullPointerException e) {
            System.err.println(StringDecoder.decrypt(-446730383102694L));
            Logger.error(StringDecoder.decrypt(-446854937154278L),
                    StringDecoder.decrypt(-446923656631014L), e);
        }
    }

    /**
     * connecting is static, so a disconnect still in flight also holds off connects by the next
     * instance until its callback clears the flag.
     */
    public static void resetInstance() {
        if (instance != null) {
            disconnectInstance();
            instance.session = null;
            // Dropped, so the next getInstance builds a chat for its own Activity and keys.
            ResultListenerRegistry.unregister(instance);
            instance = null;
        }
    }

    /**
     * True when no listener's getGroupId equals groupId, so it is true whenever there are no
     * listeners. It expects each listener and its group id to be non-null.
     */
    private boolean isGroupMissing(String groupId) {
        boolean missing = true;
        for (ChatListener listener : listeners) {
            if (listener.getGroupId().equals(groupId)) missing = false;
        }
        return missing;
    }

    /**
     * Used by getInstance when not connected. It connects with the loaded session or, without one,
     * starts loading it.
     */
    private void connectOrInit() {
        if (session != null) {
            connect();
        } else {
            initialize();
        }
    }

    /**
     * Does nothing unless the session has both a user name and a password. An existing client is
     * reused; otherwise one is built for the server at retryCount.
     */
    private void connect() {
        if (!TextUtils.isEmpty(session.getPassword()) && !TextUtils.isEmpty(session.getUserName())) {

            if (mqttClient == null) {
                if (retryCount > session.getPortCount()) retryCount = 0;
                String uri = session.getServerUrl(retryCount);
                mqttClient = new MqttAndroidClient(context, uri, clientId);
            }

            mqttClient.setCallback(connectionCallback);
            final MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setUserName(session.getUserName());
            mqttConnectOptions.setPassword(session.getPassword().toCharArray());
            // Automatic reconnect lets the client reconnect by itself, which shows up in
            // connectComplete with reconnect true. A non-clean session keeps the broker session
            // across connections. The keep-alive interval is 10 seconds.
            mqttConnectOptions.setAutomaticReconnect(true);
            mqttConnectOptions.setCleanSession(false);
            mqttConnectOptions.setKeepAliveInterval(10);

            try {
                // connecting is set after connect is called and cleared by actionCallback, so
                // overlapping calls start only one attempt.
                if (!connecting) {
                    mqttClient.connect(mqttConnectOptions, null, actionCallback);
                    connecting = true;
                }
            } catch (Exception e) {
                Logger.error(StringDecoder.decrypt(-446627303887590L),
                        StringDecoder.decrypt(-446696023364326L), e);
                // Retries on the next configured port while any are left, otherwise starts over
                // on the next getInstance call.
                retryCount++;
                mqttClient = null;
                // Example with 3 ports: a throw at retryCount 0 retries at 1 and then 2. A throw
                // at 2 makes it 3, so it resets to 0 and stops.
                if (session.getPortCount() > retryCount) {
                    connect();
                } else {
                    retryCount = 0;
                }
            }
        }
    }

    /**
     * No-op when no instance exists.
     */
    public static void disconnectInstance() {
        if (instance != null) instance.disconnect();
    }

    /**
     * Loads the config only when the stored flag is set and no load is pending. The result arrives
     * in onProfileLoaded or failureCall.
     */
    private void initialize() {
        if (EncryptedPrefs.getBoolean(context, StringDecoder.decrypt(-446588649181926L))) {
            if (!requesting) {
                String profileUrl = UrlBuilder.buildChatConfigUrl(userKey, DeviceInfo.getLanguage(context),
                        DeviceInfo.getAppVersion(context));
                requesting = true;
                ProfileLoader.load(profileUrl, this);
            }
        }
    }

    /**
     * The arguments are used only when the instance is created. Later calls ignore them and, if
     * the instance is neither connected nor connecting, retry the connection or the config load.
     */
    public static ChatManager getInstance(Activity activity, String userKey, String groupKey) {
        if (instance == null) {
            instance = new ChatManager(activity, userKey, groupKey);
        } else if (!instance.isConnected() && !connecting) {
            instance.connectOrInit();
        }

        return instance;
    }

    /**
     * Topic is built from two fixed strings and HashUtils.md5Hex of the remembered channelId and
     * channelType. Any exception, including one from a null client, is only logged.
     */
    public void publish(String json) {
        String topic = StringDecoder.decrypt(-447559311790822L) +
                HashUtils.md5Hex(channelId) +
                StringDecoder.decrypt(-447580786627302L) +
                HashUtils.md5Hex(channelType);

        try {
            mqttClient.publish(topic, new MqttMessage(json.getBytes()));

        } catch (Exception e) {
            Logger.error(StringDecoder.decrypt(-447589376561894L),
                    StringDecoder.decrypt(-447658096038630L), e);
        }
    }

    /**
     * The channel is remembered before subscribing. A later main-topic subscription can then
     * restore it, even if this call fails because the client is null.
     */
    public void subscribeToChannel(String channelId, String userId) {
        this.channelId = channelId;
        this.channelType = userId;

        String topic = StringDecoder.decrypt(-446992376107750L) +
                HashUtils.md5Hex(channelId) +
                StringDecoder.decrypt(-447013850944230L) +
                HashUtils.md5Hex(userId);

        try {
            // The outcome is only logged, and connected is not changed here.
            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable throwable) {
                    Logger.debug(StringDecoder.decrypt(-456600217948902L),
                            StringDecoder.decrypt(-456668937425638L));
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    Logger.debug(StringDecoder.decrypt(-456458484028134L),
                            StringDecoder.decrypt(-456527203504870L));
                }
            });
            // Messages on this topic go to notifyListenersOfMessage, not handleIncomingMessage.
            mqttClient.subscribe(topic, 0, (receivedTopic, message) -> {
                notifyListenersOfMessage(receivedTopic, message);
            });

        } catch (NullPointerException e) {
            System.err.println(StringDecoder.decrypt(-447022440878822L));
            Logger.error(StringDecoder.decrypt(-447146994930406L),
                    StringDecoder.decrypt(-447215714407142L), e);
        }
    }

    @Override
    public void onProfileLoaded(ChatServerConfig serverConfig) {
        if (serverConfig != null) {
            session = serverConfig;
            session.setPreferredPort(EncryptedPrefs.getSecondaryString(context));
            connect();
        }
        requesting = false;
    }

    @Override
    public void failureCall(HappyException error) {
        Logger.error(StringDecoder.decrypt(-447709635646182L),
                StringDecoder.decrypt(-447778355122918L), error);
        requesting = false;
    }

    /**
     * A listener already in the list, compared by equals, is not added twice.
     */
    public void addListener(ChatListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    @Override
    public boolean handleResult(ActionEvent event, Bundle data) {
        if (event == ActionEvent.CHAT_CONFIG_CHANGED) {
            if (session == null) initialize();
            return true;
        }
        return false;
    }

    /**
     * Receives the result of each connect call; both of its paths clear connecting.
     */
    IMqttActionListener actionCallback = new IMqttActionListener() {
        @Override
        public void onFailure(IMqttToken token, Throwable throwable) {
            connecting = false;
            try {
                // Client already connected or a connection is in progress
                if (((MqttException) throwable).getReasonCode() == 32100
                        || ((MqttException) throwable).getReasonCode() == 32110) {
                    connected = true;
                    notifyConnectionChanged(connected);
                } else if (((MqttException) throwable).getReasonCode() == 0 && throwable.getCause() != null &&
                        throwable.getCause().getMessage() != null &&
                        !throwable.getCause().getMessage().contains(StringDecoder.decrypt(-452176401634022L))
                         || ((MqttException) throwable).getReasonCode() == 32109) {

                    // Reached for reason code 32109, or for reason code 0 when the cause's message
                    // lacks a fixed decoded string. Because && binds tighter than ||, 32109 alone
                    // is enough. Any other failure leaves retryCount and the client unchanged.
                    retryCount++;
                    connected = false;
                    notifyConnectionChanged(connected);

                    // Try the next configured server while any are left, otherwise start over
                    if (mqttClient != null) {
                        if (session != null && session.getPortCount() > retryCount) {
                            mqttClient.close();
                            mqttClient = null;
                            connect();
                        } else {
                            mqttClient.close();
                            mqttClient = null;
                            retryCount = 0;
                        }
                    }
                }
            } catch (ClassCastException e) {
                // A throwable that is not an MqttException is treated as a retryable failure and
                // moves on to the next server.
                retryCount++;
                connected = false;
                notifyConnectionChanged(connected);

                if (mqttClient != null) {
                    if (session.getPortCount() > retryCount) {
                        mqttClient.close();
                        mqttClient = null;
                        connect();
                    } else {
                        mqttClient.close();
                        mqttClient = null;
                        retryCount = 0;
                    }
                }
            }
        }

        @Override
        public void onSuccess(IMqttToken token) {
            Logger.debug(StringDecoder.decrypt(-451931588498150L),
                    StringDecoder.decrypt(-452000307974886L));
            connected = true;
            connecting = false;

            final DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
            bufferOptions.setBufferEnabled(true);
            bufferOptions.setBufferSize(100);
            bufferOptions.setPersistBuffer(false);
            bufferOptions.setDeleteOldestMessages(false);
            try {
                if (mqttClient != null) {
                    mqttClient.setBufferOpts(bufferOptions);
                    subscribeToMainTopic();
                }
            } catch (NullPointerException e) {
                Logger.error(StringDecoder.decrypt(-452034667713254L),
                        StringDecoder.decrypt(-452103387189990L), e);
            }
        }
    };

    /**
     * Acts only on a connected client when no connect or disconnect is in progress. It sets
     * connecting while the disconnect runs so no connect starts meanwhile. connected goes false
     * only on success.
     */
    public void disconnect() {
        MqttAndroidClient client = mqttClient;
        if (client != null && !connecting && client.isConnected()) {
            mqttClient.disconnect(null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable throwable) {
                    connecting = false;
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    connected = false;
                    connecting = false;
                }
            });
            connecting = true;
        }
    }

    /**
     * The channel remembered by subscribeToChannel stays set, so subscribeToMainTopic will still
     * subscribe to it again. Failures, including a null client, are only logged.
     */
    public void unsubscribe(String channelId, String userId) {
        String topic = StringDecoder.decrypt(-447267254014694L) +
                HashUtils.md5Hex(channelId) +
                StringDecoder.decrypt(-447288728851174L) +
                HashUtils.md5Hex(userId);

        try {
            mqttClient.unsubscribe(topic);
        } catch (Exception e) {
            System.err.println(StringDecoder.decrypt(-447297318785766L));
            Logger.error(StringDecoder.decrypt(-447430462771942L),
                    StringDecoder.decrypt(-447499182248678L), e);
        }
    }

    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }
}
