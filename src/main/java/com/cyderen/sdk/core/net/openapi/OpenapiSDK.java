/*
 * Builds signed request URLs for an HTTP API and sends them as GET, form POST or file upload. Each
 * client is an inner instance made through a getXClient factory, and its constructor runs init.
 * init merges the SDK-level parameters (appKey, timestamp, optional format and signMethod) with
 * the caller's, adds method and v, and signs the map with SignUtils using appSecret. It then
 * writes the URL. execute and submit send that prebuilt URL through get or post, and submit also
 * reads an error_response from a JSON reply into the Result. Because the URL is built at
 * construction, SDK setters called later do not change clients already made.
 */
package com.cyderen.sdk.core.net.openapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OpenapiSDK {
	private String url;
	private String upUrl;
	private String appKey;
	private String appSecret;
	private String format;
	private String signMethod;
	private boolean respFormat;
	/**
	 * Each constant's type number decides which URL branch init takes; the setters mutate the
	 * shared enum constant, so a change affects every client.
	 */
	public static enum ClientType{
		GET(1,"get"),POST(2,"post"),UPLOAD(3,"upload");
		
		private int type;
		private String desc;
		
		private ClientType(int type,String desc){
			this.type = type;
			this.desc = desc;
		}

		public final String getDesc() {
			return desc;
		}

		public final int getType() {
			return type;
		}

		public final void setDesc(String desc) {
			this.desc = desc;
		}

		public final void setType(int type) {
			this.type = type;
		}
		
	}
	
	/**
	 * Non-static, so instances read the enclosing SDK's url, upUrl, appSecret, format, signMethod
	 * and respFormat.
	 */
	public abstract class OpenapiClient{
		private ClientType clientType;
		private String method;
		private String version;
		private Map<String, String> params;
		private Map<String, String> bodyParams;
		private String openapiUrl;
		/**
		 * Appends "&key=value" per entry with values URL-encoded as UTF-8 and keys left as they
		 * are; null values become empty and an empty map yields "". For {"a":"x y"} it returns
		 * "&a=x+y".
		 */
		private String getQueryString(Map<String,String> params){
			String queryString = "";
			for(String key:params.keySet()){
				String content = params.get(key);
				if(content==null){
					content = "";
				}
				try {
					queryString += "&"+key+"="+URLEncoder.encode(content, "UTF-8");
				} catch (UnsupportedEncodingException e) {
				}
			}
			return queryString;
		}
		
		private void init(){
			// Caller parameters overwrite the SDK defaults on equal keys, and method and v are
			// then put over both.
			Map<String,String> params = getSignParamMap();
			if(this.params != null){
				for(String key:this.params.keySet()){
					String content = this.params.get(key);
					if(content==null){
						content = "";
					}
					params.put(key, content);
				}
			}
			if(this.method != null && !("".equals(this.method))){
				params.put("method", this.method);
			}
			if(this.version != null && !("".equals(this.version))){
				params.put("v", this.version);
			}
			// The sign covers every entry put so far; respFormat is added after signing and so is
			// not part of the signed string.
			String sign = SignUtils.signByMd5(params, appSecret);
			if(isRespFormat()){
				params.put("respFormat", "1");
			}
			if(this.clientType.getType() == ClientType.GET.getType()){
				// sign always comes first in the query, followed by the parameters in HashMap
				// iteration order; UPLOAD does the same against upUrl.
				this.openapiUrl = url+"?sign="+sign;
				this.openapiUrl += getQueryString(params);
			}else if(this.clientType.getType() == ClientType.POST.getType()){
				this.openapiUrl = url+"?sign="+sign;
				Iterator<String> it = params.keySet().iterator();
				while(it.hasNext()){
					String key = it.next();
					String content = params.get(key);
					if(content==null){
						content = "";
					}
					String tmp = "";
					try {
						tmp = URLEncoder.encode(content, "UTF-8");
					} catch (UnsupportedEncodingException e) {
					}
					tmp = "&"+key+"="+tmp;
					// parameters that would push the URL past 4096 chars go into the body
					if(openapiUrl.length()+tmp.length() > 4096){
						if(this.bodyParams == null){
							this.bodyParams = new HashMap<String, String>();
						}
						// Body values are stored raw, not URL-encoded like the URL part.
						this.bodyParams.put(key, content);
					}else{
						// A parameter that fits is still appended after an earlier one went to the
						// body, so the split depends on iteration order. For example, with the URL
						// at 4090 characters, "&k=abc" (6 chars) gives 4096 and stays in the URL,
						// while one more character would move it to bodyParams.
						this.openapiUrl += tmp;
					}
				}
			}else if(this.clientType.getType() == ClientType.UPLOAD.getType()){
				this.openapiUrl = upUrl+"?sign="+sign;
				this.openapiUrl += getQueryString(params);
			}
		}
		
		public abstract String execute();

		public Map<String,String> getBodyParams() {
			return bodyParams;
		}
		
		public ClientType getClientType() {
			return clientType;
		}
		
		public String getMethod() {
			return method;
		}
		
		public String getOpenapiUrl() {
			return openapiUrl;
		}
		
		public String getVersion() {
			return version;
		}
		/**
		 * init runs here, before a subclass constructor body sets its own fields, so init must not
		 * rely on them; the timestamp and sign are fixed at this moment.
		 */
		public OpenapiClient(ClientType clientType,String method,String version,Map<String,String> params){
			this.clientType = clientType;
			this.method = method;
			this.version = version;
			this.params = params;
			this.init();
		}
		
		/**
		 * Only JSON replies are inspected. The error's code goes to setCode, and msg, desc,
		 * subCode and subMsg are each written to setMsg in that order, so the last one present is
		 * what remains. For {"error_response":{"code":7,"msg":"m","subMsg":"s"}} the result ends
		 * with code 7 and message "s".
		 */
		protected void handleResult(Result result) throws UnsupportedEncodingException{
			if(result != null){
				if(result.getContentType().startsWith("application/json")){
					String content = new String(result.getContent(),"utf-8");
                    JSONObject json = JSON.parseObject(content);
                    if(json.containsKey("error_response")){
                    	JSONObject error = json.getJSONObject("error_response");
                    	
                        
						if (error.containsKey("code")) {
							result.setCode(error.getIntValue("code"));
						}

						if (error.containsKey("msg")) {
							result.setMsg(error.getString("msg"));
						}
						if (error.containsKey("desc")) {
							result.setMsg(error.getString("desc"));
						}
						if (error.containsKey("subCode")) {
							result.setMsg(error.getString("subCode"));
						}
						if (error.containsKey("subMsg")) {
							result.setMsg(error.getString("subMsg"));
						}
                    }
				}else if(result.getContentType().startsWith("text/xml")){
					
				}
			}
		}
		
		public abstract Result submit();
		
	}
	
	public class PostClient extends OpenapiClient{

		public PostClient(String method, String version, Map<String, String> params) {
			super(ClientType.POST, method, version, params);
		}

		@Override
		public String execute() {
			try {
				// getBodyParams is null unless init moved parameters out of an over-long URL.
				Result result = post(getOpenapiUrl(), getBodyParams(), null);
				if(result!=null && result.getContent() != null){
					String content = new String(result.getContent(),"utf-8");
					return content;
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return null;
		}

		@Override
		public Result submit() {
			try {
				Result result = post(getOpenapiUrl(), getBodyParams(), null);
				this.handleResult(result);
				return result;
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		
	}
	
	public class GetClient extends OpenapiClient{

		public GetClient(String method, String version, Map<String, String> params) {
			super(ClientType.GET, method, version, params);
		}

		@Override
		public String execute() {
			try {
				Result result = get(getOpenapiUrl());
				if(result!=null && result.getContent() != null){
					String content = new String(result.getContent(),"utf-8");
					return content;
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return null;
		}

		@Override
		public Result submit() {
			try {
				Result result = get(getOpenapiUrl());
				this.handleResult(result);
				return result;
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
	
	public class UploadClient extends OpenapiClient{
		
		private File file;
		/**
		 * Set only by the three-argument constructor.
		 */
		private boolean hasParams;
		
		@Override
		public String execute() {
			try {
				Result result = null;
				// For uploads init puts every parameter into the URL query, and bodyParams is only
				// filled in the POST branch.
				if(hasParams){
					result = post(getOpenapiUrl(), getBodyParams(), file);
				}else{
					result = post(getOpenapiUrl(), null, file);
				}
				if(result != null && result.getContent() != null){
					String content = new String(result.getContent(),"utf-8");
					return content;
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return null;
		}

		@Override
		public Result submit() {
			try {
				// Sends only the file along with the parameters carried in the URL, whichever
				// constructor was used.
				Result result = post(getOpenapiUrl(), null, file);
				this.handleResult(result);
				return result;
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public UploadClient(String method, File file,Map<String, String> params) {
			super(ClientType.UPLOAD, method, null, params);
			this.file = file;
			this.hasParams = true;
		}
		
		public UploadClient(String method, File file) {
			// An empty map still lets init sign the SDK defaults and method.
			super(ClientType.UPLOAD, method, null, new HashMap<String,String>());
			this.file = file;
		}
		
	}
	
	/**
	 * Leaves upUrl null, so setUpUrl must be called before creating an upload client, because init
	 * reads upUrl at construction.
	 */
	public OpenapiSDK(String url,String appKey,String appSecret){
		this(url,null,appKey,appSecret);
	}

	public OpenapiSDK(String url,String upUrl,String appKey,String appSecret){
		this.url = url;
		this.upUrl = upUrl;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}
	
	private Result get(String url) throws IOException{

		return WebUtils.doGet(url, new HashMap<String, String>());
	}

	public String getAppKey() {
		return appKey;
	}
	
	public String getAppSecret() {
		return appSecret;
	}
	
	public String getFormat() {
		return format;
	}
	
	public OpenapiClient getGetClient(String method, String version, Map<String, String> params){
		return new GetClient(method, version, params);
	}
	
	public OpenapiClient getGetClient(String method, Map<String, String> params){
		return this.getGetClient(method, null,params);
	}
	
	/**
	 * A fresh SimpleDateFormat per call keeps the non-thread-safe formatter unshared, and the
	 * timestamp is in the JVM default time zone to the second. format and signMethod are added
	 * only when non-empty; signMethod "md5v" switches the layout of the string SignUtils signs.
	 */
	private Map<String,String> getSignParamMap(){
		Map<String,String> params = new HashMap<String,String>();
		params.put("appKey", appKey);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		params.put("timestamp", sdf.format(new Date()));
		if(format != null && !"".equals(format)){
			params.put("format", format);
		}
		if(signMethod != null && !"".equals(signMethod)){
			params.put("signMethod", signMethod);
		}
		return params;
	}
	
	public OpenapiClient getPostClient(String method, String version, Map<String, String> params){
		return new PostClient(method, version, params);
	}
	
	public OpenapiClient getPostClient(String method, Map<String, String> params){
		return this.getPostClient(method, null, params);
	}
	
	public String getSignMethod() {
		return signMethod;
	}

	public String getUpUrl() {
		return upUrl;
	}
	
	public UploadClient getUploadClient(String method, File file){
		return new UploadClient(method, file);
	}
	
	public UploadClient getUploadClient(String method, File file,Map<String, String> params){
		return new UploadClient(method, file,params);
	}
	
	public String getUrl() {
		return url;
	}
	
	public boolean isRespFormat() {
		return respFormat;
	}
	
	/**
	 * Without a file the parameters go as a UTF-8 form post; with one, the file is wrapped in a
	 * FileItem under the field name "_upload_file_" and params may be null.
	 */
	private Result post(String url,Map<String,String> params,File file) throws IOException{
		if(file == null){
			return WebUtils.doPost(url, params, "UTF-8", 6000, 10000);
		}else{
			Map<String, FileItem> fileParams = new HashMap<String,FileItem>();
			FileItem fileItem = new FileItem(file);
			fileParams.put("_upload_file_", fileItem);
			return WebUtils.doPost(url, params, fileParams, 6000, 1000*1000);
		}
	}
	
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}	
	
	/**
	 * Read by init, so it only affects clients created after the call.
	 */
	public void setRespFormat(boolean respFormat) {
		this.respFormat = respFormat;
	}	
	
	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}	
	
	public void setUpUrl(String upUrl) {
		this.upUrl = upUrl;
	}	
	
	public void setUrl(String url) {
		this.url = url;
	}
	
}
