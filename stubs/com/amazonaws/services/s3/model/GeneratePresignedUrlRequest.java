// Stand-in for the AWS SDK's GeneratePresignedUrlRequest: the bucket and key of the object to link to.
package com.amazonaws.services.s3.model;

public class GeneratePresignedUrlRequest {
    private final String bucketName, key;

    public GeneratePresignedUrlRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public String getBucketName() { return bucketName; }
    public String getKey() { return key; }
    public void setResponseHeaders(ResponseHeaderOverrides overrides) { }
}
