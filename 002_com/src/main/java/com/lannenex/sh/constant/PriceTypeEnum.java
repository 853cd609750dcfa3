/*
 * Names price components, including cabin, submarket, tax and fee prices, refund and change fees,
 * commission, points, and a Nothing constant. Each has a code equal to its name, read through
 * code().
 */
package com.lannenex.sh.constant;

public enum PriceTypeEnum {
	/**
	 * 基础价
	 */
	CabinPrice("CabinPrice"),
	/**
	 * 分价价
	 */
	SubmarketPrice("SubmarketPrice"),
	/**
	 * 税费价
	 */
	TaxPrice("TaxPrice"),
	/**
	 * 其他
	 */
	FeePrice("FeePrice"),
	/**
	 * 退款费
	 */
	RefundFee("RefundFee"),
	/**
	 * 改签费用
	 */
	ChangeFee("ChangeFee"),
	/**
	 * 佣金费用
	 */
	Commission("Commission"),
	/**
	 * 积分
	 */
	Point("Point"),
	/**
	 * Nothing
	 */
	Nothing("Nothing");
	
	private String code;
	
	private PriceTypeEnum(String code) {
		this.code = code;
	}
	
	public String code() {
		return this.code;
	}

}
