/*
 * Thrown when a requested plugin is unknown; its message names the plugin and points to
 * plugins.xml.
 */
package com.mividex.h5library.plugin;

public class PluginNotFoundException extends Throwable{
	
	private static final long serialVersionUID = 1L;
	private String pluginName;
	public PluginNotFoundException(String pluginName) {
		super();
		this.pluginName=pluginName;
	}

	@Override
	public String getMessage() {
		return "Plugin "+pluginName+"未找到,请检查plugins.xml是否配置";
	}
}
