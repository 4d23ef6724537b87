/*
 * Response for a login-password change. It adds nothing to ResponseBase.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;

public class ChangeLoginPasswordResponse extends ResponseBase {
}
