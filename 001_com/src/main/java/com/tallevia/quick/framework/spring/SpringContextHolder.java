/*
 * Keeps the ApplicationContext that Spring passes to this bean in a static field, so code without
 * injection can reach it; the getter returns null until Spring has set it.
 */
package com.tallevia.quick.framework.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class SpringContextHolder implements ApplicationContextAware {
	private static ApplicationContext applicationContext;

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		SpringContextHolder.applicationContext = applicationContext;
	}

}
