/*
 * Publishes the e-pay service from StubServers.startEpay on a free port and calls it through the
 * DataService client set up with an AtsContext. The replies are read into the typed response
 * classes, and an unknown serviceType gives resultCode 1.
 */
package com.lannenex.sh.epay;

import static org.junit.Assert.assertEquals;

import com.lannenex.sh.comm.XmlUtil;
import com.lannenex.sh.epay.data.GetBillNo_response_T;
import com.lannenex.sh.epay.data.PayInfoType_T;
import com.lannenex.sh.epay.data.QueryPayInfo_Response_T;
import com.lannenex.sh.stubs.StubServers;
import com.tallevia.quick.log.ats.AtsContext;

import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The e-pay client against the e-pay stand-in published on a free port. */
public class DataServiceClientTest {

	static Endpoint endpoint;
	static DataService ds;

	@BeforeClass
	public static void publish() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		endpoint = StubServers.startEpay(port);
		DataServiceService service = new DataServiceService(new URL("http://127.0.0.1:" + port + "/epay/DataService?wsdl"),
				new QName("http://dataservice.easypay.tallevia.com", "DataServiceService"));
		ds = service.getDataService();
		AtsContext ac = new AtsContext();
		ac.setModule("epay");
		ac.setTid("T1");
		ac.setExtend(new HashMap<String, String>());
		((DataServiceAtsable) ds).setup(ac);
	}

	@AfterClass
	public static void unpublish() {
		endpoint.stop();
	}

	static DataServiceRequest request(String type, String xml) {
		DataServiceRequest rq = new DataServiceRequest();
		rq.setOrgid("MU");
		rq.setServiceType(type);
		rq.setVersion("1.0");
		rq.setRequestXML(xml);
		return rq;
	}

	@Test
	public void billNoAndPayInfoReadIntoTheirTypes() {
		DataServiceResponse rp = ds.handle(request("GetBillNo", "<GetBillNo_request><orderno>O-77</orderno></GetBillNo_request>"));
		assertEquals(0, rp.getResultCode());
		GetBillNo_response_T bill = new GetBillNo_response_T();
		bill.read(XmlUtil.xmlJSON(rp.getResponseXML()));
		assertEquals("MUO-77", bill.billNo);

		rp = ds.handle(request("QueryPayInfo",
				"<QueryPayInfo_Request><orderno>O-77</orderno><orderamount>120.50</orderamount></QueryPayInfo_Request>"));
		assertEquals(0, rp.getResultCode());
		QueryPayInfo_Response_T info = new QueryPayInfo_Response_T();
		info.read(XmlUtil.xmlJSON(rp.getResponseXML()));
		assertEquals(1, info.payinfos.payInfo.size());
		PayInfoType_T pay = info.payinfos.payInfo.get(0);
		assertEquals("O-77", pay.orderno);
		assertEquals("120.50", pay.orderamount);
		assertEquals("INIT", pay.paystatus);

		rp = ds.handle(request("Refund", "<Refund/>"));
		assertEquals(1, rp.getResultCode());
	}
}
