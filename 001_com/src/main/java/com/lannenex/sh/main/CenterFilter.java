/*
 * Starts and stops the application held by the Center singleton, and routes requests to it. init
 * stores the created config on Center and then starts the application; doFilter reads that same
 * config back on every request. A request the config matches is answered by its work method and
 * never reaches later filters or the servlet.
 */
package com.lannenex.sh.main;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 服务启动过滤器：初始化时创建应用的ServletConfig（init-param servletConfig）并启动Center
 * （init-param appdir，相对于web应用），匹配的请求交给ServletConfig，销毁时停止应用。
 */
public class CenterFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		try {
			// A missing init-param, an unknown class, a class without an accessible no-argument
			// constructor, or one that is not a ServletConfig all end in the ServletException
			// below, so the filter does not start.
			ServletConfig cfg = (ServletConfig) Class.forName(filterConfig.getInitParameter("servletConfig"))
					.getDeclaredConstructor().newInstance();
			Center.getCenter().setServletConfig(cfg);
		} catch (Exception e) {
			throw new ServletException("servletConfig", e);
		}
		String appdir = filterConfig.getServletContext().getRealPath(filterConfig.getInitParameter("appdir"));
		Center.getCenter().startApplication(appdir);
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		ServletConfig cfg = Center.getCenter().getServletConfig();
		// The instanceof test runs before the cast, so non-HTTP requests pass down the chain
		// untouched.
		if (request instanceof HttpServletRequest && cfg.isMatch((HttpServletRequest) request)) {
			cfg.work((HttpServletRequest) request, (HttpServletResponse) response);
		} else {
			chain.doFilter(request, response);
		}
	}

	@Override
	public void destroy() {
		Center.getCenter().stopApplication();
	}
}
