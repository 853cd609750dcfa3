// STAND-IN (stubs/): not part of the framework; replaces what cannot be had here, see the README.
package com.lannenex.sh.stubs;

import com.lannenex.sh.comm.XmlUtil;
import com.lannenex.sh.epay.DataService;
import com.lannenex.sh.epay.DataServiceRequest;
import com.lannenex.sh.epay.DataServiceResponse;
import com.lannenex.sh.parm.CommandData;

import javax.jws.WebService;

import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

/**
 * STAND-IN for the e-pay service (a billing service that can't be had here). GetBillNo answers a
 * GetBillNo_response whose billNo is made from the request's orgid and orderno; QueryPayInfo
 * answers a QueryPayInfo_Response whose pay info echoes the request's order and is always unpaid
 * (INIT); any other serviceType gets resultCode 1 and an errorDesc.
 */
@WebService(endpointInterface = "com.lannenex.sh.epay.DataService", targetNamespace = "http://dataservice.easypay.tallevia.com", serviceName = "DataServiceService", portName = "DataService")
public class EpayDataService implements DataService {

	@Override
	public DataServiceResponse handle(DataServiceRequest rq) {
		DataServiceResponse rp = new DataServiceResponse();
		rp.setServiceType(rq.getServiceType());
		rp.setVersion(rq.getVersion());
		CommandData req = rq.getRequestXML() == null ? null : XmlUtil.xmlJSON(rq.getRequestXML());
		CommandData order = new CommandData();
		if (req != null && req.getItemList().size() == 1) {
			CommandData root = req.getParm(req.getItemList().iterator().next()).getObjectColumn();
			if (root != null) {
				order = root;
			}
		}
		String orgid = rq.getOrgid() == null ? "" : rq.getOrgid();
		String orderno = order.getParm("orderno").getStringColumn();
		Element answer;
		if ("GetBillNo".equals(rq.getServiceType())) {
			answer = new Element("GetBillNo_response").addContent(new Element("billNo").setText(orgid + orderno));
		} else if ("QueryPayInfo".equals(rq.getServiceType())) {
			Element payInfo = new Element("payInfo");
			for (String name : new String[] { "orderno", "orderamount", "ordercurtype", "billno" }) {
				payInfo.addContent(new Element(name).setText(order.getParm(name).getStringColumn()));
			}
			payInfo.addContent(new Element("orgid").setText(orgid));
			payInfo.addContent(new Element("paystatus").setText("INIT"));
			answer = new Element("QueryPayInfo_Response").addContent(new Element("payinfos").addContent(payInfo));
		} else {
			rp.setResultCode(1);
			rp.setErrorDesc("unsupported serviceType: " + rq.getServiceType());
			return rp;
		}
		rp.setResultCode(0);
		rp.setResponseXML(new XMLOutputter().outputString(answer));
		return rp;
	}
}
