/*
 * Exposes DefaultVersionProvider's behaviour in this package without adding anything.
 */
package com.tallevia.quick.framework.webbase;

import com.tallevia.quick.framework.version.DefaultVersionProvider;

public class VersionProvider extends DefaultVersionProvider{
	
}
