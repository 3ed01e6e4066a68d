// Stand-in for the vendor's servers (account, content, update, stream, weather): serves files of a data folder; the account API always refuses.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** java -cp target/classes server.VendorServer PORT DATA_DIR */
public class VendorServer {
    /** 账号接口的拒绝码：loginFail 与 liveGetFail 都认得 434（过期） */
    static final int REFUSED = 434;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("VendorServer on http://127.0.0.1:" + server.getAddress().getPort() + " data " + args[1]);
    }

    /** Port 0 picks a free port. */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                serve(ex, dir);
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    private static void serve(HttpExchange ex, File dir) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        try (InputStream in = ex.getRequestBody()) {
            while (in.read() != -1) ; // 请求体不用，读完即可
        }
        String name = fileName(path.substring(path.startsWith("/api/v1/") ? 8 : 1), query);
        int code;
        if (path.startsWith("/api/v1/account/")) {
            code = send(ex, REFUSED, "{\"error\":\"refused\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/api/v1/")) {
            String token = ex.getRequestHeaders().getFirst("x-token");
            code = token == null || token.isEmpty() ? send(ex, 401, null) : sendFile(ex, new File(dir, name + ".json"), 404, null);
        } else if (path.startsWith("/stream/")) {
            code = sendFile(ex, new File(dir, name), 404, null);
        } else if (path.startsWith("/weather/")) {
            code = sendFile(ex, new File(dir, name + ".json"), 400, "{\"error\":\"unknown place\"}".getBytes(StandardCharsets.UTF_8));
        } else { // 升级描述文件等：路径带扩展名时按原名
            boolean ext = path.lastIndexOf('.') > path.lastIndexOf('/');
            code = sendFile(ex, new File(dir, ext ? name : name + ".json"), 404, null);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
    }

    /** live/all + mode=dynamic -> live_all_dynamic: query values appended with '_'; '/' and other odd characters become '_'. */
    static String fileName(String path, String query) throws IOException {
        StringBuilder sb = new StringBuilder(path);
        if (query != null) {
            for (String pair : query.split("&")) {
                sb.append('_').append(URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            }
        }
        return sb.toString().replaceAll("[^\\p{L}\\p{N}.-]", "_");
    }

    private static int sendFile(HttpExchange ex, File f, int missing, byte[] missingBody) throws IOException {
        if (!f.isFile()) {
            return send(ex, missing, missingBody);
        }
        return send(ex, 200, Files.readAllBytes(f.toPath()));
    }

    private static int send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return code;
    }
}
