/*
 * Inherits every Util helper and adds no members of its own.
 */
package com.lannenex.sh.comm;

public class Unit extends Util {
}
