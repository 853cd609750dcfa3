package com.tallevia.quick.framework.version;

/**
 * 版本提供者的基类
 */
public class DefaultVersionProvider {
}
