package com.evlevio.bestpayclient.network;

/**
 * 请求回调
 * An abstract class, not an interface: the request classes read ResponseType from the generic
 * superclass of the caller's anonymous subclass (new HttpCallBack<Foo>() { ... }).
 */
public abstract class HttpCallBack<ResponseType> {

	/**
	 * 请求成功, 返回解析后的响应
	 */
	public abstract void success(ResponseType response);

	/**
	 * 请求失败
	 * @param errorCode 错误码
	 * @param errorMsg  错误信息
	 */
	public abstract void failed(String errorCode, String errorMsg);
}
