package com.evlevio.bestpayclient.network;

import java.util.Map;

/**
 * http请求接口
 */
public interface IHttpRequest<RequestType, ResponseType> {
	/**
	 * Pass one of these as the type argument of httpRequest to choose how the response body is
	 * read.
	 */
	public static final int RETURN_TYPE_JSON = 0;
	public static final int RETURN_TYPE_XML = 1;

	/**
	 * 访问请求接口
	 * 
	 * @param actionUrl
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param otherHeader
	 *            附加请求头
	 * @param callback
	 *            回调接口
	 * @param type
	 *            返回数据类型
	 */
	public void httpRequest(final String actionUrl, RequestType params,
			Map<String, String> otherHeader,
			final HttpCallBack<ResponseType> callback, int type);

}
