/*
 * Computes a hash of a text for the page. exec sends the "digest" action to digest, which reads
 * source and algorithm from the arguments, hashes the UTF-8 bytes of source with the named
 * java.security algorithm, and returns the lowercase hex string built by byte2HexStr.
 */
package com.mividex.h5library.plugin;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDigest extends Plugin {

	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult pluginResult=null;
		if("digest".equals(action)){
			pluginResult=digest(args);
		}else{
			throw new ActionNotFoundException("MessageDigest", action);
		}
		return pluginResult;
	}
	/**
	 * 按指定算法计算消息摘要
	 * @param args
	 * @return
	 */
	private PluginResult digest(JSONObject args) {
		PluginResult pluginResult;
		try {
			String source=args.getString("source");
			String algorithm=args.getString("algorithm");
			// An algorithm name the platform does not know throws NoSuchAlgorithmException, which
			// comes back as an error result rather than leaving exec.
			java.security.MessageDigest md=java.security.MessageDigest.getInstance(algorithm);
			String result=byte2HexStr(md.digest(source.getBytes("utf-8")));
			pluginResult=new PluginResult(result);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			pluginResult=PluginResult.newErrorPluginResult(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			pluginResult=PluginResult.newErrorPluginResult(e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			pluginResult=PluginResult.newErrorPluginResult(e.getMessage());
		}
		return pluginResult;
	}
	/**   
	 * byte[]转16进制的String
	 * @param b
	 * @return
	 */
	public static String byte2HexStr(byte[] b){
		StringBuilder sb=new StringBuilder("");
		String stmp;
        for (int n=0;n<b.length;n++) {   
            // Masking with 0xFF maps a negative byte into 0 to 255, so -1 gives "ff" rather than
            // "ffffffff". A one-digit value gets a leading zero, so 10 becomes "0a" and each byte
            // always takes two characters.
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));   
            sb.append((stmp.length()==1)? "0"+stmp : stmp);   
        }
		return sb.toString().trim();
	}
}
