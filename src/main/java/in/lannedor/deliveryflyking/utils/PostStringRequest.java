/*
 * Sends a JSON object as the UTF-8 body of a Volley request and delivers the answer as a plain
 * string through StringRequest. getBodyContentType and the header map from getHeaders both report
 * the same JSON content type.
 */
package in.lannedor.deliveryflyking.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// A StringRequest that sends a JSON object as its body.
public class PostStringRequest extends StringRequest {
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";
    /**
     * Null means no body is sent.
     */
    private final JSONObject body;

    public PostStringRequest(int method, String url, JSONObject body, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Only this header is set; any other header must be added here.
        headers.put("Content-Type", CONTENT_TYPE);
        return headers;
    }
}
