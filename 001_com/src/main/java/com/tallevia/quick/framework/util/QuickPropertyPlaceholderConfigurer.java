/*
 * Spring placeholder configurer that keeps the Properties from its last merge, so they can be read
 * after placeholders are resolved.
 */
package com.tallevia.quick.framework.util;

import java.io.IOException;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 保留占位符解析所用的合并属性，供启动时交给HyConfig
 */
public class QuickPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer {

	/**
	 * Stays an empty set, not null, until Spring calls mergeProperties.
	 */
	private Properties mergeProperties = new Properties();

	@Override
	protected Properties mergeProperties() throws IOException {
		mergeProperties = super.mergeProperties();
		return mergeProperties;
	}

	public Properties getMergeProperties() {
		return mergeProperties;
	}
}
