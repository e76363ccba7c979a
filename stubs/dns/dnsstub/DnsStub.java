// Stands in for the DNS servers that publish com.galvoza.sdk's domain list: answers TXT queries on 127.0.0.1
// (UDP, and TCP for truncated answers) from a data file of lines "<name> <json>", each json sent Base64 as DomainCodec reads it.
package dnsstub;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

public final class DnsStub implements Closeable {

    private final Map<Name, List<List<String>>> data = new HashMap<>();
    private final DatagramSocket udp;
    private final ServerSocket tcp;

    public DnsStub(int port, Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts.length < 2 || parts[0].startsWith("#")) continue;
            String encoded = Base64.getEncoder().encodeToString(parts[1].getBytes(StandardCharsets.UTF_8));
            List<String> segments = new ArrayList<>();
            for (int i = 0; i < encoded.length(); i += 255) segments.add(encoded.substring(i, Math.min(encoded.length(), i + 255)));
            data.computeIfAbsent(Name.fromString(parts[0], Name.root), k -> new ArrayList<>()).add(segments);
        }
        InetAddress local = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(port, local);
        tcp = new ServerSocket(port, 16, local);
        new Thread(this::serveUdp, "dns-stub-udp").start();
        new Thread(this::serveTcp, "dns-stub-tcp").start();
    }

    public static void main(String[] args) throws IOException {
        new DnsStub(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    private void serveUdp() {
        byte[] buffer = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                Message query = new Message(Arrays.copyOf(packet.getData(), packet.getLength()));
                // The answer never carries an OPT record, even when the query had one, unlike an
                // EDNS-capable server.
                int max = query.getOPT() == null ? 512 : Math.max(512, query.getOPT().getPayloadSize());
                byte[] answer = answer(query).toWire(max);
                udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException ignored) {
            }
        }
    }

    private void serveTcp() {
        while (!tcp.isClosed()) {
            // Each TCP connection answers one query and is then closed, whereas DNS over TCP lets
            // a client send several queries over one connection.
            try (Socket socket = tcp.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] query = new byte[in.readUnsignedShort()];
                in.readFully(query);
                byte[] answer = answer(new Message(query)).toWire(65535);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeShort(answer.length);
                out.write(answer);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    private Message answer(Message query) {
        Message response = new Message(query.getHeader().getID());
        response.getHeader().setFlag(Flags.QR);
        response.getHeader().setFlag(Flags.AA);
        Record question = query.getQuestion();
        response.addRecord(question, Section.QUESTION);
        List<List<String>> records = data.get(question.getName());
        if (records == null) {
            // NXDOMAIN goes out with an empty authority section here, whereas an authoritative
            // server adds the zone's SOA record for negative caching.
            response.getHeader().setRcode(Rcode.NXDOMAIN);
        } else if (question.getType() == Type.TXT) {
            for (List<String> record : records) {
                response.addRecord(new TXTRecord(question.getName(), DClass.IN, 60, record), Section.ANSWER);
            }
        }
        return response;
    }

    @Override
    public void close() {
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }
}
