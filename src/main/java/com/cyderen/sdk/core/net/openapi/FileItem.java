/*
 * Holds an upload's bytes, name and MIME type, taken either from a File read on demand or from
 * values passed in directly. getContent and getFileName fill their fields lazily from the file and
 * cache them. When no MIME type was given, getMimeType sniffs the content's leading bytes through
 * getFileSuffix and caches the result.
 */
package com.cyderen.sdk.core.net.openapi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileItem {
	private String fileName;
	private byte[] content;
	private File file;
	private String mimeType;
	public FileItem(File file){
		this.file = file;
	}
	public FileItem(String file){
		this(new File(file));
	}
	public FileItem(String fileName,byte[] content){
		this.fileName = fileName;
		this.content = content;
	}
	public FileItem(String fileName,byte[] content,String mimeType){
		this(fileName,content);
		this.mimeType = mimeType;
	}
    public byte[] getContent() throws IOException{
    	// The file is read at most once, and only when no bytes were given and the file exists;
    	// otherwise the stored content is returned, which is null for a missing file.
    	if(content == null && file != null && file.exists()){
    	    InputStream input = null;
    	    ByteArrayOutputStream output = null;
            try {
        	    input = new FileInputStream(file);
    	    	output = new ByteArrayOutputStream();
        	    int c = 0;
        	    while ((c = input.read()) != -1) {
        	        output.write(c);
        	    }
        	    content = output.toByteArray();
            }finally{
                if(output != null){
                	output.close();
                }
                if(input != null){
                	input.close();
                }
            }
    	}
		return content;
	}
    public String getFileName() {
		if(fileName == null){
			if(file != null && file.exists()){
				fileName = file.getName();
			}
		}
		return fileName;
	}
	public String getFileSuffix(byte[] bytes){
		// Fewer than 10 bytes yields null, since the JPEG check reads indices 6 to 9.
		if (bytes == null || bytes.length < 10) {  
			return null;  
		} else {  
    		if (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {  
    			return "GIF";  
    		} else if (bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {  
    			return "PNG";  
    		} else if (bytes[6] == 'J' && bytes[7] == 'F' && bytes[8] == 'I' && bytes[9] == 'F') {  
    			return "JPG";  
    		} else if (bytes[0] == 'B' && bytes[1] == 'M') {  
    			return "BMP";  
    		}     
		}  	  
		return null;  
	}	
	public String getMimeType() throws IOException {
		if(mimeType == null){
			// When no suffix is sniffed, for instance for a 5-byte file, the type falls back to
			// application/octet-stream.
			mimeType = getMimeType(getContent());
		}
		return mimeType;
	}
	public String getMimeType(byte[] bytes){
		String mime = getFileSuffix(bytes);
		return "JPG".equals(mime)?"image/jpeg":"GIF".equals(mime)?"image/gif":"PNG".equals(mime)?"image/png":"BMP".equals(mime)?"image/bmp":"application/octet-stream";
	}
}
