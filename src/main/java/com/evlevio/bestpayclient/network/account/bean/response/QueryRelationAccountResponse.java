/*
 * Response listing related accounts. Gson reads the DATAS array into RelationAccount items, each
 * holding one PRODUCT_NO. The list is null, not empty, when DATAS is missing.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.evlevio.bestpayclient.network.bean.response.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryRelationAccountResponse extends ResponseBase {
	@SerializedName("DATAS")
	private List<RelationAccount> datas;

	public List<RelationAccount> getDatas() {
		return datas;
	}

	public void setDatas(List<RelationAccount> datas) {
		this.datas = datas;
	}
	
	/**
	 * This is a non-static inner class, so Java code can create one only through an instance of
	 * the enclosing response.
	 */
	public class RelationAccount{
		@SerializedName("PRODUCT_NO")
		private String productNo;

		public String getProductNo() {
			return productNo;
		}

		public void setProductNo(String productNo) {
			this.productNo = productNo;
		}
	}
	
}
