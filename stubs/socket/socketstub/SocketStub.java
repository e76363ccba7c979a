// Stand-in for the IM socket server behind PlayerMessageManager (serverStatus.mwul): a Java-WebSocket server on
// 127.0.0.1 that pushes each text it is given, one JSON message, to every connected client.
package socketstub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class SocketStub extends WebSocketServer {
    private final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
    private volatile Exception failed;

    private SocketStub(int port) { super(new InetSocketAddress("127.0.0.1", port)); setReuseAddr(true); }

    /** Starts on the port (0: any free one) and returns once listening. */
    public static SocketStub start(int port) throws InterruptedException {
        SocketStub s = new SocketStub(port);
        s.start();
        s.started.await();
        if (s.failed != null) throw new IllegalStateException("socket stand-in can't listen on " + port, s.failed);
        return s;
    }

    public int port() { return getPort(); }

    /** Sends json to every client connected now; returns how many got it. */
    public int push(String json) {
        broadcast(json);
        return getConnections().size();
    }

    @Override public void onStart() { started.countDown(); }
    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { System.out.println("client " + handshake.getResourceDescriptor()); }
    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {}
    @Override public void onMessage(WebSocket conn, String message) {}
    @Override public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { failed = ex; started.countDown(); } else ex.printStackTrace();
    }

    /** Argument: port (default 18081). Each line read from stdin is pushed. */
    public static void main(String[] args) throws Exception {
        SocketStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18081);
        System.out.println("socket stand-in at ws://127.0.0.1:" + s.port() + "/im");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            if (!line.isBlank()) System.out.println("pushed to " + s.push(line));
    }
}
