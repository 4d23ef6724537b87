/*
 * Checked throwable raised when a service has no handler for the requested action. Its message is
 * built on demand from the stored service and action names.
 */
package com.mividex.h5library.plugin;

public class ActionNotFoundException extends Throwable {

	private static final long serialVersionUID = 1L;

	private String serviceName;
	
	private String actionName;
	
	public ActionNotFoundException(String serivceName,String actionName){
		this.serviceName=serivceName;
		this.actionName=actionName;
	}

	@Override
	public String getMessage() {
		return serviceName + " 中的  " + actionName + " action未找到 ,请检查serviceName是否支持";
	}
	
	
}
