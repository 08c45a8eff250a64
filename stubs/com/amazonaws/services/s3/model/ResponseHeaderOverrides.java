// Stand-in for the AWS SDK's ResponseHeaderOverrides: accepts the content type a presigned URL asks for.
package com.amazonaws.services.s3.model;

public class ResponseHeaderOverrides {
    public void setContentType(String contentType) { }
}
