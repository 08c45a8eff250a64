// Stand-in for the AWS SDK's S3 client: stores objects on the replacement server at <flyking.s3>/s3/<bucket>/<key>; presigned URLs lead there.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AmazonS3Client {
    /**
     * The credentials provider is ignored, so requests go out unsigned, whereas the SDK client
     * signs each request with the provider's credentials.
     */
    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    private static URL objectUrl(String bucket, String key) {
        try {
            return new URL(System.getProperty("flyking.s3") + "/s3/" + bucket + "/" + key);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("flyking.s3 is not a URL", e);
        }
    }

    public void putObject(PutObjectRequest request) {
        try {
            HttpURLConnection c = (HttpURLConnection) objectUrl(request.getBucketName(), request.getKey()).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(request.getFile().length());
            String type = URLConnection.guessContentTypeFromName(request.getKey());
            c.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
            try (InputStream in = new FileInputStream(request.getFile()); OutputStream os = c.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            int code = c.getResponseCode();
            c.disconnect();
            if (code / 100 != 2) throw new IllegalStateException("S3 PUT " + request.getKey() + ": HTTP " + code);
        } catch (IOException e) {
            throw new IllegalStateException("S3 PUT " + request.getKey() + " failed", e);
        }
    }

    /**
     * Returns the plain object URL with no signature or expiry parameters, unlike the SDK, which
     * adds them.
     */
    public URL generatePresignedUrl(GeneratePresignedUrlRequest request) {
        return objectUrl(request.getBucketName(), request.getKey());
    }
}
