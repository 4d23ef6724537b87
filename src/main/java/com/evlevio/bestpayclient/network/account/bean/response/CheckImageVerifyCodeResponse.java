package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

/**
 * 验证图形证码接口 <br>
 */
public class CheckImageVerifyCodeResponse extends ResponseBase
{
}
