/*
 * Exposes DefaultVersionProvider under this package, adding nothing to it.
 */
package com.tallevia.quick.framework.base;

import com.tallevia.quick.framework.version.DefaultVersionProvider;

public class VersionProvider extends DefaultVersionProvider {
}
