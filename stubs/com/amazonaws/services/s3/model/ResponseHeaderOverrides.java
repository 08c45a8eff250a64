// Stand-in for the AWS SDK's ResponseHeaderOverrides: the content type a presigned URL asks for.
package com.amazonaws.services.s3.model;

public class ResponseHeaderOverrides {
    private String contentType;

    public void setContentType(String contentType) { this.contentType = contentType; }
    public String getContentType() { return contentType; }
}
