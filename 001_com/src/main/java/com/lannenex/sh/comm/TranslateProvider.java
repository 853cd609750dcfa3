/*
 * Resolves localized messages through one shared static Spring MessageSource, which initTranslate
 * must set before any getMessage call. The shorter overloads supply an empty default message and
 * an empty argument array, then delegate to the full overload.
 */
package com.lannenex.sh.comm;

import java.util.Locale;

import org.springframework.context.MessageSource;

public class TranslateProvider {

	private static MessageSource messageSource;
	
	public static void initTranslate(MessageSource messageSource){
		TranslateProvider.messageSource = messageSource;
	}
	
	public static String getMessage(String code,Locale locale){
		return getMessage(code, "", locale);
		
	}
	
	public static String getMessage(String code,String defaultMessage,Locale locale){
		return getMessage(code,defaultMessage,locale, new Object[0]);
	}
	
	public static String getMessage(String code,String defaultMessage,Locale locale, Object ... argv){
		// If the code has no message for the locale, Spring returns defaultMessage, so the short
		// overloads yield an empty string.
		return messageSource.getMessage(code, argv, defaultMessage, locale);
	}
}
