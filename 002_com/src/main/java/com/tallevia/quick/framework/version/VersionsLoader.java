/*
 * Builds the version list by opening every MANIFEST.MF the class loader can see. It keeps those
 * that name both a title and a version, then publishes the list with the runtime name through
 * Versions.set. Each call rebuilds from scratch and replaces what an earlier call stored.
 */
package com.tallevia.quick.framework.version;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 读取类路径上各jar的MANIFEST（Implementation-Title / Implementation-Version）作为版本列表
 */
public class VersionsLoader {

	private static final Logger LOGGER = LoggerFactory.getLogger(VersionsLoader.class);

	public static void load(String runtime) {
		List<VersionInfo> list = new ArrayList<VersionInfo>();
		// Falls back to this class's own loader when the thread has no context loader.
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) {
			cl = VersionsLoader.class.getClassLoader();
		}
		try {
			// getResources returns one URL for every jar or directory carrying a manifest, not
			// only the first.
			Enumeration<URL> urls = cl.getResources("META-INF/MANIFEST.MF");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				try (InputStream in = url.openStream()) {
					Attributes attrs = new Manifest(in).getMainAttributes();
					String title = attrs.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
					String version = attrs.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
					// A manifest missing either attribute is skipped without a log entry.
					if (title != null && version != null) {
						list.add(new VersionInfo(title, version));
					}
				} catch (Exception e) {
					// One unreadable manifest is logged and skipped, and the loop goes on with the
					// rest.
					LOGGER.warn("read manifest {} err", url, e);
				}
			}
		} catch (Exception e) {
			LOGGER.error("load versions err", e);
		}
		// Runs even after the outer catch, so a failed scan still publishes what was collected,
		// possibly an empty list.
		Versions.set(runtime, list);
		LOGGER.info("runtime {} loaded {} versions", runtime, list.size());
	}
}
