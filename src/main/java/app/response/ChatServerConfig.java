/*
 * Turns the chat server settings read from JSON into credentials and a server address. initPorts
 * fills the port list when the JSON left it empty, and getServerUrl and getPortChat then read that
 * list by position, with fallbacks. The secure user name and password, when non-empty, win over
 * the plain ones after LinkEncoder.decode.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.PortChat;

import java.util.ArrayList;

import app.prefs.ApiResponse;
import strings.StringDecoder;
import app.util.LinkEncoder;

/**
 * Data to access the chat server
 */
public class ChatServerConfig extends ApiResponse {
    @SerializedName("ip")
    private String ip = StringDecoder.decode(-559636483379942L);

    @SerializedName("port")
    private int port = 0;

    @SerializedName("ports")
    private String ports = StringDecoder.decode(-559640778347238L);

    @SerializedName("username")
    private String username = StringDecoder.decode(-559645073314534L);

    @SerializedName("password")
    private String password = StringDecoder.decode(-559649368281830L);

    @SerializedName("secure_username")
    private String secureUsername = StringDecoder.decode(-559653663249126L);

    @SerializedName("secure_password")
    private String securePassword = StringDecoder.decode(-559657958216422L);

    @SerializedName("topic")
    private String topic = StringDecoder.decode(-559662253183718L);

    @SerializedName("tls")
    private boolean tls = false;

    @SerializedName("ports_protocol")
    private ArrayList<PortChat> portsProtocol = new ArrayList<>();

    /**
     * Moves the first entry whose port text equals the argument to the front, e.g. [a, b, c] with
     * "c" gives [c, a, b]; no match keeps the order.
     */
    private void promotePort(String protocol) {
        boolean found = false;
        for (int i = 0; !found && i < portsProtocol.size(); i++) {
            PortChat p = portsProtocol.get(i);
            if (p.getPort().equals(protocol)) {
                portsProtocol.remove(p);
                portsProtocol.add(0, p);
                found = true;
            }
        }
    }

    public String getPassword() {
        String pass = password;
        // TextUtils.isEmpty is true for null and for zero length, so only a non-empty secure value
        // overrides the plain password.
        if (!TextUtils.isEmpty(securePassword)) {
            pass = LinkEncoder.decode(securePassword);
        }
        return pass;
    }

    public PortChat getPortChat(int position) {
        PortChat portChat;
        try {
            // Any out-of-range position lands here; the fallback is new on each call and never
            // stored in the list.
            portChat = portsProtocol.get(position);
        } catch (IndexOutOfBoundsException ex) {
            portChat = new PortChat(StringDecoder.decode(-559709497823974L), 0);
        }
        return portChat;
    }

    // Falls back to the first port, or to the single configured port when there is none
    public String getServerUrl(int position) {
        PortChat portChat;
        try {
            portChat = portsProtocol.get(position);
        } catch (IndexOutOfBoundsException ex) {
            if (portsProtocol.size() > 0) {
                portChat = portsProtocol.get(0);
            } else {
                // With no entries at all the port field is used as text; with its default of 0
                // that is "0".
                portChat = new PortChat(String.valueOf(port), 0);
            }
        }
        String protocol = portChat.getPort();

        // When the port text contains the first StringDecoder value, the second is appended to it
        // before the address is built.
        if (protocol.contains(StringDecoder.decode(-559675138085606L))) {
            String newP = protocol + StringDecoder.decode(-559692317954790L);
            protocol = newP;
        }
        // The address joins the entry's protocol(), ip, another StringDecoder constant and the
        // port text, in that order.
        return portChat.protocol() + ip + StringDecoder.decode(-559700907889382L) + protocol;
    }

    public void initPorts(String retryProtocol) {
        // Fills the list only while it is empty, so repeated calls never add duplicates.
        if (portsProtocol.size() == 0) {
            if (TextUtils.isEmpty(ports)) {
                portsProtocol.add(new PortChat(String.valueOf(port), 0));
            } else {
                // String.split takes a regular expression; each piece becomes one entry, in the
                // order written, with 0 as the second argument.
                String[] array = ports.split(StringDecoder.decode(-559666548151014L));
                for (String p : array) {
                    portsProtocol.add(new PortChat(String.valueOf(p), 0));
                }
            }
        }
        if (!TextUtils.isEmpty(retryProtocol)) {
            promotePort(retryProtocol);
        }
    }

    public String getTopic() {
        return topic;
    }

    public String getUserName() {
        String user = username;
        if (!TextUtils.isEmpty(secureUsername)) {
            user = LinkEncoder.decode(secureUsername);
        }
        return user;
    }

    public int getPortCount() {
        return portsProtocol.size();
    }

    /**
     * Tries the given port first from now on; an empty value keeps the current order.
     */
    public void setPreferredPort(String port) {
        // An empty list is first filled from ports or port, and then the given port is moved to
        // the front.
        initPorts(port);
    }
}
