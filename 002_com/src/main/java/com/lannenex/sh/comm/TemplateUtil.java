/*
 * Picks a template name from the route type and a group flag, checks filled data against a
 * template's required-field flags, and merges outbound and return templates. In a template, a
 * field whose value is "1" is required.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandData;

import java.util.Iterator;

public class TemplateUtil {
	public static final String DOMESTIC_INDIVIDUAL = "DomesticFITInfoTemplate"; //国内散客
	public static final String INTERNATIONAL_INDIVIDUAL = "InterNationalFITInfoTemplate"; //国际散客
	public static final String DOMESTIC_GROUP = "DomesticGroupInfoTemplate"; //国内团队
	public static final String INTERNATIONAL_GROUP = "InterNationalGroupInfoTemplate"; //国际团队

	public static String getTemplateType(String routeType,boolean isGroup){
		// Only "D" means domestic; any other value, null included, gives an international
		// template.
		if("D".equals(routeType)){//国内
			if(isGroup){//团队
				return DOMESTIC_GROUP;
			}else{
				return DOMESTIC_INDIVIDUAL;
			}
		}else{//国际
			if(isGroup){//团队
				return INTERNATIONAL_GROUP;
			}else{
				return INTERNATIONAL_INDIVIDUAL;
			}
		}
	}

	/**
	 * 检查乘机人必填元素
	 * @param templateData
	 * @param data
	 * @return 缺失必要元素名
	 */
	public static String checkPaxRequiredField(CommandData templateData, CommandData data){
		Iterator<String> iterator = templateData.getItemList().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next();
			// Returns the first required key, in template order, whose data value is blank after
			// trimming; "" means nothing is missing.
			if("1".equals(templateData.getParm(key).getStringColumn()) && "".equals(data.getParm(key).getStringColumn().trim())){
				return key;
			}
		}
		return "";
	}
  
	/**
	 * Same check as checkPaxRequiredField, run against a second template.
	 */
	public static String checkContactRequiredField(CommandData templateData, CommandData data){
		Iterator<String> iterator = templateData.getItemList().iterator();
		String key = null;
		while(iterator.hasNext()){
			key = iterator.next();
			if("1".equals(templateData.getParm(key).getStringColumn()) && "".equals(data.getParm(key).getStringColumn().trim())){
				return key;
			}
		}
		return "";
	}
	
	/**
	 * 将去程和返程模板信息取交集
	 * @param goTempInfo
	 * @param backTempInfo
	 * @return
	 */
	public static CommandData intersectTemplateInfo(CommandData goTempInfo, CommandData backTempInfo) {
		// Returns null when either side is null, or when the two templates differ in keys or
		// counts at either level. A field is required in the result if either side requires it:
		// "name" set to "1" outbound and "0" on return gives "1".
		if(null == goTempInfo || null == backTempInfo) {
			return null;
		}
		if(goTempInfo.getItemList().size()!=backTempInfo.getItemList().size()) return null;
		CommandData ret = new CommandData();
		//大循环
		for(String ot : goTempInfo.getItemList()) {
			CommandData goInfo = goTempInfo.getParm(ot).getObjectColumn();
			if(!backTempInfo.exitItem(ot)) return null;
			CommandData backInfo = backTempInfo.getParm(ot).getObjectColumn();
			if(null==goInfo || null==backInfo) return null;
			if(goInfo.getItemList().size()!=backInfo.getItemList().size()) return null;
			CommandData r = new CommandData();
			for(String it : goInfo.getItemList()) {
				if(!backInfo.exitItem(it)) return null;
				if("1".equals(goInfo.getParm(it).getStringColumn()) || "1".equals(backInfo.getParm(it).getStringColumn())) {
					r.addParm(it, "1");
				}else {
					r.addParm(it, "0");
				}
			}
			ret.addParm(ot, r);
		}
		return ret;
	}
	
}
