package com.mividex.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers this app talks to, which can't be had here: one HTTP server on
 * 127.0.0.1, port from the system property ptv.stub.port (default 18080), serving the app
 * backend under /ptv/api/ (AppBackend) and the account server at /MEPF_INF2/httppost
 * (AccountServer). Constans (ptv.server) and AccountClientImp (bestpay.server) point at it.
 */
public final class StubServer {

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once; a port already bound by another copy of this class is taken as up. */
    public static synchronized int start() {
        int port = Integer.getInteger("ptv.stub.port", 18080);
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/ptv/api/", new AppBackend());
                server.createContext("/MEPF_INF2/httppost", new AccountServer());
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (BindException e) {
                System.out.println("stub server: port " + port + " already serving");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return port;
    }
}
