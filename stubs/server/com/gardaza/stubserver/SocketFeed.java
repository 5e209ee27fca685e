// Stands in for the live-draw socket servers s1..s3.k3socket.example (Settings.m_SerList/m_PortList):
// reads LotterySocket's line "LOGIN <userId> <lotteryType> <password>", answers OK or ERR (and closes),
// then sends NOOP every 30 s and each new draw of the client's type as "<period>:<n1>,<n2>,<n3>:<md5>".
package com.gardaza.stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class SocketFeed {
    private static final class Client {
        final Socket socket;
        final PrintWriter out;
        final int type;

        Client(Socket socket, PrintWriter out, int type) {
            this.socket = socket;
            this.out = out;
            this.type = type;
        }
    }

    private final Accounts accounts;
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    SocketFeed(int[] ports, Accounts accounts) throws IOException {
        this.accounts = accounts;
        for (int port : ports) {
            ServerSocket s = new ServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), port));
            servers.add(s);
            daemon(() -> {
                while (!s.isClosed()) {
                    try {
                        Socket c = s.accept();
                        daemon(() -> login(c));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
    }

    private void login(Socket c) {
        try {
            c.setSoTimeout(10_000);
            String[] f = String.valueOf(new BufferedReader(new InputStreamReader(c.getInputStream(),
                    StandardCharsets.UTF_8)).readLine()).split(" ", 4);
            PrintWriter out = new PrintWriter(new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8), true);
            if (f.length == 4 && f[0].equals("LOGIN") && accounts.socketLogin(f[1], f[3])) {
                out.println("OK");
                clients.add(new Client(c, out, Integer.parseInt(f[2])));
            } else {
                out.println("ERR");
                c.close();
            }
        } catch (IOException | RuntimeException e) {
            close(c);
        }
    }

    void push(int type, String line) {
        for (Client c : clients)
            if (c.type == type) send(c, line);
    }

    void noop() {
        for (Client c : clients) send(c, "NOOP");
    }

    private void send(Client c, String line) {
        c.out.println(line);
        if (c.out.checkError()) {
            clients.remove(c);
            close(c.socket);
        }
    }

    void close() {
        for (ServerSocket s : servers) close(s);
        closeClients();
    }

    void closeClients() {
        for (Client c : clients) close(c.socket);
        clients.clear();
    }

    private static void close(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-socket");
        t.setDaemon(true);
        t.start();
    }
}
