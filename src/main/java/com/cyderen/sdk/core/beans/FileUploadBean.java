package com.cyderen.sdk.core.beans;

/**
 * The stored file in the reply of a file upload.
 */
public class FileUploadBean {
}
