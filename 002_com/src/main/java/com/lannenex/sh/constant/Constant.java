/*
 * Holds the shared code values the rest of the program compares against and stores: order,
 * payment, refund, commission, check-in, group, irregular-operation and schedule-change codes,
 * plus configuration keys and message header names, grouped into nested classes by subject.
 * Nothing here has state or methods. Most fields are compile-time constants, so callers copy the
 * value into their own class files, and changing one needs those callers recompiled. Only the
 * fields read from DataScopeEnum, DataTypeEnum and ServiceTypeEnum are set at run time, when Dict
 * or Service is first initialised. The same text often appears in several groups, so a code only
 * means something together with the field or column it is stored in.
 */
package com.lannenex.sh.constant;

import com.tallevia.quick.auth.DataScopeEnum;
import com.tallevia.quick.auth.DataTypeEnum;

public class Constant{

	/**
	 * The same text as Lang.LANG_CHINESE_DEMO, so code comparing a language against either
	 * constant gets the same answer.
	 */
	public static final String DEFAULT_LANG = "zh_CN";
	/**
	 * Equal in value to ZERO_ZONETIME, but the two are separate constants, so changing the default
	 * here leaves ZERO_ZONETIME at "+00:00".
	 */
	public static final String DEFAULT_ZONETIME = "+00:00";

	public static final String ZERO_ZONETIME = "+00:00";

    /**
     * The three bounds give a range of eleven whole values from -5 through 5, with the default of
     * 2 inside it.
     */
    public static final int PRICE_PRECISION_MAX = 5;
    public static final int PRICE_PRECISION_DEFAULT = 2;
    public static final int PRICE_PRECISION_MIN = -5;

	/**
	 * Passenger type codes are upper-case three-letter strings, and String.equals is
	 * case-sensitive, so "adt" does not match PAX_TYPE_ADT.
	 */
	public static final String PAX_TYPE_ADT = "ADT";
	public static final String PAX_TYPE_CHD = "CHD";
	public static final String PAX_TYPE_INF = "INF";

	/**
	 * Each travel document code equals its field name after the PAX_PASS_TYPE_ prefix.
	 */
	public static final String PAX_PASS_TYPE_NI = "NI";
	public static final String PAX_PASS_TYPE_PP = "PP";
	public static final String PAX_PASS_TYPE_OT = "OT";
	public static final String PAX_PASS_TYPE_NMI = "NMI";
	public static final String PAX_PASS_TYPE_GUM = "GUM";

	/**
	 * Has the same text as Dict.CONFIG_APPLIST, so either constant matches a stored "APP_LIST".
	 */
	public static final String CONF_APP_SYSTEM_TYPE = "APP_LIST";
	public static final String TRANSACTION_ORDER_RECEIPT = "#TRANSACTION_ORDER_RECEIPT#";

	/**
	 * Header names for queue messages. The last two are the standard HTTP-style Content-Encoding
	 * header name and its gzip value.
	 */
	public static final String MQ_HEAD_REQUESTID = "requestid";
	public static final String MQ_HEAD_TRANSACTIONID = "transactionid";
	public static final String MQ_HEAD_CONTENT_ENCODING = "Content-Encoding";
	public static final String MQ_HEAD_CONTENT_ENCODING_GZIP = "gzip";

	public static final String CKI_DEPARTURE_OWN = "QK";

	/**
	 * A non-static inner class may still declare these static fields, because each one is a
	 * constant expression.
	 */
	public class RefundRule{
		public static final String RULE_ID_CHD = "CHD";
		public static final String RULE_ID_INF = "INF";
	}

	/**
	 * Rounding modes are kept as the strings "1" to "3", not as java.math.RoundingMode values, so
	 * the caller has to map each code to a rounding rule itself.
	 */
	public class Price{
		public static final String ROUNDING_MODE_UP = "1";
		public static final String ROUNDING_MODE_HALF_UP = "2";
		public static final String ROUNDING_MODE_DOWN = "3";
	}
	
	/**
	 * Declared static because its ORDER_SCOPE_*, ORDER_ACTION_QUERY and GROUP_ACTION fields come
	 * from method calls. Before Java 16, a non-static inner class could not declare static fields
	 * like that, so removing the static keyword would break compilation on those versions.
	 */
	public static class Dict{
		public static final String CONFIG_COMMON = "COMMON";
		public static final String CONFIG_APP = "APP";
		public static final String CONFIG_APPLIST= "APP_LIST";
		public static final String CONFIG_APPLICATION = "application";
		/**
		 * The CONFIG_APP_*_NAME-style fields in this block hold key text such as "defaultRole",
		 * while the fields from CONFIG_APP_CHD_TICKET down hold short code values.
		 */
		public static final String CONFIG_APP_ORDER_UNPAYED_MAXNUM = "ORDER_UNPAY_MAX";
		public static final String CONFIG_APP_DEFAULT_ROLE_NAME = "defaultRole";
		public static final String CONFIG_APP_DEFAULT_DEPARTMENT_NAME = "defaultDepartment";
		public static final String CONFIG_APP_DEFAULT_CHD_TICKET = "defaultCHDTicket";

		/**
		 * CONFIG_APP_CHD_TICKET and CONFIG_APP_DEFAULT_GDS_AUTO_CREATE_DEPT are both "1", so a
		 * stored "1" can only be read correctly if you know which setting it came from.
		 */
		public static final String CONFIG_APP_CHD_TICKET = "1";
		public static final String CONFIG_APP_ORDER_UNPAYEDMAX = "2";
		public static final String CONFIG_APP_DEFAULT_ROLE = "SYS_SELF_ROLE";
		public static final String CONFIG_APP_DEFAULT_DEPARTMENT = "SYS_SELF_DEPT";
		public static final String CONFIG_APP_DEFAULT_GDS_AUTO_CREATE_DEPT = "1";
		/**
		 * Six permission type strings. Each value is the field name with ROLERIGHTTYPE_ replaced
		 * by ROLE_PERMISSION_, except the app and profile ones, which carry extra words.
		 */
		public static final String ROLERIGHTTYPE_APP = "ROLE_PERMISSION_ENABLE_APPS";
		public static final String ROLERIGHTTYPE_ORDER = "ROLE_PERMISSION_ORDER";
		public static final String ROLERIGHTTYPE_API = "ROLE_PERMISSION_API";
		public static final String ROLERIGHTTYPE_RESOURCE = "ROLE_PERMISSION_RESOURCE";
		public static final String ROLERIGHTTYPE_CKIPROFILES = "ROLE_PERMISSION_CKIGUI_PROFILES";
		public static final String ROLERIGHTTYPE_PRIVACY = "ROLE_PERMISSION_PRIVACY";
		/**
		 * These four are read from DataScopeEnum.code() when Dict is initialised. They are not
		 * constant expressions, so they are not copied into callers and cannot be used as case
		 * labels in a switch statement.
		 */
		public static final String ORDER_SCOPE_ALL = DataScopeEnum.ALL.code();
		public static final String ORDER_SCOPE_SELF = DataScopeEnum.SELF.code();
		public static final String ORDER_SCOPE_CUSTOM = DataScopeEnum.CUSTOM.code();
		public static final String ORDER_SCOPE_NONE = DataScopeEnum.NONE.code();
		public static final String PRIVACY_SCOPE_ALL = "PRIVACY_SCOPE_ALL";
		public static final String PRIVACY_SCOPE_CUSTOM = "PRIVACY_SCOPE_CUSTOM";
		/**
		 * The only one-character value among the privacy fields.
		 */
		public static final String PRIVACY_RESOURCE_ALL = "*";
		
		public static final String PRIVACY_RESOURCE_PROFILE = "PRIVACY_RESOURCE_PROFILE";
		public static final String PRIVACY_RESOURCE_ORDER = "PRIVACY_RESOURCE_ORDER";
		public static final String PRIVACY_ACTION_QUERY = "QUERY";
		public static final String PRIVACY_ACTION_EDIT = "EDIT";
		/**
		 * Filled from DataTypeEnum.Order.code() at class initialisation, in the same way as
		 * GROUP_ACTION below. The same switch-label limit applies.
		 */
		public static final String ORDER_ACTION_QUERY = DataTypeEnum.Order.code();
		/**
		 * Deprecated fields still compile and keep their values. The compiler only warns where
		 * they are used.
		 */
		@Deprecated
		public static final String ORDER_ACTION_REFUND = "ORDER_ACTION_REFUND";
		@Deprecated
		public static final String ORDER_ACTION_SETPAYTIME = "ORDER_ACTION_SETPAYTIME";
		public static final String GROUP_ACTION = DataTypeEnum.GroupApply.code();
		@Deprecated
		public static final String ORDER_PERMMISION_COMMISION_QUERY = "ORDER_PERMMISION_COMMISION_QUERY";
		@Deprecated
		public static final String RECIPT_PRINT = "RECIPT_PRINT";
		
		/**
		 * Single-letter codes. The Y100 field is stored as just "Y". "P" also appears as
		 * Charge.CHARGE_CHARGE_METHOD_PERCENTAGE with a different meaning.
		 */
		public static final String REFUND_CALULATE_BASE_Y100 = "Y";
		public static final String REFUND_CALULATE_BASE_CABIN = "C";
		public static final String REFUND_CALULATE_BASE_PRICE = "P";
		
		
		/**
		 * Balance types are upper-case words, compared exactly.
		 */
		public static final String BALANCE_TYPE_OTA = "OTA";
		public static final String BALANCE_TYPE_BSP = "BSP";
		public static final String BALANCE_TYPE_INTERNAL = "INTERNAL";
		/**
		 * The key and its default are both text. A numeric cap has to be parsed first, for example
		 * Integer.parseInt("20") gives 20.
		 */
		public static final String CONFIG_APP_GROUP_ORDER_MAXNUM = "GROUP_ORDER_MAXNUM";
		public static final String CONFIG_APP_GROUP_ORDER_MAXNUM_DEFAULT = "20";
	}

	/**
	 * Static for the same reason as Dict: the SERVICE_TYPE_* fields are initialised from
	 * ServiceTypeEnum.code() calls.
	 */
	public static class Service{
		
		/**
		 * Booking types use the digit codes "1" to "3", while the two fields after them use the
		 * lower-case words replace and force.
		 */
		public static final String SERVICE_INV_BOOKTYPE_OVERBOOK_N = "1";
		public static final String SERVICE_INV_BOOKTYPE_OVERBOOK_Y = "2";
		public static final String SERVICE_INV_BOOKTYPE_OVERBOOK_M = "3";
		
		public static final String SERVICE_INV_BOOK_TYPE_REPLACE = "replace";
		public static final String SERVICE_INV_BOOK_TYPE_FORCE = "force";
		
		/**
		 * SERVICE_TYPE_OTHER reads ServiceTypeEnum.OTHS, so the field name and the enum constant
		 * name differ for that entry only.
		 */
		public static final String SERVICE_TYPE_FARE = ServiceTypeEnum.FARE.code();
		public static final String SERVICE_TYPE_SPAX = ServiceTypeEnum.SPAX.code();
		public static final String SERVICE_TYPE_SEAT = ServiceTypeEnum.SEAT.code();
		public static final String SERVICE_TYPE_XBAG = ServiceTypeEnum.XBAG.code();
		public static final String SERVICE_TYPE_XXML = ServiceTypeEnum.XXML.code();
		public static final String SERVICE_TYPE_MEAL = ServiceTypeEnum.MEAL.code();
		public static final String SERVICE_TYPE_INSU = ServiceTypeEnum.INSU.code();
		public static final String SERVICE_TYPE_OTHER = ServiceTypeEnum.OTHS.code();

		/**
		 * The prefixes mix SPAS and SPAX, so look these fields up by their exact name. Every value
		 * is a four-letter upper-case code.
		 */
		public static final String SERVICE_TYPE_SPAS_INFT = "INFT";
		public static final String SERVICE_TYPE_SPAS_UMNR = "UMNR";
		public static final String SERVICE_TYPE_SPAS_CHLD = "CHLD";
		public static final String SERVICE_TYPE_SPAX_WCHR = "WCHR";
		public static final String SERVICE_TYPE_SPAX_BLND = "BLND";
		public static final String SERVICE_TYPE_SPAX_DEAF = "DEAF";
		public static final String SERVICE_TYPE_SPAX_BSCT = "BSCT";
		
	}
	
	/**
	 * A non-static inner class holding only constant expressions, so Constant.Order.X can be used
	 * without any instance of Constant or Order.
	 */
	public class Order{
		
		/**
		 * General open and closed state, kept apart from the numbered ORDER_STATUS_* codes below.
		 */
		public static final String ORDER_GENERAL_STATUS_OPEN = "OPEN";
		public static final String ORDER_GENERAL_STATUS_CLOSED = "CLOSED";
		
		public static final String ORDER_TYPE_PERSON = "1";
		public static final String ORDER_TYPE_GROUP = "2";
		
		/**
		 * Statuses "1" to "8" are digits, but INVALID is "A". Code that parses the status as a
		 * number fails on it: Integer.parseInt("A") throws NumberFormatException.
		 */
		public static final String ORDER_STATUS_TOCONFIRM = "1";
		public static final String ORDER_STATUS_REFUSE = "2";
		public static final String ORDER_STATUS_TOPAY = "3";
		public static final String ORDER_STATUS_CANCEL = "4";
		public static final String ORDER_STATUS_PAY = "5";
		public static final String ORDER_STATUS_TOPAYPART = "6";
		public static final String ORDER_STATUS_REFUND = "7";
		public static final String ORDER_STATUS_USED = "8";
		public static final String ORDER_STATUS_INVALID = "A";

		/**
		 * "NN", "USERNN", "TOPAY" and "PAYED" appear again as change-apply statuses, and "NN" also
		 * as an inventory status, so the text alone does not show which status set it belongs to.
		 */
		public static final String ORDER_SALE_STATUS_NN = "NN";
		public static final String ORDER_SALE_STATUS_USERNN = "USERNN";
		public static final String ORDER_SALE_STATUS_TOPAY = "TOPAY";
		public static final String ORDER_SALE_STATUS_PAYED = "PAYED";
		public static final String ORDER_SALE_STATUS_TOREFUND = "TOREFUND";
		public static final String ORDER_SALE_STATUS_REFUNDED = "REFUNDED";
		public static final String ORDER_SALE_STATUS_EXCHANGED = "EXCHANGED";

		/**
		 * "UN" and "TK" are repeated as Irop.IROP_ORDER_STATUS_UN and IROP_ORDER_STATUS_TK.
		 */
		public static final String ORDER_INV_STATUS_NN = "NN";
		public static final String ORDER_INV_STATUS_UC = "UC";
		public static final String ORDER_INV_STATUS_HK = "HK";
		public static final String ORDER_INV_STATUS_CANCELLED = "CANCELLED";
		public static final String ORDER_INV_STATUS_TK = "TK";
		public static final String ORDER_INV_STATUS_UN = "UN";
		public static final String ORDER_INV_STATUS_NO = "NO";

		/**
		 * "OP" here equals Cki.CKI_STATUS_CHECKIN_OPEN, another case where the value is shared
		 * between groups.
		 */
		public static final String ORDER_DELIVERY_STATUS_INIT = "INIT";
		public static final String ORDER_DELIVERY_STATUS_OP = "OP";
		public static final String ORDER_DELIVERY_STATUS_AC = "AC";
		public static final String ORDER_DELIVERY_STATUS_BD = "BD";
		public static final String ORDER_DELIVERY_STATUS_USED = "USED";
		public static final String ORDER_DELIVERY_STATUS_NS = "NS";
		public static final String ORDER_DELIVERY_STATUS_IROP = "IROP";
		public static final String ORDER_DELIVERY_STATUS_INVALID = "INVALID";
		public static final String ORDER_DELIVERY_STATUS_DS = "DS";
		
		public static final String ORDER_CHANGE_APPLY_STATUS_NN = "NN";
		public static final String ORDER_CHANGE_APPLY_STATUS_USERNN = "USERNN";
		public static final String ORDER_CHANGE_APPLY_STATUS_TOPAY = "TOPAY";
		public static final String ORDER_CHANGE_APPLY_STATUS_PAYED = "PAYED";
		public static final String ORDER_CHANGE_APPLY_STATUS_FAILED = "FAILED";
		public static final String ORDER_CHANGE_APPLY_STATUS_INVALID = "INVALID";

		/**
		 * Add and remove use "1" and "2", the same digits as the voluntary and involuntary apply
		 * types below.
		 */
		public static final String ORDER_CHANGE_APPLY_DETAIL_TYPE_ADD = "1";
		public static final String ORDER_CHANGE_APPLY_DETAIL_TYPE_REMOVE = "2";

		public static final String ORDER_CHANGE_APPLY_TYPE_VOLUNTARY = "1";
		public static final String ORDER_CHANGE_APPLY_TYPE_INVOLUNTARY = "2";

		public static final String ORDER_DELIVER_REASON_TYPE_GS = "GS";
		public static final String ORDER_DELIVER_REASON_TYPE_TT = "TT";
		public static final String ORDER_DELIVER_REASON_TYPE_AR = "AR";
		/**
		 * Age thresholds are ints, with the infant limit of 2 below the child limit of 12. Whether
		 * an age equal to a limit falls on one side or the other is decided where they are
		 * compared.
		 */
		public static final int ORDER_PAXTYPE_CHD_AGE = 12;
		public static final int ORDER_PAXTYPE_INF_AGE = 2;

		public static final String ATTL_TYPE_ORDER_BOOK = "1";
		public static final String ATTL_TYPE_ORDER_CHANGE = "2";
		
		/**
		 * Lock flags are single upper-case letters. Submarket uses lower-case "y" and "n", so the
		 * two sets do not match each other under equals.
		 */
		public static final String ORDER_LOCK_YES = "Y";
		public static final String ORDER_LOCK_NO = "N";
		public static final String ORDER_LOCK_SUPPER = "S";
		
		/**
		 * Cost types run from "1" to "6", with one code for each field in order.
		 */
		public static final String COST_TYPE_TICKET = "1";
		public static final String COST_TYPE_CN = "2";
		public static final String COST_TYPE_YQ = "3";
		public static final String COST_TYPE_TAX = "4";
		public static final String COST_TYPE_SERVICE = "5";
		public static final String COST_TYPE_SEAT = "6";
		
		/**
		 * Pay statuses reuse the digits "1" to "6" that ORDER_STATUS_* also uses.
		 */
		public static final String PAY_STATUS_TOPAY = "1";
		public static final String PAY_STATUS_PAY = "2";
		public static final String PAY_STATUS_REFUND = "3";
		public static final String PAY_STATUS_REFUNDCHECK = "4";
		public static final String PAY_STATUS_CHANGED = "5";
		public static final String PAY_STATUS_CANCEL = "6";

		public static final String PAYLOG_STATUS_DEFAULT = "1";
		public static final String PAYLOG_STATUS_NORMAL = "2";
		public static final String PAYLOG_STATUS_REFUND_APPLY = "3";
		public static final String PAYLOG_STATUS_REFUND_DONE = "4";

		/**
		 * RECEIVED, SUCCESS and REFUSED have the same text as the matching Pay class constants.
		 */
		public static final String PAY_CALLBACK_STATUS_INIT = "INIT";
		public static final String PAY_CALLBACK_STATUS_SUCCESS = "SUCCESS";
		public static final String PAY_CALLBACK_STATUS_AUTHORISED = "AUTHORISED";
		public static final String PAY_CALLBACK_STATUS_RECEIVED = "RECEIVED";
		public static final String PAY_CALLBACK_STATUS_REFUSED = "REFUSED";
	
		/**
		 * Refund types start at "0", unlike most numbered groups here, which start at "1".
		 */
		public static final String REFUND_TYPE_VOLUNTARY = "0";
		public static final String REFUND_TYPE_NOTVOLUNTARY = "1";
		public static final String REFUND_TYPE_TICKETERROR = "2";
		public static final String REFUND_TYPE_MULTPAY = "3";

		public static final String EASYPAY_REFUNDTYPE_NORMAL = "0";
		public static final String EASYPAY_REFUNDTYPE_ERROR = "1";
		
		/**
		 * The two check types use digits, but check results use the letters N, Y and R.
		 */
		public static final String REFUND_CHECKTYPE_BUSINESS = "1";
		public static final String REFUND_CHECKTYPE_FINACE = "2";
		public static final String REFUND_CHECKRESULT_BACK = "N";
		public static final String REFUND_CHECKRESULT_PASS = "Y";
		public static final String REFUND_CHECKRESULT_REFUSE = "R";
		
		public static final String REFUND_TRFD_NOTCREATE = "0";
		public static final String REFUND_TRFD_SUCCESS = "1";
		public static final String REFUND_TRFD_FAIL = "2";
		
		public static final String TICKET_STATUS_NORMAL = "1";
		public static final String TICKET_STATUS_CANCEL = "2";

		/**
		 * The general and refund process statuses share "0", "1" and "2", so a stored "1" can be
		 * either DOING or REFUND_CHECK.
		 */
		public static final String PROCESS_STATUS_TODO = "0";
		public static final String PROCESS_STATUS_DOING = "1";
		public static final String PROCESS_STATUS_DONE = "2";
		public static final String PROCESS_STATUS_REFUND_INIT = "0";
		public static final String PROCESS_STATUS_REFUND_CHECK = "1";
		public static final String PROCESS_STATUS_REFUND_FINACECHECK = "2";
		public static final String PROCESS_STATUS_REFUND_TOPAY = "3";
		public static final String PROCESS_STATUS_REFUND_PAY = "4";
		/**
		 * PAYCOMPLETE is "7" although it is listed before REFUSE ("5") and FINACEREFUSE ("6"), and
		 * there is no "8" before INVALID ("9"). Sorting by code gives a different order from the
		 * listing.
		 */
		public static final String PROCESS_STATUS_REFUND_PAYCOMPLETE = "7";
		public static final String PROCESS_STATUS_REFUND_REFUSE = "5";
		public static final String PROCESS_STATUS_REFUND_FINACEREFUSE = "6";
		public static final String PROCESS_STATUS_REFUND_INVALID = "9";
		
		/**
		 * These values contain spaces and slashes and must match the text exactly, for example
		 * "LIFT/BOARDED" and "USED/FLOWN".
		 */
		public static final String IBE_TICKET_STATUS_OPENFORUSE = "OPEN FOR USE";
		public static final String IBE_TICKET_STATUS_REFUNDED = "REFUNDED";
		public static final String IBE_TICKET_STATUS_CHECKIN = "CHECK IN";
		public static final String IBE_TICKET_STATUS_BOARDED = "LIFT/BOARDED";
		public static final String IBE_TICKET_STATUS_USED = "USED/FLOWN";
		public static final String IBE_TICKET_STATUS_EXCHANGED = "EXCHANGED";
		
		/**
		 * Item name keys are mostly lower-case plurals, with some in camelCase. ITEM_NAME_ACCOUNT
		 * holds "accounts" and ITEM_NAME_LEG holds "legs", so the value is plural even where the
		 * field name is singular.
		 */
		public static final String ITEM_NAME_ATTLS = "attls";
		public static final String ITEM_NAME_FLIGHTS = "flights";
		public static final String ITEM_NAME_PASSENGERCOUNT = "passengerCount";
		public static final String ITEM_NAME_PAXS = "paxs";
		public static final String ITEM_NAME_PAXFLIGHTS = "paxflights";
		public static final String ITEM_NAME_SUBMARKETS = "submarkets";
		public static final String ITEM_NAME_SPAXSUBMARKETS = "spaxsubmarkets";
		public static final String ITEM_NAME_SPASSUBMARKETS = "spassubmarkets";
		public static final String ITEM_NAME_SEATS = "seats";
		public static final String ITEM_NAME_CONTACTS = "contacts";
		public static final String ITEM_NAME_COSTS = "costs";
		public static final String ITEM_NAME_TICKETS = "tickets";
		public static final String ITEM_NAME_PAYS = "pays";
		public static final String ITEM_NAME_LOGS = "logs";
		public static final String ITEM_NAME_REMARKS = "remarks";
		public static final String ITEM_NAME_PAYLOGS = "paylogs";
		public static final String ITEM_NAME_FLIGHTSEGS = "flightsegs";
		public static final String ITEM_NAME_DISPATCHS = "dispatchs";
		public static final String ITEM_NAME_FILES = "files";
		public static final String ITEM_NAME_REFUNDS = "refunds";
		public static final String ITEM_NAME_ERRORREFUNDS = "errorrefunds";
		public static final String ITEM_NAME_REFUNDDETAILS = "refunddetails";
		public static final String ITEM_NAME_REFUNDMONEYS = "refundmoneys";
		public static final String ITEM_NAME_REFUNDCHECKLOG = "refundchecklog";
		public static final String ITEM_NAME_BOOKS = "books";
		public static final String ITEM_NAME_DELIVER_BAGGAGE = "deliverBaggage";
		public static final String ITEM_NAME_DELIVER_CABIN = "deliverCabin";
		public static final String ITEM_NAME_DELIVER_SEAT = "deliverSeat";
		public static final String ITEM_NAME_DELIVER_SUBMARKT = "deliverSubmarkt";
		public static final String ITEM_NAME_ORDER_LEG = "orderLeg";
		public static final String ITEM_NAME_CHANGE_APPLY = "changeApply";
		public static final String ITEM_NAME_CHANGE_APPLY_DETAIL = "changeApplyDetail";
		public static final String ITEM_NAME_ACCOUNT = "accounts";
		public static final String ITEM_NAME_GOSHOWAPPLY = "goshowApply";
		public static final String ITEM_NAME_LEG = "legs";

		/**
		 * PAY_FUN_BUG holds "buy". Use the value, not the field name, when matching incoming text.
		 */
		public static final String PAY_FUN_ORDER = "order";
		public static final String PAY_FUN_BUG = "buy";
		public static final String PAY_FUN_CHANGE = "change";
		
		/**
		 * Log types are the consecutive strings "1" to "54". Compared as strings they sort as "1",
		 * "10", "11" and so on, so ordering by number needs parsing first.
		 */
		public static final String LOG_TYPE_CREATE_ORDER = "1";
		public static final String LOG_TYPE_SUBMIT_ORDER = "2";
		public static final String LOG_TYPE_ORDER_CANCEL = "3";
		public static final String LOG_TYPE_ORDER_ATTL_CANCEL = "4";
		public static final String LOG_TYPE_PAY_ORDER = "5";
		public static final String LOG_TYPE_ORDER_TICKET = "6";
		public static final String LOG_TYPE_SUBMIT_SUBMARKET_ORDER="7";
		public static final String LOG_TYPE_CANCEL_SUBMARKET_ORDER="8";
		public static final String LOG_TYPE_ATTL_CANCEL_SUBMARKET_ORDER="9";
		public static final String LOG_TYPE_PAY_SUBMARKET_ORDER="10";
		public static final String LOG_TYPE_REFUND_APPLY="11";
		public static final String LOG_TYPE_REFUND_BUSINESS_CHECK="12";
		public static final String LOG_TYPE_REFUND_FINACE_CHECK="13";
		public static final String LOG_TYPE_REFUND="14";
		public static final String LOG_TYPE_CHANGE_APPLY_CREATE="15";
		public static final String LOG_TYPE_CHANGE_APPLY_SUBMIT="16";
		public static final String LOG_TYPE_CHANGE_APPLY_CANCEL="17";
		public static final String LOG_TYPE_ATTL_CANCEL_ORDER="18";
		public static final String LOG_TYPE_CHANGE_APPLY_BOOK="19";
		public static final String LOG_TYPE_CHANGE_APPLY_EXCHANGE_TICKET="20";
		public static final String LOG_TYPE_CHANGE_CANCEL_OLD_TICKET="21";
		public static final String LOG_TYPE_ORDER_DELAYTIME="22";
		public static final String LOG_TYPE_ERROR_REFUND_BUSINESS_CHECK="23";
		public static final String LOG_TYPE_ERROR_REFUND_FINACE_CHECK="24";
		public static final String LOG_TYPE_ERROR_REFUND="25";
		public static final String LOG_TYPE_CHANGE_REACT_EX_SUC="26";
		public static final String LOG_TYPE_EXCHANGE_TICKET_REACT_EX_SUC="27";
		public static final String LOG_TYPE_CANCEL_OLD_REACT_EX_SUC="28";
		public static final String LOG_TYPE_CHANGE_IROP_EX_SUC="29";
		public static final String LOG_TYPE_CHANGE_IROP_EXTICKET_EX_SUC="30";
		public static final String LOG_TYPE_CANCEL_OLDTICKET_IROP_EX_SUC="31";
		public static final String LOG_TYPE_PROCESS_PAY_ERROR ="32";
		public static final String LOG_TYPE_CHANGE_APPLY_FAILED ="33";
		public static final String LOG_TYPE_CHANGE_APPLY_SUBMARKET ="34";
		public static final String LOG_TYPE_CHANGE_APPLY_HK ="35";
		public static final String LOG_TYPE_CHANGE_PAY_ORDER ="36";
		public static final String LOG_TYPE_CHANGE_APPLY_SEAT ="37";
		public static final String LOG_TYPE_INNER_CANCEL_TICKET ="38";
		public static final String LOG_TYPE_PROCESS_UPDATE_PAX ="39";
		public static final String LOG_TYPE_CHANGE_FLIGHT_TIME_EX_SUC ="40";
		public static final String LOG_TYPE_ORDER_UPDATE_CONTACT = "41";
		public static final String LOG_TYPE_ORDER_UPDATE_PAXS = "42";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_MERGE = "43";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_GOSHO = "44";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_NOSHO = "45";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_OFFLK = "46";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_OFFLN = "47";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_CHGCL = "48";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_INVOL = "49";
		public static final String LOG_TYPE_ORDER_CANCEL_SEAT = "50";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_APIPX ="51";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_UNKNOWN ="52";
		public static final String LOG_TYPE_ORDER_UPDATE_DEPT_COMPEL="53";
		public static final String LOG_TYPE_ORDER_DEPT_CHECKIN ="54";
		
		/**
		 * Operate types run from "1" to "17" and then jump to "101" and "102".
		 */
		public static final String OPERATE_TYPE_ORDER_SUBMIT = "1";
		public static final String OPERATE_TYPE_ORDER_CHECK = "2";
		public static final String OPERATE_TYPE_ORDER_CANCEL = "3";
		public static final String OPERATE_TYPE_ORDER_PAY = "4";
		public static final String OPERATE_TYPE_ORDER_MODIFY= "5";
		public static final String OPERATE_TYPE_OFFER_SUBMIT="6";
		public static final String OPERATE_TYPE_OFFER_CANCEL="7";
		public static final String OPERATE_TYPE_REFUND_VOLUNTARILY="8";
		public static final String OPERATE_TYPE_REFUND_UNVOLUNTARILY="9";
		public static final String OPERATE_TYPE_REFUND_PAY="10";
		public static final String OPERATE_TYPE_REFUND_CHECK="11";
		public static final String OPERATE_TYPE_CHECKIN="12";
		public static final String OPERATE_TYPE_CHECKIN_CANCEL="13";
		public static final String OPERATE_TYPE_BOARD="14";
		public static final String OPERATE_TYPE_BOARD_CANCEL="15";
		public static final String OPERATE_TYPE_IN_VIPROOM = "16";
		public static final String OPERATE_TYPE_OUT_VIPROOM = "17";
		public static final String OPERATE_TYPE_INNER_TICKET = "101";
		public static final String OPERATE_TYPE_INNER_REFUSE = "102";

		/**
		 * Here NO is "1" and YSE is "0", so a stored "1" means the NO case for this setting.
		 */
		public static final String CONFIG_APPLICATION_NO = "1";
		public static final String CONFIG_APPLICATION_YSE = "0";

		/**
		 * Guarantee types "1" to "4", then detail states, processing states and operate codes,
		 * each numbered separately from its own start.
		 */
		public static final String GUARANTEETYPE_CABIN = "1";
		public static final String GUARANTEETYPE_SSR = "2";
		public static final String GUARANTEETYPE_CABINSSR = "3";
		public static final String GUARANTEETYPE_SEAT = "4";

		public static final String GUARANTEEDETAIL_NOTUSED = "1";
		public static final String GUARANTEEDETAIL_USED = "2";
		public static final String GUARANTEEDETAIL_CANCEL = "3";

		public static final String GUARANTEE_INIT = "0";
		public static final String GUARANTEE_PROCESSING = "1";
		public static final String GUARANTEE_PROCESSED = "2";

		public static final String GUARANTEETYPE_OPERATE_G = "1";
		public static final String GUARANTEETYPE_OPERATE_S = "2";

		/**
		 * Key text "requestText", kept apart from any stored value.
		 */
		public static final String INVREQUESTTEXT = "requestText";

		/**
		 * NORMAL_ORDER is "1", the same text as ORDER_TYPE_PERSON and ORDER_STATUS_TOCONFIRM.
		 */
		public static final String NORMAL_ORDER = "1";
		public static final String CHANGE_ORDER = "2";
		public static final String REFUND_ORDER = "3";
		public static final String REACT_ORDER = "4";
		public static final String IROP_ORDER = "5";
		public static final String ASI_ORDER = "6";
		public static final String GSHOW_ORDER = "7";

		/**
		 * Transaction types are lower-case words. "refund" also appears as ORDER_VAT_REFUND.
		 */
		public static final String TRANSACTIONTYPE_RECHARGE = "recharge";
		public static final String TRANSACTIONTYPE_REVERSE = "reverse";
		public static final String TRANSACTIONTYPE_BOOK = "book";
		public static final String TRANSACTIONTYPE_FEE = "fee";
		public static final String TRANSACTIONTYPE_REFUND = "refund";
		public static final String TRANSACTIONTYPE_OTHER = "other";

		/**
		 * Remark types use mixed case, except "DCS", which is all upper case, so exact comparison
		 * has to respect that.
		 */
		public static final String ORDER_REMARK_TYPE_CREATE = "Create";
		public static final String ORDER_REMARK_TYPE_REFUND = "Refund";
		public static final String ORDER_REMARK_TYPE_CHANGE = "Change";
		public static final String ORDER_REMARK_TYPE_IROP = "Irop";
		public static final String ORDER_REMARK_TYPE_DCS = "DCS";
		public static final String ORDER_REMARK_TYPE_OTHERS = "Others";

		/**
		 * Schedule task states "0" to "3", followed by a separate callback key string.
		 */
		public static final String ORDER_SCH_INIT = "0";
        public static final String ORDER_SCH_SUCCESS = "1";
        public static final String ORDER_SCH_CALLBACK_FAIL = "2";
        public static final String ORDER_SCH_ALL_FAIL = "3";
        public static final String ORDER_SCH_CALLBACK_KEY = "DOSCHORDERTASK_CALLBACK";
        public static final String ORDER_PAX_ADD = "0";
        public static final String ORDER_PAX_UPDATE = "1";
		/**
		 * VAT source codes all share the VAT_ prefix in their values.
		 */
		public static final String ORDER_VAT_SOURCE_PRODUCT = "VAT_PRODUCT";
		public static final String ORDER_VAT_SOURCE_FEE = "VAT_FEE";
		public static final String ORDER_VAT_SOURCE_REFUND = "VAT_REFUND";

		/**
		 * The same text as TRANSACTIONTYPE_REFUND.
		 */
		public static final String ORDER_VAT_REFUND = "refund";

	}

    /**
     * COMMISSION_CREATE_TYPE_* and COMMISSION_PROCESSTYPE_* use the same codes "1" to "4" in the
     * same order, and the process types continue on to "8".
     */
    public class Commission{
        public static final String COMMISSION_TYPE = "1";
        public static final String COMMISSION_CALCMODE_FIXD = "1";
        public static final String COMMISSION_CALCMODE_PERCENT = "2";
        public static final String COMMISSION_CREATE_TYPE_BEFORE = "1";
        public static final String COMMISSION_CREATE_TYPE_AFTER = "2";
        public static final String COMMISSION_CREATE_TYPE_PROMOTION = "3";
        public static final String COMMISSION_CREATE_TYPE_BUY = "4";
        public static final String COMMISSION_CREATE_STATE_UNCONFIRM = "0";
        public static final String COMMISSION_CREATE_STATE_VALID = "1";
        public static final String COMMISSION_CREATE_STATE_INVALID = "2";
        public static final String COMMISSION_CREATE_STATE_USED = "3";

        /**
         * Failure reasons run from "1" to "5".
         */
        public static final String COMMISSION_FAILUREREASON_PAST = "1";
        public static final String COMMISSION_FAILUREREASON_UNPAY = "2";
        public static final String COMMISSION_FAILUREREASON_REFUND = "3";
        public static final String COMMISSION_FAILUREREASON_CHANGE = "4";
        public static final String COMMISSION_FAILUREREASON_OTHER = "5";
        public static final String COMMISSION_PROCESSTYPE_BEFORE = "1";
        public static final String COMMISSION_PROCESSTYPE_AFTER = "2";
        public static final String COMMISSION_PROCESSTYPE_PROMOTION = "3";
        public static final String COMMISSION_PROCESSTYPE_BUY = "4";
        public static final String COMMISSION_PROCESSTYPE_USE = "5";
        public static final String COMMISSION_PROCESSTYPE_INVALID = "6";
        public static final String COMMISSION_PROCESSTYPE_EXPIRE = "7";
        public static final String COMMISSION_PROCESSTYPE_ACTIVE = "8";


        /**
         * The upper limits are text. Parsing "9999" or "100" gives the numbers used for the fixed
         * and percentage caps.
         */
        public static final String COMMISSION_FIX_RETURN_MAX="9999";

        public static final String COMMISSION_PERCENT_RETURN_MAX="100";

    }

    /**
     * Payment result words, compared exactly.
     */
    public class Pay{
        public static final String PAY_RECEIVED = "RECEIVED";
        public static final String PAY_SUCCESS = "SUCCESS";
        public static final String PAY_REFUSED = "REFUSED";
        public static final String PAY_DUPLICATE = "DUPLICATE";
        public static final String PAY_ERROR = "ERROR";
    }

    /**
     * Pay model values are lower case. PAYMODEL_AGENT_COMMISSION holds "commission" with no agent_
     * prefix, unlike PAYMODEL_AGENT_ACCOUNT.
     */
    public class PayModel{
        public static final String PAYMODEL_CASH = "cash";
        public static final String PAYMODEL_CREDITCARD = "creditcard";
        public static final String PAYMODEL_DEBITCARD = "debitcard";
        public static final String PAYMODEL_WECHAT = "wechat";
        public static final String PAYMODEL_ALIPAY = "alipay";
        public static final String PAYMODEL_AGENT_ACCOUNT = "agent_account";
        public static final String PAYMODEL_AGENT_COMMISSION = "commission";
        public static final String PAYMODEL_AGENT_ACTUAL_PAYMENT = "actual_payment";
    }

    /**
     * Usage codes "0" to "3", with "0" meaning NOT_USED.
     */
    public class Schedule{
        public static final String NOT_USED = "0";
        public static final String USED_BY_SINGLE_LEG = "1";
        public static final String USED_BY_MULTIPLE_LEG_LONG_SEG = "2";
        public static final String USED_BY_MULTIPLE_LEG_SUB_SEG = "3";
    }
    
    /**
     * Language tags use an underscore between parts, the form java.util.Locale.toString produces,
     * for example "en_US".
     */
    public class Lang{
        public static final String LANG_CHINESE_DEMO = "zh_CN";
        public static final String LANG_ENGLISH_DEMO = "en_US";
        public static final String LANG_KOREAN_DEMO = "ko_KR";
    }

    /**
     * Charge methods P and F and calculation bases B, N and A are upper-case single letters.
     */
    public class Charge{
    	public static final String CHARGE_CHARGE_METHOD_PERCENTAGE="P";
    	public static final String CHARGE_CHARGE_METHOD_FIXED="F";
		public static final String CHARGE_CALC_BASIS_BRAND_PRICE="B";
        public static final String CHARGE_CALC_BASIS_NET_PRICE="N";
        public static final String CHARGE_CALC_BASIS_ALL_PRICE="A";
	}

	/**
	 * Notice statuses are ints 0 to 4, not strings like most groups, so they are compared with ==,
	 * not equals.
	 */
	public class ThirdParty{
		public static final int NOTICE_STATUS_INIT = 0;
		public static final int NOTICE_STATUS_IN_PROGRESS = 1;
		public static final int NOTICE_STATUS_DONE = 2;
		public static final int NOTICE_STATUS_FAILED = 3;
		public static final int NOTICE_STATUS_INVALID = 4;

	}

	/**
	 * The message type is text, while the statuses are ints 0 to 3.
	 */
	public class CC{
		public static final String CCTASK_MESSAGE_TYPE_ARRIVE = "arrive";
		public static final int CCTASK_MESSAGE_STATUS_INIT = 0;
		public static final int CCTASK_MESSAGE_IN_PROGRESS = 1;
		public static final int CCTASK_MESSAGE_STATUS_DONE = 2;
		public static final int CCTASK_MESSAGE_STATUS_FAILED = 3;
	}

	/**
	 * Group statuses run "1" to "5" and passenger statuses "1" to "9". The two release flags are
	 * the ints 0 and 1.
	 */
	public class Group{

		public static final String GROUP_STATUS_TOINPUT = "1";
		public static final String GROUP_STATUS_REFUSE = "2";
		public static final String GROUP_STATUS_INVALID = "3";
		public static final String GROUP_STATUS_CONFIRM_PART = "4";
		public static final String GROUP_STATUS_CONFIRM_ALL = "5";
		public static final String PAX_STATUS_INPUT = "1";
		public static final String PAX_STATUS_TOPAY = "2";
		public static final String PAX_STATUS_CANCEL = "3";
		public static final String PAX_STATUS_PAY = "4";
		public static final String PAX_STATUS_TICKET = "5";
		public static final String PAX_STATUS_TOREFUND = "6";
		public static final String PAX_STATUS_CHECKREFUND = "7";
		public static final String PAX_STATUS_REFUND = "8";
		public static final String PAX_STATUS_USE = "9";
		
		public static final int GROUP_GENERAL_IS_ALL_RELEASE_NO = 0;
		public static final int GROUP_GENERAL_IS_ALL_RELEASE_YES = 1;
	}

	/**
	 * Change types start at 1, and run and notice statuses start at 0.
	 */
	public class Irop{

        public static final int IROP_CHANGE_TYPE_CANCEL = 1;
        public static final int IROP_CHANGE_TYPE_UPDATE = 2;
        public static final int IROP_CHANGE_TYPE_TEMPLATE = 3;

        public static final int IROP_STATUS_INIT = 0;
        public static final int IROP_STATUS_IN_PROGRESS = 1;
        public static final int IROP_STATUS_DONE = 2;
        public static final int IROP_STATUS_FAILED = 3;

        public static final int IROP_NOTICE_STATUS_INIT = 0;
        public static final int IROP_NOTICE_STATUS_CTS = 1;
        public static final int IROP_NOTICE_STATUS_SUCCESS = 2;
        public static final int IROP_NOTICE_STATUS_FAILED = 3;
        public static final int IROP_NOTICE_STATUS_INVALID = 4;

        /**
         * SENDING is 5 and comes after INVALID (4), so notice codes do not follow the order of the
         * notice steps.
         */
        public static final int IROP_NOTICE_STATUS_SENDING = 5;

        public static final String IROP_ORDER_STATUS_UN = "UN";
        public static final String IROP_ORDER_STATUS_TK = "TK";
	}


	/**
	 * Two-letter check-in status codes, compared exactly.
	 */
	public class Cki{
        public static final String CKI_STATUS_CHECKIN_NO_OPEN = "NP";
        public static final String CKI_STATUS_CHECKIN_OPEN = "OP";
        public static final String CKI_STATUS_CHECKIN_INITIAL_CLOSE = "CI";
        public static final String CKI_STATUS_CHECKIN_COMPLETE_FOR_LDP = "CL";
		public static final String CKI_STATUS_CHECKIN_COMPLETE = "CC";
	}
	
	/**
	 * Fixed marker texts.
	 */
	public class JsonName{
	    public static final String EMPTY_DEFAULT_NAME = "emptydefaultname";
        public static final String NAME_LENGTH_ERROR = "namelengtherror";
	}
	
	/**
	 * Bag type and weight units are upper-case codes.
	 */
	public class Bag{
		public static final String TYPE_PC = "PC";
		public static final String WEIGHT_UNIT_KG = "KG";
		public static final String WEIGHT_UNIT_LB = "LB";
	}
	
	/**
	 * The GOSHO, NOSHO, OFFLK, OFFLN, CHGCL, INVOL and APIPX names here match the suffixes of
	 * Order.LOG_TYPE_ORDER_UPDATE_DEPT_* fields. The UNPAIED, UNKNOWN and MANDATORY values are
	 * longer than the five-letter codes.
	 */
	public class DeptCategory{
		public static final String CFMWL = "CFMWL";
		public static final String FQTVN = "FQTVN";
		public static final String NOSHO = "NOSHO";
		public static final String OFFLK = "OFFLK";
		public static final String OFFLN = "OFFLN";
		public static final String NOREC = "NOREC";
		public static final String GOSHN = "GOSHN";
		public static final String GOSHO = "GOSHO";
		public static final String CHGCL = "CHGCL";
		public static final String INVOL = "INVOL";
		public static final String CHGSG = "CHGSG";
		public static final String CHGFL = "CHGFL";
		public static final String IDPAD = "IDPAD";
		public static final String APIPX = "APIPX";
		public static final String UNPAIED = "UNPAIED";
		public static final String UNKNOWN = "UNKNOWN";
		public static final String MANDATORY = "MANDATORY";
		
		/**
		 * Unusual-case states "0" to "3".
		 */
		public static final String UNUSUAL_STATUS_TODO = "0";
		public static final String UNUSUAL_STATUS_AUTO_DONE = "1";
		public static final String UNUSUAL_STATUS_MANUAL_DONE = "2";
		public static final String UNUSUAL_STATUS_INVALID = "3";
	}

	/**
	 * Registration types are upper-case codes.
	 */
	public class UserRegType {
		public static final String B2C = "B2C";
		public static final String GUI = "GUI";
	}



	/**
	 * IsValid and NoService are both "1". TimeOut ("3") and Timeout ("TIME_OUT") differ only in
	 * case, which Java treats as two different names.
	 */
	public class Submarket{
		public static final String IsTimeOut = "y";
		public static final String NoTimeOut = "n";
		public static final String TimeOutKey = "timeout";
		public static final String Invalid = "0";
		public static final String IsValid = "1";
		public static final String NoService = "1";
		public static final String NoOffer = "2";
		public static final String TimeOut = "3";
		public static final String ValidKey = "valid";
		public static final String InvalidReasonKey = "invalidReason";
		public static final String IsOk = "IS_OK";
		public static final String Timeout = "TIME_OUT";
		public static final String NoRefund = "NO_REFUND";
		public static final String NoOffers = "NO_OFFER";
		public static final String NoInvNum = "NO_INVNUM";
	}

	/**
	 * Operate statuses are listed from 3 down to 1.
	 */
	public class React{
		public static final int REACT_SCH_CHANGE_OPERATE_STATUS_UPDATEAIRCRAFT = 3;
		public static final int REACT_SCH_CHANGE_OPERATE_STATUS_UPDATETIME = 2;
		public static final int REACT_SCH_CHANGE_OPERATE_STATUS_DETELTE = 1;

		/**
		 * Task statuses are shorts while detail statuses are ints. Either can be compared with an
		 * int by numeric promotion, and a short constant fits a short field with no cast.
		 */
		public static final short REACT_SCH_CHANGE_TASK_STATUS_INIT = 0;
		public static final short REACT_SCH_CHANGE_TASK_STATUS_DOING = 1;
		public static final short REACT_SCH_CHANGE_TASK_STATUS_DONE = 2;
		public static final short REACT_SCH_CHANGE_TASK_STATUS_FAIL = 3;


		/**
		 * The inventory notice states start at 1, and there is no 0.
		 */
		public static final short REACT_SCH_CHANGE_TASK_INV_NOTICE_UNCONFIRMED = 1;
		public static final short REACT_SCH_CHANGE_TASK_INV_NOTICE_CONFIRMED = 2;


		public static final int REACT_SCH_CHANGE_TASKDETAIL_STATUS_NODO = 0;
		public static final int REACT_SCH_CHANGE_TASKDETAIL_STATUS_DOING = 1;
		public static final int REACT_SCH_CHANGE_TASKDETAIL_STATUS_DONE = 2;
		public static final int REACT_SCH_CHANGE_TASKDETAIL_STATUS_FAIL = 3;
		public static final int REACT_SCH_CHANGE_TASKDETAIL_STATUS_INVALID = 4;

		/**
		 * Protect types are the strings "1" and "2", not ints like the surrounding statuses.
		 */
		public static final String REACT_SCH_CHANGE_PROTECT_TYPE_AUTO = "1";
		public static final String REACT_SCH_CHANGE_PROTECT_TYPE_MANUAL = "2";


		/**
		 * Sub types are the ints 1 and 2.
		 */
		public static final int REACT_SCH_CHANGE_TASK_SUB_TYPE_ORDER = 1;
		public static final int REACT_SCH_CHANGE_TASK_SUB_TYPE_GROUP = 2;
	}
}
