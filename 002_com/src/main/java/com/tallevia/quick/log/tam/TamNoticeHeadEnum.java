package com.tallevia.quick.log.tam;

/**
 * @see 按系统加不同前缀来做分类
 * @see PUBLIC:代表公用系统,例如redis类、监控类、IP采集类日志格式
 * @see TAM:代表异常系统
 */
public enum TamNoticeHeadEnum {
	
	/**
	 * 缓存:redis相关的Error异常 
	 */
	TAM_COMMON_CACHE_ERR,
	
	/**
	 * 通讯超时
	 */
	TAM_COMMON_CALL_TIMEOUT,

	/**
	 * 数据数据库错误
	 */
	TAM_COMMON_DB_ERR,

	/**
	 * @see 数据库连接错误
	 */
	TAM_COMMON_DB_CONNECT_ERR,
	/**
	 * @see mq连接相关异常
	 */
	TAM_COMMON_MQ_ERR,
	/**
	 * 未捕获异常
	 */
	TAM_COMMAND_UNCATCH_ERR,
	/**
	 * @see 订单创建失败
	 */
	TAM_COMMON_ORDER_CREATE_FAIl,
	/**
	 * @see 开票失败
	 */
	TAM_COMMON_ORDER_TICKET_FAIL,
	/**
	 * @see 订座失败
	 */
	TAM_COMMON_ORDER_BOOK_FAIL,
	/**
	 * @see 发送PNR失败
	 */
	TAM_COMMON_ORDER_GUARANTEE_FAIL,
	/**
	 * @see 计算机票价失败
	 */
	TAM_COMMON_ORDER_ETRF_FAIL,
	/**
	 * 发送特殊服务失败
	 */
	TAM_COMMON_ORDER_BOOK_SSR_FAIL,
	/**
	 * 支付失败
	 */
	TAM_COMMON_ORDER_PAY_FAIL,
	/**
	 * 改签流程出错
	 */
	TAM_COMMON_ORDER_REACT_FAIL,
	/**
	 * 改签调用订单接口更新舱位错误
	 */
	TAM_COMMON_RESCKI_DB_UP,
	/**
	 * 改签调用订单接口更新舱位错误
	 */
	TAM_COMMON_RESCKI_DB_UPTRANS,
	/**
	 * 改签调用订单接口，订单不存在val
	 */
	TAM_COMMON_RESCKI_NAN,
	/**
	 * 改签调用订单接口，未准备好的订单val
	 */
    TAM_COMMON_DB_ORD,
	/**
	 * 订单批量处理错误
	 */
	TAM_COMMON_BATCHBD_ERR,
	/**
	 * JS座位图初始化错误
	 */
	TAM_COMMON_SHOPPING_JS_ERR,
	/**
	 * 重购生成订单
	 */
	TAM_COMMON_RESHOPPING_FAIL_ERR,
	/**
	 * 列表查询航班
	 */
	TAM_COMMON_AV_QUERY_FAIL_ERR,
	/**
	 * 读取HSDMsg表失败
	 */
	INTERFACE_READ_HSDMSG_ERROR,
	/**
	 * 读取DSCMsg表失败
	 */
	INTERFACE_READ_DCSMSG_ERROR,
	/**
	 * ET解析失败
	 */
	INTERFACE_ET_PARSER_FAIL,
	/**
	 * 保存ET绝对出错
	 */
	INTERFACE_ET_SAVE_HSDMSG_FAIL,
	/**
	 * PNH保存到数据库失败
	 */
	INTERFACE_PNRH_SAVE_FAIL,
	/**
	 * PNRH解析失败
	 */
	INTERFACE_PNRH_PARSE_FAIL,
	/**
	 * 保存SCH到数据库失败
	 */
	INTERFACE_SCH_SAVE_FAIL,
	/**
	 * SCH解析失败
	 */
	INTERFACE_SCH_PARSE_FAIL,
	/**
	 * 上传ftp失败
	 */
	INTERFACE_FTP_UPLOAD_FAIL,
	/**
	 * 构建报文失败
	 */
	INTERFACE_BUILDXML_FAIL,
	/**
	 * easypay调用失败
	 */
	INTERFACE_EASYPAY_ERR,
	/**
	 * send to dcs errcode error
	 */
	INTERFACE_DCS_SEND_ERR,
	/**
	 * 发送DCS结果 errcode error
	 */
	INTERFACE_DCS_SEND_RESULT_ERR,

	/**
	 * 值机JOB
	 */
	F_JOBS_CHECKIN,
	/**
	 * ATTL数据JOB
	 */
	F_JOBS_ATTL,
	/**
	 * 发送GUANRANTEEATTL数据JOB
	 */
	F_JOBS_GUANRANTEE_ATTL,
	/**
	 * TRIP数据JOB
	 */
	F_JOBS_TRIP,
	/**
	 * 更新ValidOD JOB
	 */
	M_JOBS_UPDATEVALIDOD,
	/**
	 * EF JOB
	 */
	F_JOBS_EFJOB,
	/**
	 * ETS JOB
	 */
	F_JOBS_ETSJOB,
	/**
	 * 航班JOB
	 */
	F_JOBS_FLIGHTDATAJOB,
	/**
	 * 查看航班
	 */
	F_JOBS_FLT,
	/**
	 * DCS中断
	 */
	M_JOBS_DCSINTERRUPT,
	/**
	 * DSC状态JOB
	 */
	F_JOBS_DCSSTATUS,
	/**
	 * PNRH JOB
	 */
	F_JOBS_PNRH,
	/**
	 * 退款JOB
	 */
	F_JOBS_REFUND,
	/**
	 * 值机极限时间之后修改数据状态为失败job
	 */
	M_JOBS_FDJOB,
	/**
	 * 导出tcn错误job
	 */
	M_JOBS_EXPORTTCN,
	/**
	 * 所有订单jon
	 */
	M_JOBS_ALLORDERS,
	/**
	 * 所有订单FORTALLORDERDAY
	 */
	F_JOBS_APIVIEWTOTALORDER,
	/**
	 * FORTALLORDERDAY
	 */
	M_JOBS_APIVIEWTOTALORDERDAY,
	/**
	 * FORTOTALMONTHORDER
	 */
	F_JOBS_APIVIEWTOTALORDERMONTH,
	/**
	 * B2CCHANNELTOTALORDER
	 */
	M_JOBS_B2CCHANNELTOTALORDER,
	/**
	 * FORB2CCHANNELTOTALMONTHORDER
	 */
	F_JOBS_B2CCHANNELTOTALMONTHORDER,
	/**
	 * B2CPROFIT
	 */
	M_JOBS_B2CPROFIT,
	/**
	 * CHANNELTOTALORDER
	 */
	M_JOBS_CHANNELTOTALORDER,
	/**
	 * FORCHANNELTOTALWEEKORDER
	 */
	F_JOBS_CHANNELTOTALWEEKORDER,
	/**
	 * FORCHANNELTOTALMONTHORDER
	 */

	F_JOBS_CHANNELTOTALMONTHORDER,
	/**
	 * FLIGHTLEGTOTALORDER
	 */
	M_JOBS_FLIGHTLEGTOTALORDER,
	/**
	 * FORFLIGHTLEGTOTALWEEKORDER
	 */
	F_JOBS_FLIGHTLEGTOTALWEEKORDER,
	/**
	 * FORTFLIGHTLEGTOTALMONTHORDER
	 */
	F_JOBS_FLIGHTLEGTOTALMONTHORDER,
	/**
	 * PRODUCTCABINTOTALORDER
	 */
	M_JOBS_PRODUCTCABINTOTALORDER,
	/**
	 * FORTPRODUCTCABINTOTALWEEKORDER
	 */
	F_JOBS_PRODUCTCABINTOTALWEEKORDER,
	/**
	 * FORTPRODUCTCABINTOTALMONTHORDER
	 */
	F_JOBS_PRODUCTCABINTOTALMONTHORDER,
	/**
	 * M_JOBS_SALETOTAL
	 */
	M_JOBS_SALETOTAL,
	/**
	 * INVLOWPRICE
	 */
	M_JOBS_INVLOWPRICE,
	/**
	 * FORINVINCOMEPASSENGERLOAD
	 */
	F_JOBS_INVINCOMEPASSENGERLOAD,
	/**
	 * FORTINVPSSENGERRATEINCOMELOAD
	 */
	F_JOBS_INVPSSENGERRATEINCOMELOAD,
	/**
	 * FORTAUTOOPENFLIGHTJOB
	 */
	F_JOBS_AUTOOPENFLIGHTJOB,
	/**
	 * FORREACTPROCESS
	 */
	F_JOBS_REACTPROCESS,
	/**
	 * 组超时退出JOB
	 */
	F_JOBS_GROUP_TIMEOUT,
	/**
	 * DCS航班AR
	 */
	F_JOBS_DCSFLIGHTAR,
	/**
	 * 推送乘机人状态
	 */
	F_JOBS_PASSENGERSTATUS,
	
	/**
	 *积分到期作业
	 */
	F_JOBS_POINTEXPIRY,
	
	/**
	 * 订单、机票取消-机票状态未更新
	 */
	TAM_COMMON_ORDER_JOB_CANCEL_TICKET_FAIL,
	/**
	 * 值机实时任务轮训ERROR
	 */
	TAM_COMMON_QUICK_JOB_CKI_TIMETASK_FAIL,
	/**
	 * 值机：IROP座位预定失败
	 */
	TAM_COMMON_ORDER_BOOK_IROP_FAIL,
	/**
	 * 值机：IROP座位响应预定失败
	 */
	TAM_COMMON_ORDER_BOOK_REACT_FAIL,
	
	/**
	 * 值机：IROP订单取消失败
	 */
	TAM_COMMON_ORDER_CCTASK_PROCESS_FAIL,
	// -------------------------ODPROC-------------------------------------------
	INV_INSERT_VALID_OD_FAIL,
	/**
	 * TAMLogHelper writes each constant with name() as the line prefix, so renaming one changes
	 * the text of every log line that uses it. Spelling is kept as declared, e.g.
	 * TAM_COMMON_ORDER_CREATE_FAIl.
	 */
	INV_UPDATE_SCH_STATUS_ERRLOG_WRITE_FAIL,
	INV_SCH_CHANGE_UPDATE_FAIL_AFTER_RES_NOTICE,

	// ---------Common----------------
	TAM_COMMON_INVCKI_DB_UPSTATUS,
	/**
	 * These constants have no comments. Their meaning lies only in the name, which appears in the
	 * log as "NAME:msg".
	 */
	TAM_COMMON_INVCKI_DB_FLTCAB,
	TAM_COMMON_INVCKI_DB_COMIT,
	TAM_COMMON_INVCKI_DB_FLTLEG,
	TAM_COMMON_INVCKI_DB_BKSEAT,
	TAM_COMMON_INVCKI_DB_UPFLT,
	TAM_COMMON_INVCKI_DB_BKFLT,
	TAM_COMMON_INVCKI_DBAU_BKCC,
	TAM_COMMON_INVCKI_DB_FLTSEG,
	/**
	 * Same rule here: IBE_LOGIN_FAIL is printed as "IBE_LOGIN_FAIL:msg".
	 */
	IBE_LOGIN_FAIL,
	IBE_REGISTER_FAIL,
	IBE_SHOPPING_FAIL,
	IBE_ORDERCREATE_FAIL,
	IBE_ORDERPAY_FAIL,
	IBE_ORDERREFUND_FAIL,
	/**
	 * 支付异常信息
	 */
	PAY_EXCEPTION_INFO,
	/**
	 * 值机:Redis加锁失败
	 */
	TAM_COMMON_CKI_REDIS_LOCK,
	
	/**
	 * 值机:值机业务无可分配舱位
	 */
	TAM_COMMON_CKI_BDNUM_ALLOC,
	
	/**
	 * 值机:值机处理线程执行异常
	 */
	TAM_COMMON_CKI_DATA_CHECKIN,
	
	/**
	 * Add new constants above EMPTY to keep existing ordinal() values from shifting. EMPTY still
	 * prints "EMPTY:" before the message; to get the message alone, pass no head to
	 * TAMLogHelper.getLog.
	 */
	EMPTY
	;
}
