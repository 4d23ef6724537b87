package com.evlevio.bestpayclient.network.bean.response;

/**
 * Base of the new-style replies: the "result" object of the {"success", "errorCode", "errorMsg",
 * "result"} envelope that VolleyJsonRequestImp unwraps. The envelope's code and message reach the
 * callback's failed(), so this class holds no fields of its own.
 */
public class CommonResponse {
}
