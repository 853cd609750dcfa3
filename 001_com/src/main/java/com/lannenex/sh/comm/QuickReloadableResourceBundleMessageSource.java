/*
 * Message source that swaps the literal placeholder ${res-manager.conf} in basenames for the value
 * of the res-manager.conf system property before Spring's reloadable bundle handling sees them.
 */
package com.lannenex.sh.comm;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class QuickReloadableResourceBundleMessageSource extends
		ReloadableResourceBundleMessageSource {

	@Override
	public void setBasename(String basename) {
		if (basename != null) {
			// If that system property is unset, String.replace gets a null replacement and throws
			// NullPointerException.
			basename = basename.replace("${res-manager.conf}",
					System.getProperty("res-manager.conf"));
		}

		super.setBasename(basename);
	}

	@Override
	public void setBasenames(String... basenames) {

		if (basenames != null) {
			for (int i = 0; i < basenames.length; i++) {

				String basename = basenames[i];
				basename = basename.replace("${res-manager.conf}",
						System.getProperty("res-manager.conf"));

				// Writes back into the caller's array, so the array passed in is changed in place.
				basenames[i] = basename;
			}
		} else {
			// A null varargs array becomes an empty array before it reaches the superclass.
			basenames = new String[0];
		}
		super.setBasenames(basenames);
	}

}
