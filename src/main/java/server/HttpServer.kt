/*
 * Serves the shared screen over plain HTTP/1.1: start binds a port and runs a daemon accept
 * thread, and each connection gets its own daemon thread. Each answering thread reads one request
 * line, skips the headers and replies by path, then closes the socket. frame is written by
 * ScreenCapturer's reader thread and read by the client threads, so it and serverSocket are
 * volatile. stop closes the socket, and the accept loop ends on the resulting exception.
 */
package server

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * The screen-share web server. "/" answers a page that shows the screen and keeps reloading it;
 * "/frame.jpg" answers the newest captured frame as a JPEG.
 */
class HttpServer {
    /** The newest frame, JPEG-encoded; null until the first frame arrives. */
    @Volatile
    var frame: ByteArray? = null

    /**
     * Volatile because stop may run on a different thread from start.
     */
    @Volatile
    private var serverSocket: ServerSocket? = null

    /** Listens on every interface at the given port; false when the port cannot be opened. */
    fun start(port: Int): Boolean {
        return try {
            val socket = ServerSocket()
            // Must be set before bind; it lets a restart bind a port whose old connections are
            // still closing.
            socket.reuseAddress = true
            // The wildcard address listens on all interfaces; a port outside 0..65535 throws
            // IllegalArgumentException, which the catch below does not handle.
            socket.bind(InetSocketAddress(port))
            serverSocket = socket
            // The loop gets the local socket, not the field, so stop clearing the field does not
            // affect a running loop.
            val thread = Thread({ acceptLoop(socket) }, "HttpServer-$port")
            thread.isDaemon = true
            thread.start()
            true
        } catch (e: IOException) {
            Log.e(TAG, "Cannot listen on port $port", e)
            false
        }
    }

    /** Closes the port; the accept loop ends with it. */
    fun stop() {
        // Closing makes a blocked accept throw, which ends acceptLoop; a second stop does nothing,
        // because the field is already null.
        try {
            serverSocket?.close()
        } catch (e: IOException) {
            Log.e(TAG, "Closing the server", e)
        }
        serverSocket = null
    }

    private fun acceptLoop(socket: ServerSocket) {
        // accept throws once the socket is closed, and any IOException from it ends the loop for
        // good.
        while (!socket.isClosed) {
            val client = try {
                socket.accept()
            } catch (e: IOException) {
                return
            }
            // One thread per connection with no limit; Connection: close means each thread serves
            // exactly one request.
            val thread = Thread({ answer(client) }, "HttpClient")
            thread.isDaemon = true
            thread.start()
        }
    }

    private fun answer(client: Socket) {
        try {
            // use closes the client socket on every path, including the early return and thrown
            // exceptions.
            client.use {
                // ISO-8859-1 maps every byte to one char, so no request bytes can fail decoding.
                val reader = BufferedReader(InputStreamReader(it.getInputStream(), Charsets.ISO_8859_1))
                // A client that closes before sending anything gets no reply.
                val requestLine = reader.readLine() ?: return
                // The headers are read and ignored.
                while (!reader.readLine().isNullOrEmpty()) {
                }
                // The method is not checked. For "GET /frame.jpg?t=17 HTTP/1.1", parts[1] is
                // "/frame.jpg?t=17", and dropping the query gives "/frame.jpg".
                val parts = requestLine.split(" ")
                val path = if (parts.size > 1) parts[1].substringBefore('?') else "/"
                val out = it.getOutputStream()
                when (path) {
                    "/" -> send(out, "200 OK", "text/html; charset=utf-8", PAGE.toByteArray())
                    "/frame.jpg" -> {
                        // Reads the volatile once, so the null check and the send see the same
                        // array even if a new frame lands in between.
                        val jpeg = frame
                        if (jpeg != null) {
                            send(out, "200 OK", "image/jpeg", jpeg)
                        } else {
                            // Sent before the first capture; the page's onerror waits and then
                            // asks again.
                            send(out, "503 Service Unavailable", "text/plain", "No frame yet".toByteArray())
                        }
                    }
                    else -> send(out, "404 Not Found", "text/plain", "Not found".toByteArray())
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "Answering a request", e)
        }
    }

    private fun send(out: OutputStream, status: String, type: String, body: ByteArray) {
        // Content-Length counts body bytes, not characters; the head is ASCII, so ISO-8859-1
        // writes one byte per char.
        val head = "HTTP/1.1 $status\r\n" +
                "Content-Type: $type\r\n" +
                "Content-Length: ${body.size}\r\n" +
                "Cache-Control: no-cache\r\n" +
                "Connection: close\r\n\r\n"
        out.write(head.toByteArray(Charsets.ISO_8859_1))
        out.write(body)
        out.flush()
    }

    companion object {
        private const val TAG = "HttpServer"

        /** Shows the newest frame and asks for the next one as soon as it has loaded. */
        private val PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
            <title>Screen</title></head>
            <body style="margin:0;background:#000;text-align:center">
            <img id="screen" src="/frame.jpg" style="max-width:100%;max-height:100vh">
            <script>
            var img = document.getElementById('screen');
            function next() { setTimeout(function () { img.src = '/frame.jpg?t=' + Date.now(); }, 100); }
            img.onload = next;
            img.onerror = function () { setTimeout(next, 900); };
            </script>
            </body></html>
        """.trimIndent()
    }
}
