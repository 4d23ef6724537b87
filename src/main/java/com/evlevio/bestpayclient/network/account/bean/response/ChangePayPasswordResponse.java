package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 *  重置支付密码通用接口返回消息
 */
public class ChangePayPasswordResponse extends ResponseBase {

}
