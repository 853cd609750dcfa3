/*
 * Holds the current airline's codes, names, headquarters city and settlement code, all copied once
 * from CommandData when the object is built. The getters are read-only.
 */
package com.tallevia.quick.cfg.bean;

import com.lannenex.sh.parm.CommandData;

public class CurAirlineConfig {
	/**
	 * These defaults never last, because the constructor assigns every field.
	 */
	private String code = "QK";
	private String iata = "000";
	private String namecn = "";
	private String nameen = "";
	private String headquarterCity = "";
	private String settlementCode = "";
	private String sevenLetterCode = "";

	public CurAirlineConfig(CommandData data) {
		this.code = data.getParm("code").getStringColumn();
		// This key is upper case, unlike the other keys read here.
		this.iata = data.getParm("IATA").getStringColumn();
		this.namecn = data.getParm("namecn").getStringColumn();
		this.nameen = data.getParm("nameen").getStringColumn();
		this.headquarterCity = data.getParm("headquartercity").getStringColumn();
		this.settlementCode = data.getParm("settlementcode").getStringColumn();
		this.sevenLetterCode = data.getParm("sevenlettercode").getStringColumn();
	}

	public String getCode() {
		return this.code;
	}

	public String getIata() {
		return this.iata;
	}

	public String getNamecn() {
		return this.namecn;
	}

	public String getNameen() {
		return this.nameen;
	}

	public String getHeadquarterCity() {
		return this.headquarterCity;
	}

	public String getSettlementCode() {
		return this.settlementCode;
	}

	public String getSevenLetterCode() {
		return this.sevenLetterCode;
	}
}
