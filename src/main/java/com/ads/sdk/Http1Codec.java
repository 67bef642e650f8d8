package com.ads.sdk;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

/**
 * Writes one HTTP/1.1 request on a connection and reads its response. The request gets the
 * framing headers it needs (Host, Content-Type, Content-Length or chunked transfer); the response
 * body is read by its Content-Length, in chunks, or up to the end of the stream. When the body is
 * read to its end the connection goes back to the pool.
 */
public final class Http1Codec implements RequestCodec {
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPEN_REQUEST_BODY = 1;
    public static final int STATE_WRITING_REQUEST_BODY = 2;
    public static final int STATE_READ_RESPONSE_HEADERS = 3;
    public static final int STATE_OPEN_RESPONSE_BODY = 4;
    public static final int STATE_READING_RESPONSE_BODY = 5;
    public static final int STATE_CLOSED = 6;
    public static final int HEADER_LIMIT = 256 * 1024;

    public final HttpClient2 client;
    public final ConnectionAllocator streamAllocation;
    public final RealConnection connection;
    public final BufferedSource source;
    public final BufferedSink sink;
    public int state = STATE_IDLE;
    public long headerLimit = HEADER_LIMIT;

    public Http1Codec(HttpClient2 client, ConnectionAllocator streamAllocation, RealConnection connection) {
        this.client = client;
        this.streamAllocation = streamAllocation;
        this.connection = connection;
        this.source = connection.source;
        this.sink = connection.sink;
    }

    @Override
    public Sink createRequestBody(Request2 request, long contentLength) {
        if (state != STATE_OPEN_REQUEST_BODY) throw new IllegalStateException("state: " + state);
        state = STATE_WRITING_REQUEST_BODY;
        if ("chunked".equalsIgnoreCase(request.header("Transfer-Encoding"))
                || (contentLength == -1 && request.header("Content-Length") == null)) {
            return new ChunkedSink();
        }
        return new FixedLengthSink(contentLength);
    }

    @Override
    public void cancel() {
        connection.cancel();
    }

    @Override
    public void writeRequestHeaders(Request2 request) throws IOException {
        if (state != STATE_IDLE) throw new IllegalStateException("state: " + state);
        Headers.Builder headers = request.headers().newBuilder();
        PageKey url = request.url();
        if (headers.get("Host") == null) {
            boolean defaultPort = url.port() == (url.isHttps() ? 443 : 80);
            headers.set("Host", defaultPort ? url.host() : url.host() + ":" + url.port());
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null && headers.get("Content-Type") == null) {
                headers.set("Content-Type", contentType.toString());
            }
            long contentLength = body.contentLength();
            if (contentLength != -1) {
                headers.set("Content-Length", Long.toString(contentLength));
                headers.removeAll("Transfer-Encoding");
            } else {
                headers.set("Transfer-Encoding", "chunked");
                headers.removeAll("Content-Length");
            }
        }
        if (headers.get("Connection") == null) {
            headers.set("Connection", "Keep-Alive");
        }
        String requestLine = RequestLine.getRequestLine(request, connection.route().proxy().type());
        sink.writeUtf8(requestLine).writeUtf8("\r\n");
        Headers written = headers.build();
        for (int i = 0, size = written.size(); i < size; i++) {
            sink.writeUtf8(written.name(i)).writeUtf8(": ").writeUtf8(written.value(i)).writeUtf8("\r\n");
        }
        sink.writeUtf8("\r\n");
        state = body != null ? STATE_OPEN_REQUEST_BODY : STATE_READ_RESPONSE_HEADERS;
    }

    @Override
    public void flushRequest() throws IOException {
        sink.flush();
    }

    @Override
    public void finishRequest() throws IOException {
        sink.flush();
        if (state == STATE_OPEN_REQUEST_BODY) {
            state = STATE_READ_RESPONSE_HEADERS;
        }
    }

    @Override
    public Response2.ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        if (state != STATE_OPEN_REQUEST_BODY && state != STATE_READ_RESPONSE_HEADERS) {
            throw new IllegalStateException("state: " + state);
        }
        try {
            while (true) {
                String statusLine = readHeaderLine();
                if (!statusLine.startsWith("HTTP/1.") || statusLine.length() < 12
                        || statusLine.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                int code;
                try {
                    code = Integer.parseInt(statusLine.substring(9, 12));
                } catch (NumberFormatException e) {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                String message = statusLine.length() > 13 ? statusLine.substring(13) : "";
                Headers.Builder headers = new Headers.Builder();
                for (String line; (line = readHeaderLine()).length() != 0; ) {
                    HttpInternal.instance.addLenientLine(headers, line);
                }
                Response2.ResponseBuilder builder = new Response2.ResponseBuilder()
                        .protocol(statusLine.startsWith("HTTP/1.0") ? Protocol.HTTP_1_0 : Protocol.HTTP_1_1)
                        .code(code)
                        .message(message)
                        .headers(headers.build());
                if (expectContinue && code == 100) {
                    return null;
                } else if (code == 100) {
                    continue;
                }
                state = STATE_OPEN_RESPONSE_BODY;
                return builder;
            }
        } catch (EOFException e) {
            IOException exception = new IOException("unexpected end of stream on " + streamAllocation);
            exception.initCause(e);
            throw exception;
        }
    }

    public String readHeaderLine() throws IOException {
        String line = source.readUtf8LineStrict(headerLimit);
        headerLimit -= line.length();
        return line;
    }

    @Override
    public ResponseBody2 openResponseBody(Response2 response) throws IOException {
        String contentTypeHeader = response.header("Content-Type");
        MediaType contentType = contentTypeHeader != null ? MediaType.parse(contentTypeHeader) : null;
        if (!hasBody(response)) {
            return ResponseBody2.create(contentType, 0, Okio.buffer(newFixedLengthSource(0)));
        }
        if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            return ResponseBody2.create(contentType, -1, Okio.buffer(newChunkedSource()));
        }
        long contentLength = contentLength(response);
        if (contentLength != -1) {
            return ResponseBody2.create(contentType, contentLength,
                    Okio.buffer(newFixedLengthSource(contentLength)));
        }
        return ResponseBody2.create(contentType, -1, Okio.buffer(newUnknownLengthSource()));
    }

    public static long contentLength(Response2 response) {
        String value = response.header("Content-Length");
        if (value == null) return -1;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** HEAD, 1xx, 204 and 304 responses carry no body unless their headers say otherwise. */
    public static boolean hasBody(Response2 response) {
        if (response.request().method().equals("HEAD")) return false;
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) return true;
        return contentLength(response) != -1
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }

    public Source newFixedLengthSource(long length) throws IOException {
        if (state != STATE_OPEN_RESPONSE_BODY) throw new IllegalStateException("state: " + state);
        state = STATE_READING_RESPONSE_BODY;
        return new FixedLengthSource(length);
    }

    public Source newChunkedSource() {
        if (state != STATE_OPEN_RESPONSE_BODY) throw new IllegalStateException("state: " + state);
        state = STATE_READING_RESPONSE_BODY;
        return new ChunkedSource();
    }

    public Source newUnknownLengthSource() {
        if (state != STATE_OPEN_RESPONSE_BODY) throw new IllegalStateException("state: " + state);
        state = STATE_READING_RESPONSE_BODY;
        // Such a body ends only when the server closes the connection, so it can't be reused.
        streamAllocation.noNewStreams();
        return new UnknownLengthSource();
    }

    /** Keeps the socket's timeout out of the way of the next exchange. */
    public void detachTimeout(ForwardingTimeout timeout) {
        Timeout oldDelegate = timeout.delegate();
        timeout.setDelegate(Timeout.NONE);
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
    }

    public final class FixedLengthSink implements Sink {
        public final ForwardingTimeout timeout = new ForwardingTimeout(sink.timeout());
        public boolean closed;
        public long bytesRemaining;

        public FixedLengthSink(long bytesRemaining) {
            this.bytesRemaining = bytesRemaining;
        }

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            if (closed) throw new IllegalStateException("closed");
            if (byteCount > bytesRemaining) {
                throw new ProtocolException("expected " + bytesRemaining + " bytes but received " + byteCount);
            }
            sink.write(source, byteCount);
            bytesRemaining -= byteCount;
        }

        @Override
        public void flush() throws IOException {
            if (closed) return;
            sink.flush();
        }

        @Override
        public void close() throws IOException {
            if (closed) return;
            closed = true;
            if (bytesRemaining > 0) throw new ProtocolException("unexpected end of stream");
            detachTimeout(timeout);
            state = STATE_READ_RESPONSE_HEADERS;
        }
    }

    public final class ChunkedSink implements Sink {
        public final ForwardingTimeout timeout = new ForwardingTimeout(sink.timeout());
        public boolean closed;

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            if (closed) throw new IllegalStateException("closed");
            if (byteCount == 0) return;
            sink.writeHexadecimalUnsignedLong(byteCount);
            sink.writeUtf8("\r\n");
            sink.write(source, byteCount);
            sink.writeUtf8("\r\n");
        }

        @Override
        public synchronized void flush() throws IOException {
            if (closed) return;
            sink.flush();
        }

        @Override
        public synchronized void close() throws IOException {
            if (closed) return;
            closed = true;
            sink.writeUtf8("0\r\n\r\n");
            detachTimeout(timeout);
            state = STATE_READ_RESPONSE_HEADERS;
        }
    }

    public abstract class AbstractSource implements Source {
        public final ForwardingTimeout timeout = new ForwardingTimeout(source.timeout());
        public boolean closed;
        public long bytesRead;

        @Override
        public Timeout timeout() {
            return timeout;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            try {
                long read = source.read(sink, byteCount);
                if (read > 0) {
                    bytesRead += read;
                }
                return read;
            } catch (IOException e) {
                endOfInput(false, e);
                throw e;
            }
        }

        /** Ends the exchange; the connection is reused only when the body was read cleanly. */
        public final void endOfInput(boolean reuseConnection, IOException e) {
            if (state == STATE_CLOSED) return;
            if (state != STATE_READING_RESPONSE_BODY) throw new IllegalStateException("state: " + state);
            detachTimeout(timeout);
            state = STATE_CLOSED;
            streamAllocation.streamFinished(!reuseConnection, Http1Codec.this, bytesRead, e);
        }
    }

    public final class FixedLengthSource extends AbstractSource {
        public long bytesRemaining;

        public FixedLengthSource(long length) throws IOException {
            bytesRemaining = length;
            if (bytesRemaining == 0) {
                endOfInput(true, null);
            }
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            if (closed) throw new IllegalStateException("closed");
            if (bytesRemaining == 0) return -1;
            long read = super.read(sink, Math.min(bytesRemaining, byteCount));
            if (read == -1) {
                ProtocolException e = new ProtocolException("unexpected end of stream");
                endOfInput(false, e);
                throw e;
            }
            bytesRemaining -= read;
            if (bytesRemaining == 0) {
                endOfInput(true, null);
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            if (closed) return;
            if (bytesRemaining != 0 && !IpAddressChecker.discard(this, 100, TimeUnit.MILLISECONDS)) {
                endOfInput(false, null);
            }
            closed = true;
        }
    }

    public final class ChunkedSource extends AbstractSource {
        public static final long NO_CHUNK_YET = -1L;
        public long bytesRemainingInChunk = NO_CHUNK_YET;
        public boolean hasMoreChunks = true;

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            if (closed) throw new IllegalStateException("closed");
            if (!hasMoreChunks) return -1;
            if (bytesRemainingInChunk == 0 || bytesRemainingInChunk == NO_CHUNK_YET) {
                readChunkSize();
                if (!hasMoreChunks) return -1;
            }
            long read = super.read(sink, Math.min(byteCount, bytesRemainingInChunk));
            if (read == -1) {
                ProtocolException e = new ProtocolException("unexpected end of stream");
                endOfInput(false, e);
                throw e;
            }
            bytesRemainingInChunk -= read;
            return read;
        }

        public void readChunkSize() throws IOException {
            if (bytesRemainingInChunk != NO_CHUNK_YET) {
                source.readUtf8LineStrict();
            }
            try {
                bytesRemainingInChunk = source.readHexadecimalUnsignedLong();
                String extensions = source.readUtf8LineStrict().trim();
                if (bytesRemainingInChunk < 0 || (!extensions.isEmpty() && !extensions.startsWith(";"))) {
                    throw new ProtocolException("expected chunk size and optional extensions but was \""
                            + bytesRemainingInChunk + extensions + "\"");
                }
            } catch (NumberFormatException e) {
                throw new ProtocolException(e.getMessage());
            }
            if (bytesRemainingInChunk == 0L) {
                hasMoreChunks = false;
                while (readHeaderLine().length() != 0) {
                    // skips the trailers
                }
                endOfInput(true, null);
            }
        }

        @Override
        public void close() throws IOException {
            if (closed) return;
            if (hasMoreChunks && !IpAddressChecker.discard(this, 100, TimeUnit.MILLISECONDS)) {
                endOfInput(false, null);
            }
            closed = true;
        }
    }

    public final class UnknownLengthSource extends AbstractSource {
        public boolean inputExhausted;

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            if (closed) throw new IllegalStateException("closed");
            if (inputExhausted) return -1;
            long read = super.read(sink, byteCount);
            if (read == -1) {
                inputExhausted = true;
                endOfInput(true, null);
                return -1;
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            if (closed) return;
            if (!inputExhausted) {
                endOfInput(false, null);
            }
            closed = true;
        }
    }
}
