/*
 * Turns a parameter map into the string that gets hashed and makes an upper-cased sign from it
 * through MD5.getInstance().getMD5String. Keys are sorted and any sign or _sign entry is excluded,
 * so a map that already carries its sign gives the same string.
 */
package com.cyderen.sdk.core.net.openapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {

	public static String genUnsignString(Map<String, String> params,String appSecret){
		Map<String,String> tmpParams = new HashMap<String,String>();
		tmpParams.putAll(params);
		if(tmpParams.containsKey("sign")){
			tmpParams.remove("sign");
		}
		if(tmpParams.containsKey("_sign")){
			tmpParams.remove("_sign");
		}
		List<String> keys = new ArrayList<String>(tmpParams.keySet());
		// Natural String order, so uppercase letters sort before lowercase ones.
		Collections.sort(keys);
		String query = "";
		// With signMethod md5v, {a=1, signMethod=md5v} and secret S give
		// "a=1&signMethod=md5v&sk=S"; otherwise {b=2, a=1} gives "Sa1b2S".
		if("md5v".equalsIgnoreCase(params.get("signMethod"))){
			for (String key : keys) {
                query+=key+"="+params.get(key)+"&";
            }
			query+="sk=";
		}else{
			query += appSecret;
			for (String key : keys) {
				query+=key;		
				query+=params.get(key);
		    }	
		}
		query+=appSecret;
		return query;
	}
	
	
	/**
	 * Prints the sign computed for a fixed parameter map.
	 */
	public static void main(String[] args) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("lat", "39.91753604482434");
		params.put("lng", "116.45958423614499");
		params.put("method", "zebra.lbs.mapservice.poiid");
		params.put("poiId", "B000A8YZFT");
		params.put("timestamp", "2016-02-01 16:19:51");
		params.put("userLoc", "116.45879986295326,39.91892024237");
		params.put("v", "1.0");
		System.out.println(signByMd5(params,"YOUR_APP_SECRET"));
	}
	
	/**
	 * Hashes an already built string directly, skipping genUnsignString.
	 */
	public static String signByMd5(String md5String){

		return MD5.getInstance().getMD5String(md5String).toUpperCase();
	}
	
	public static String signByMd5(Map<String, String> params,String appSecret){
		String md5String = genUnsignString(params,appSecret);
		return MD5.getInstance().getMD5String(md5String).toUpperCase();
	}
	
	
	
}
