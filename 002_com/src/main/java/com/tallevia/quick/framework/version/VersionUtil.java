/*
 * Finds the host's IPv4 address by walking the network interfaces and their addresses in the order
 * the platform lists them, returning the first that matches.
 */
package com.tallevia.quick.framework.version;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机地址
 */
public class VersionUtil {

	/**
	 * 本机第一个非回环IPv4地址，没有时为127.0.0.1
	 */
	public static String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "127.0.0.1";
	}
}
