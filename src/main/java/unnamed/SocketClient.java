/*
 * Text-based TCP client that connects on a background thread, queues outgoing strings for a writer
 * thread, and hands received messages to a listener. A successful connect starts one reader
 * thread, chosen by newProtocol, plus one writer thread. All of them loop while the shared
 * connected flag is true and use the socket, reader and writer fields. ReaderThread ends a message
 * at a chunk ending with '=', while ProtocolReaderThread cuts messages by a length read from a
 * 16-char header. close clears that shared state, and disconnectQuietly also tells the listener.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketClient {
    public String host;
    public int port;
    public Socket socket;
    /**
     * Outgoing strings in send order; WriterThread blocks on take and writes them one by one, and
     * close drops whatever is still queued.
     */
    public LinkedBlockingQueue sendQueue = new LinkedBlockingQueue();
    public LinkedBlockingQueue receiveQueue = new LinkedBlockingQueue();
    public BufferedReader reader;
    public BufferedWriter writer;
    /**
     * Loop condition for every worker thread; it is set only after the socket and streams are
     * open, and close clears it.
     */
    public boolean connected = false;
    public SocketClient.SocketListener listener;
    public OutputStream outputStream;
    /**
     * Stored by connect so openConnectionAndSend reconnects with the same reader type.
     */
    public boolean newProtocol;
    public List pendingMessages = Collections.synchronizedList(new ArrayList());
    /**
     * Each connection starts either this thread or protocolReaderThread, depending on newProtocol;
     * the reader compares itself with this field to tell whether it is still the current one.
     */
    public SocketClient.ReaderThread readerThread;
    public ProtocolReaderThread protocolReaderThread;
    public SocketClient.WriterThread writerThread;

    public SocketClient(SocketClient.SocketListener listener) {
        this.listener = listener;
    }


    /**
     * Returns at once because the Socket constructor blocks until it connects or fails, so the
     * work runs on a new thread and the outcome arrives through the listener.
     */
    public void connect(final String host, final int port, final boolean newProtocol) {
        this.host = host;
        this.port = port;
        this.newProtocol = newProtocol;
        final SocketClient client = this;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                client.openConnection(host, port, newProtocol);
            }
        })).start();
    }

    public void close() {
        DebugLog.warn("SocketClient", "关闭socketClient");
        // Cleared first so every worker loop stops at its next check and the reader's IOException
        // handler does not call disconnectQuietly again.
        this.connected = false;
        this.sendQueue.clear();
        this.pendingMessages.clear();
        // An interrupt ends the writer's blocking take, after which the writer sees connected
        // false; a reader blocked in read is released when the socket closes below, which makes
        // the read throw.
        if (this.readerThread != null && this.readerThread.isAlive()) {
            this.readerThread.interrupt();
            this.readerThread = null;
        }

        if (this.protocolReaderThread != null && this.protocolReaderThread.isAlive()) {
            this.protocolReaderThread.interrupt();
            this.protocolReaderThread = null;
        }

        if (this.writerThread != null && this.writerThread.isAlive()) {
            this.writerThread.interrupt();
            this.writerThread = null;
        }

        // Each stream is closed in its own try, so a failure on one does not stop the rest, or the
        // socket, from being closed.
        try {
            if (this.writer != null) {
                this.writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.writer = null;
        }

        try {
            if (this.outputStream != null) {
                this.outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (this.reader != null) {
                this.reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.reader = null;
        }

        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.socket = null;
        }

    }

    /**
     * Synchronized with openConnectionAndSend so two connection attempts cannot build sockets at
     * the same time; an existing connection is torn down first.
     */
    public final synchronized void openConnection(String host, int port, boolean newProtocol) {
        if (this.connected) {
            this.close();
            DebugLog.warn("SocketClient", "disconnect--disconnect");
        }

        try {
            this.socket = new Socket(host, port);
            this.socket.setKeepAlive(true);
            this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
            this.writer = new BufferedWriter(new OutputStreamWriter(this.socket.getOutputStream()));
            // Set only after both streams exist, and the worker threads start after this.
            this.connected = true;
            if (newProtocol) {
                this.protocolReaderThread = new ProtocolReaderThread();
                this.protocolReaderThread.start();
            } else {
                this.readerThread = new ReaderThread();
                this.readerThread.start();
            }

            this.writerThread = new WriterThread();
            this.writerThread.start();
            if (this.listener != null) {
                this.listener.onConnected();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for any exception while opening, such as a refused connection or an unknown
        // host; some fields may already hold the new socket while connected stays false.
        this.listener.onConnectFailed();
    }

    /**
     * Queues at once when a socket exists and reports connected; otherwise a background reconnect
     * to the last host and port carries the message.
     */
    public void send(String msg) {
        if (this.socket != null && this.socket.isConnected()) {
            this.sendQueue.offer(msg);
        } else {
            this.connectAsync(msg);
        }
    }

    public final void connectAsync(final String msg) {
        final SocketClient client = this;
        (new Thread(new Runnable() {
            public void run() {
                client.openConnectionAndSend(msg);
            }
        })).start();
    }

    /**
     * The connection state is checked again under the lock because another call may have connected
     * since send looked; in that case the message is simply queued.
     */
    public final synchronized void openConnectionAndSend(String msg) {
        if (this.connected && this.socket != null && this.socket.isConnected()) {
            this.sendQueue.offer(msg);
            return;
        }

        if (this.connected) {
            this.close();
            DebugLog.warn("SocketClient", "disconnect--disconnect");
        }

        try {
            // Uses the host, port and protocol saved by the last connect; unlike openConnection,
            // success here does not call onConnected.
            this.socket = new Socket(this.host, this.port);
            this.socket.setKeepAlive(true);
            this.reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
            this.writer = new BufferedWriter(new OutputStreamWriter(this.socket.getOutputStream()));
            this.connected = true;
            if (this.newProtocol) {
                this.protocolReaderThread = new ProtocolReaderThread();
                this.protocolReaderThread.start();
            } else {
                this.readerThread = new ReaderThread();
                this.readerThread.start();
            }

            this.writerThread = new WriterThread();
            this.writerThread.start();
            this.sendQueue.offer(msg);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.listener.onConnectFailed();
    }

    public final void disconnectQuietly() {
        // Read before close resets it, so onDisconnected fires only when a live connection ended,
        // and repeated calls notify once.
        boolean wasConnected = this.connected;
        this.close();
        if (this.listener != null && wasConnected) {
            this.listener.onDisconnected();
        }
    }

    public final void log(String data) {
        DebugLog.infoTagged("SocketClient", data);
    }

    public interface SocketListener {
        void onConnected();

        void onConnectFailed();

        void onMessage(String message);

        void onDisconnected();
    }

    public class ReaderThread extends Thread {
        public StringBuilder messageBuilder;
        public char[] buffer;
        /**
         * Number of chars of the current, unfinished message held at the start of buffer.
         */
        public int bufferLength;

        public ReaderThread() {
            this.messageBuilder = new StringBuilder();
            this.buffer = new char[16384];
            this.bufferLength = 0;
        }

        @Override
        public void run() {
            try {
                SocketClient.this.log("### ReaderThread running  ..newProtocol----." + SocketClient.this.newProtocol);
                // One-second pause before the first read; an interrupt during it ends the thread
                // through the outer catch.
                Thread.sleep(1000L);

                while (SocketClient.this.connected && SocketClient.this.socket != null && SocketClient.this.reader != null) {
                    try {
                        SocketClient.this.log("### ReaderThread reading ...");
                        char[] chunk = new char[16384];
                        // Each read fills a fresh chunk, so chunk[read - 1] is the last char
                        // received in this call.
                        int read = SocketClient.this.reader.read(chunk);
                        if (read > 0) {
                            SocketClient.this.log("### ========== Read data start ==========");
                            SocketClient.this.log((new StringBuilder()).append(chunk).toString().trim());
                            SocketClient.this.log("### ========== Read data end ==========");
                            if (this.bufferLength + read > this.buffer.length) {
                                // Grows to at least the needed size, doubling when that is larger:
                                // with 10000 chars held and 8000 read, 18000 exceeds 16384, so the
                                // buffer becomes max(32768, 18000) = 32768.
                                this.buffer = Arrays.copyOf(this.buffer, Math.max(this.buffer.length * 2, this.bufferLength + read));
                            }
                            System.arraycopy(chunk, 0, this.buffer, this.bufferLength, read);
                            this.bufferLength += read;
                            // A message is complete once a chunk ends with '='
                            if (chunk[read - 1] == '=') {
                                SocketClient.this.log("### Recived data is ended, parsing ...");
                                if (SocketClient.this.listener != null) {
                                    this.messageBuilder.delete(0, this.messageBuilder.length());
                                    // The whole buffer is appended, and trim removes the zero
                                    // chars that fill its unused tail as well as any surrounding
                                    // whitespace.
                                    SocketClient.this.listener.onMessage(this.messageBuilder.append(this.buffer).toString().trim());
                                }

                                // Zeroing is needed because the next delivery appends the full
                                // buffer, and chars left past a shorter message would be sent
                                // again.
                                Arrays.fill(this.buffer, (char) 0);
                                this.bufferLength = 0;
                            } else {
                                SocketClient.this.log("### Recived data is not ended, continue to reading ...");

                            }
                        }

                        // -1 means the peer closed the stream; disconnectQuietly clears connected,
                        // which ends this loop.
                        if (read == -1) {
                            SocketClient.this.log("### ReaderThread reading failed!");
                            SocketClient.this.disconnectQuietly();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only the current reader of a still-open connection disconnects, so a
                        // stale thread from an earlier connection, or an error caused by close
                        // itself, does not tear anything down again.
                        if (SocketClient.this.connected && SocketClient.this.readerThread == this) {
                            SocketClient.this.disconnectQuietly();
                        }
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The total length a 16-char header carries at 8..16: "JALVINEX 00000120" yields substring(8, 16)
     * = "00000120", which gives 120. A short or non-numeric header gives 0.
     */
    private static int lengthIn(String header) {
        try {
            return header.length() >= 16 ? Integer.parseInt(header.substring(8, 16)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public class ProtocolReaderThread extends Thread {
        public StringBuilder messageBuilder;
        public char[] buffer;
        public int bufferLength;
        /**
         * Length of the message being collected, taken from its header; 0 means no header is
         * pending, and nothing is delivered until one is read.
         */
        public int totalLength;
        /**
         * Payload chars received but not yet delivered, with headers removed.
         */
        public StringBuilder sb_cache;

        public ProtocolReaderThread() {
            this.messageBuilder = new StringBuilder();
            this.buffer = new char[16384];
            this.bufferLength = 0;
            this.totalLength = 0;
            this.sb_cache = new StringBuilder();
        }

        @Override
        public void run() {
            try {
                SocketClient.this.log("### ReaderThread running ... ..newProtocol----." + SocketClient.this.newProtocol);
                Thread.sleep(1000L);

                while (SocketClient.this.connected && SocketClient.this.socket != null && SocketClient.this.reader != null) {
                    try {
                        SocketClient.this.log("### ReaderThread reading ...");
                        char[] chunk = new char[16384];
                        int read = SocketClient.this.reader.read(chunk);
                        if (read > 0) {
                            // The first chunk of a message carries a 16-char header with the total length at 8..16
                            char[] headerChars = new char[16];
                            // If fewer than 16 chars were read, the rest of the copy is the fresh
                            // chunk's zero chars, which trim removes.
                            System.arraycopy(chunk, 0, headerChars, 0, 16);
                            String header = String.valueOf(headerChars).trim();
                            String payload;
                            // A chunk starting with the header prefix begins a new message: its
                            // length replaces totalLength and its 16 header chars are left out of
                            // the payload. Any other chunk continues the current message.
                            if (header.startsWith("JALVINEX")) {
                                this.totalLength = lengthIn(header);

                                String content = String.valueOf(chunk, 0, read);
                                // A chunk of 16 chars or fewer adds nothing to the payload.
                                payload = content.length() > 16 ? content.substring(16) : "";
                            } else {
                                payload = String.valueOf(chunk, 0, read);
                            }

                            this.sb_cache.append(payload);
                            SocketClient.this.log("### ========== Read data start ==========");
                            SocketClient.this.log((new StringBuilder()).append(chunk).toString().trim());
                            SocketClient.this.log("### ========== Read data end ==========");
                            SocketClient.this.log((new StringBuilder()).append("### ==========收到的数据大小 ==========sb_cache.length() :").append(this.sb_cache.length()).append(" ----totalLen:").append(this.totalLength).toString());
                            // Each time the accumulated length reaches totalLength, that many chars
                            // are delivered and removed, and a following header is parsed.
                            while (this.totalLength > 0 && this.sb_cache.length() >= this.totalLength) {
                                SocketClient.this.log("### Recived data is ended, parsing ...");
                                if (SocketClient.this.listener != null) {
                                    // Worked case: a 200-char chunk whose header gives 120 leaves
                                    // 184 payload chars, so the first 120 are delivered trimmed
                                    // and 64 are kept; if those start with a header, its length is
                                    // read and 48 chars wait for more data.
                                    SocketClient.this.listener.onMessage(this.sb_cache.substring(0, this.totalLength).trim());
                                }

                                this.sb_cache.delete(0, this.totalLength);
                                Arrays.fill(this.buffer, (char) 0);
                                this.bufferLength = 0;
                                this.totalLength = 0;
                                // A second message that arrived in the same chunk is recognized
                                // here, because the check above only looks at the start of a
                                // chunk.
                                if (this.sb_cache.length() >= 16) {
                                    String next = this.sb_cache.substring(0, 16).trim();
                                    if (next.startsWith("JALVINEX")) {
                                        this.totalLength = lengthIn(next);
                                        this.sb_cache.delete(0, 16);
                                    }
                                }
                            }
                            if (this.sb_cache.length() > 0) {
                                SocketClient.this.log("### Recived data is not ended, continue to reading ...");

                            }
                        }

                        if (read == -1) {
                            SocketClient.this.log("### ReaderThread reading failed!");
                            SocketClient.this.disconnectQuietly();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Same guard as in ReaderThread, checked against protocolReaderThread.
                        if (SocketClient.this.connected && SocketClient.this.protocolReaderThread == this) {
                            SocketClient.this.disconnectQuietly();
                        }
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public class WriterThread extends Thread {
        public WriterThread() {
        }

        @Override
        public void run() {
            // Runs until close clears connected; an interrupt from close ends the blocking take,
            // and the loop then exits.
            while (SocketClient.this.connected) {
                try {
                    String message = "";
                    if (SocketClient.this.socket != null) {
                        message = (String) SocketClient.this.sendQueue.take();
                    }

                    // Strings are written as given, with no separator added, and flushed one at a
                    // time so each is sent without waiting for more.
                    SocketClient.this.writer.write(message);
                    SocketClient.this.writer.flush();
                } catch (InterruptedException e) {
                    // Interrupts and write errors are only logged; the loop continues while
                    // connected is still true.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
