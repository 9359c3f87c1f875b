// Stand-in for the feedback mail server (smtp.mail.example), see the class comment.
package smtp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the feedback mail server (smtp.mail.example:587): a small SMTP server on loopback
 * that takes every message (any login is accepted) and keeps it in {@link #received}. start()
 * publishes its address in the system properties feedback.smtp.host and feedback.smtp.port, which
 * the app reads where it names the mail host.
 */
public final class SmtpServer {

    /** One message as the server took it. */
    public static final class Mail {
        public final String user;
        public final String from;
        public final List<String> to;
        /** The message text (headers and body) as sent after DATA. */
        public final String data;

        Mail(String user, String from, List<String> to, String data) {
            this.user = user;
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }

    /** The messages received, in the order they arrived. */
    public static final List<Mail> received = Collections.synchronizedList(new ArrayList<Mail>());

    private static ServerSocket socket;

    private SmtpServer() {
    }

    /** Starts the server unless it runs already, and points the app's mail settings at it. */
    public static synchronized void start() {
        try {
            if (socket == null) {
                socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                Thread accept = new Thread(SmtpServer::accept, "smtp stand-in");
                accept.setDaemon(true);
                accept.start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("feedback.smtp.host", socket.getInetAddress().getHostAddress());
        System.setProperty("feedback.smtp.port", String.valueOf(socket.getLocalPort()));
    }

    private static void accept() {
        while (true) {
            try {
                final Socket client = socket.accept();
                Thread session = new Thread(() -> serve(client), "smtp stand-in session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = c.getOutputStream();
            String user = null;
            String from = null;
            List<String> to = new ArrayList<>();
            reply(out, "220 smtp.mail.example ESMTP stand-in");
            for (String line; (line = in.readLine()) != null; ) {
                String verb = line.split(" ", 2)[0].toUpperCase();
                if (verb.equals("EHLO")) {
                    reply(out, "250-smtp.mail.example\r\n250-AUTH LOGIN PLAIN\r\n250 8BITMIME");
                } else if (verb.equals("HELO") || verb.equals("NOOP")) {
                    reply(out, "250 OK");
                } else if (line.toUpperCase().startsWith("AUTH PLAIN")) {
                    String[] w = line.split(" ");
                    if (w.length < 3) {
                        reply(out, "334 ");
                    }
                    String[] parts = decode(w.length < 3 ? in.readLine() : w[2]).split("\0");
                    user = parts.length > 1 ? parts[1] : "";
                    reply(out, "235 2.7.0 Authentication successful");
                } else if (line.toUpperCase().startsWith("AUTH LOGIN")) {
                    String[] w = line.split(" ");
                    if (w.length < 3) {
                        reply(out, "334 VXNlcm5hbWU6");
                    }
                    user = decode(w.length < 3 ? in.readLine() : w[2]);
                    reply(out, "334 UGFzc3dvcmQ6");
                    // The password line is read and never checked, so every login succeeds, where
                    // an SMTP server that checks credentials answers 535 to a wrong one.
                    in.readLine();
                    reply(out, "235 2.7.0 Authentication successful");
                } else if (verb.equals("MAIL")) {
                    from = address(line);
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                } else if (verb.equals("RCPT")) {
                    // Recipients are taken even before any MAIL command, where an SMTP server
                    // answers 503 to a command sent out of sequence.
                    to.add(address(line));
                    reply(out, "250 OK");
                } else if (verb.equals("DATA")) {
                    reply(out, "354 End data with <CR><LF>.<CR><LF>");
                    StringBuilder data = new StringBuilder();
                    for (String d; (d = in.readLine()) != null && !d.equals("."); ) {
                        data.append(d.startsWith(".") ? d.substring(1) : d).append("\r\n");
                    }
                    received.add(new Mail(user, from, to, data.toString()));
                    System.out.println("(smtp stand-in: mail from " + from + " to " + to + ", " + data.length() + " bytes)");
                    reply(out, "250 OK: queued");
                } else if (verb.equals("RSET")) {
                    from = null;
                    to = new ArrayList<>();
                    reply(out, "250 OK");
                } else if (verb.equals("QUIT")) {
                    reply(out, "221 Bye");
                    return;
                } else {
                    reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String address(String line) {
        int start = line.indexOf('<');
        int end = line.indexOf('>', start + 1);
        return start >= 0 && end > start ? line.substring(start + 1, end) : line.substring(line.indexOf(':') + 1).trim();
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
