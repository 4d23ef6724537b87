package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 * 查询用户认证状态接口 <br>
 */
public class GetAuthStatusResponse extends ResponseBase {

}
