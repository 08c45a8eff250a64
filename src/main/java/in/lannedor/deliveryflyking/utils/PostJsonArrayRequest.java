/*
 * Sends a JSON object as the body of a Volley request and parses the answer as a JSON array
 * through JsonArrayRequest. The parent gets a null request body, so getBody and getHeaders supply
 * this object's UTF-8 bytes and the parent's content type in its place.
 */
package in.lannedor.deliveryflyking.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// A JsonArrayRequest whose body is a JSON object instead of an array.
public class PostJsonArrayRequest extends JsonArrayRequest {
    /**
     * The object to send, or null when the request has no body.
     */
    private final JSONObject body;

    public PostJsonArrayRequest(int method, String url, JSONObject body, Response.Listener<JSONArray> listener,
                                Response.ErrorListener errorListener) {
        // The parent's own body string is null and unused; getBody below returns this class's
        // object instead.
        super(method, url, null, listener, errorListener);
        this.body = body;
    }

    public PostJsonArrayRequest(int method, String url, Response.Listener<JSONArray> listener,
                                Response.ErrorListener errorListener) {
        // Bodyless form: getBody then returns null.
        this(method, url, null, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map on each call, holding only the Content-Type header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", getBodyContentType());
        return headers;
    }
}
