/*
 * Routes HTTP requests by their exact request URI to servlet instances registered by subclasses.
 * The constructor calls the subclass init, where addServlet instantiates each servlet class under
 * a URI key and has BaseServlet scan its methods. Afterwards isMatch tests a URI, and work
 * dispatches the request to the matching servlet.
 */
package com.lannenex.sh.main;

import com.lannenex.sh.comm.Unit;
import com.lannenex.sh.servlet.BaseServlet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 配置servlet的接口。
 * 可以粗暴获得http地址，调用具体的servlet
 *
 */
public abstract class ServletConfig {
    public ServletConfig() {
        // The map is already set up here, but fields declared in the subclass are not yet
        // initialized while init runs.
        init();
    }

    public abstract void init();

    private Map<String, HttpServlet> maps = new HashMap<String, HttpServlet>();

    public void addServlet(Class<? extends HttpServlet> cls, String name) {
        try {
            // Needs a no-argument constructor; if instantiation fails the error goes to
            // Unit.process, no entry is added, and the method scan below still runs.
            maps.put(name, cls.newInstance());
        } catch (Exception ex) {
            Unit.process(ex);
        }
        // 查询servlet中的方法
        BaseServlet.findMethod(cls);
    }

    public void work(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The key must equal getRequestURI exactly: the path including the context path, without
        // the query string. An unmatched URI produces no response.
        HttpServlet servlet = maps.get(request.getRequestURI());
        if (servlet != null)
            servlet.service(request, response);
    }

    public boolean isMatch(HttpServletRequest request) {
        return request == null ? false : maps.containsKey(request
                .getRequestURI());
    }

    public Map<String, HttpServlet> getMap() {
        return maps;
    }
}
