package host;

import com.eclipse.paho.mqtt.MqttManager;
import io.moquette.broker.Server;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The served Moquette MQTT broker on 127.0.0.1 at a free port, with a client that publishes to a live room's topic. */
public final class MqttBroker {
    private final Server server = new Server();
    private final String url;
    private MqttClient publisher;

    public MqttBroker() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        server.startServer(p);
        url = "tcp://127.0.0.1:" + port;
    }

    public String url() {
        return url;
    }

    /** Publishes [json] to the room of [anchorId], as the live service would. */
    public void publish(String anchorId, String json) throws MqttException {
        if (publisher == null) {
            publisher = new MqttClient(url, "start-publisher", new MemoryPersistence());
            // a publish returns on its ack a moment before the client counts it done: room for a burst of them
            MqttConnectOptions options = new MqttConnectOptions();
            options.setMaxInflight(1000);
            publisher.connect(options);
        }
        publisher.publish(MqttManager.roomTopic(anchorId), json.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    public void stop() throws MqttException {
        if (publisher != null) publisher.disconnect();
        server.stopServer();
    }
}
