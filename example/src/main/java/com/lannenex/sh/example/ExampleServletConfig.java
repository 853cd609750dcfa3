/*
 * Registers ExampleServlet at the path /example/api when initialised.
 */
package com.lannenex.sh.example;

import com.lannenex.sh.main.ServletConfig;

/**
 * 示例应用的servlet注册
 */
public class ExampleServletConfig extends ServletConfig {

	@Override
	public void init() {
		addServlet(ExampleServlet.class, "/example/api");
	}
}
