// Stand-in for a device on the phone's Wi-Fi (not a real device): answers direct-mode frames
// "/<deviceId>/<code>/1/<data>" on UDP with the device's reply frames, and the Wi-Fi set-up
// exchange on TCP. Frames for an id it does not know are answered as its own device.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class DeviceServer {

    private final Devices devices;
    private final String localId;
    private final DatagramSocket udp;
    private final ServerSocket setup;

    public DeviceServer(Devices devices, String localId, int udpPort, int tcpPort) throws IOException {
        this.devices = devices;
        this.localId = localId;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(udpPort, loopback);
        setup = new ServerSocket(tcpPort, 5, loopback);
    }

    public DeviceServer start() {
        Thread frames = new Thread(this::serveFrames, "device-udp");
        frames.setDaemon(true);
        frames.start();
        Thread setUp = new Thread(this::serveSetUp, "device-setup");
        setUp.setDaemon(true);
        setUp.start();
        return this;
    }

    public void stop() throws IOException {
        udp.close();
        setup.close();
    }

    public int getUdpPort() {
        return udp.getLocalPort();
    }

    public int getSetupPort() {
        return setup.getLocalPort();
    }

    private void serveFrames() {
        byte[] buffer = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String[] parts = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)
                        .split("/", 5);
                if (parts.length < 5) {
                    continue;
                }
                String id = devices.get(parts[1]) != null ? parts[1] : localId;
                for (String reply : devices.handle(id, parts[2], parts[4])) {
                    byte[] data = reply.getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (!udp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serveSetUp() {
        while (!setup.isClosed()) {
            try (Socket client = setup.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter out = new PrintWriter(client.getOutputStream(), true);
                Devices.Device device = devices.get(localId);
                if (!"/SCINANIOT/DEVICE_REQUEST".equals(in.readLine()) || device == null) {
                    continue;
                }
                out.println("/" + device.id + "/type/" + device.deviceType);
                String[] config = in.readLine().split("/", 5);
                String[] wifi = config[4].replaceAll("!$", "").split(",", 2);
                if (device.accept && config[3].equals("1") && config[2].equals("S99")) {
                    // Only the network name is kept, and the device is marked online at once. The
                    // password in wifi[1] is ignored and no network is joined, unlike a real
                    // device, which must join the Wi-Fi it was given.
                    device.ssid = wifi[0];
                    device.online = true;
                    out.println("/" + device.id + "/S99/1/OK");
                } else {
                    out.println("/" + device.id + "/S99/1/NO");
                }
            } catch (Exception e) {
                if (!setup.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Devices devices = new Devices();
        devices.addThermostat(args[0], 1, "Thermostat").online = false;
        new DeviceServer(devices, args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2])).start();
        System.out.println("device stand-in " + args[0] + " on UDP " + args[1] + ", set-up on TCP " + args[2]);
    }
}
