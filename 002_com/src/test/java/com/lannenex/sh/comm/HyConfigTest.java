/*
 * Checks that HyConfig loads ini files, resolves ${...} references and reads integers with
 * defaults, and that it writes back to disk. Also checks that SystemConfig.initConfig takes its
 * SYSTEM values from a loaded config.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HyConfigTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private void write(String name, String text) throws Exception {
		Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void loadsIniResolvesReferencesAndFeedsSystemConfig() throws Exception {
		// top comes before any section, so it is not under SYSTEM. Text after ; and lines starting
		// with # are comments. ${NET.host} resolves even though NET comes later, and
		// ${missing.key:def:x} falls back to everything after the first colon.
		write("config.ini", "top=ignored\n[SYSTEM]\nAPPNAME = shop\nPORT=9090 ; comment\n# note\n"
				+ "URL=http://${NET.host}:${SYSTEM.PORT}/${missing.key:def:x}\n"
				+ "FROMPARENT=${app.name}\nFROMSYS=${hy.test.sys}\nEXPR=a=b\nHOME=${NET.dir}\n[NET]\nhost=box\ndir=D:\\hy\\$1\n");
		System.setProperty("hy.test.sys", "sysval");
		SystemConfig.setConfigPath(tmp.getRoot().getAbsolutePath());
		HyConfig config = new HyConfig();
		Properties parent = new Properties();
		parent.setProperty("app.name", "fromParent");
		// References not found in the file are also looked up in this parent and in system
		// properties, as FROMPARENT and FROMSYS show.
		config.setParent(parent);

		// A missing file makes loadFile return false rather than throw.
		assertFalse(config.loadFile("config.txt"));
		org.junit.Assert.assertTrue(config.loadFile("config.ini"));
		assertEquals("http://box:9090/def:x", config.getItemString("SYSTEM", "URL"));
		assertEquals("fromParent", config.getItemString("SYSTEM", "FROMPARENT"));
		assertEquals("sysval", config.getItemString("SYSTEM", "FROMSYS"));
		// Only the first = splits the key from the value.
		assertEquals("a=b", config.getItemString("SYSTEM", "EXPR"));
		// Backslashes and $1 pass through substitution literally.
		assertEquals("D:\\hy\\$1", config.getItemString("SYSTEM", "HOME"));
		assertEquals("", config.getItemString("SYSTEM", "top"));
		// A non-numeric value gives the supplied default.
		assertEquals(7, config.getItemInt("SYSTEM", "APPNAME", 7));

		SystemConfig.initConfig(config);
		assertEquals("shop", SystemConfig.getAppName());
		assertEquals(9090, SystemConfig.getServerPort());
		// No SERVERIP is configured, yet an address is still reported.
		assertFalse(SystemConfig.getServerIp().isEmpty());

		config.setItem("NEW", "k", 5);
		File out = new File(tmp.getRoot(), "out.ini");
		// setItem created the NEW section; after writing and reloading, both the new and the
		// loaded sections are still there.
		config.writeFile(out.getAbsolutePath());
		HyConfig again = new HyConfig();
		again.loadFile("out.ini");
		assertEquals(5, again.getItemInt("NEW", "k"));
		assertEquals("box", again.getItemString("NET", "host"));
	}
}
