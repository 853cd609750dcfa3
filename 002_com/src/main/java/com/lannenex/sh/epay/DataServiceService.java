/*
 * Builds client proxies for the DataService SOAP endpoint. The no-argument getDataService wraps
 * the JAX-WS port in a new DataServiceAtsable on each call. Once setup() has supplied an
 * AtsContext, that wrapper logs the request XML before each call and the error text, result code
 * and response XML after it, then returns the port's response unchanged. The overload that takes
 * features returns the bare port, with no logging.
 */
package com.lannenex.sh.epay;

import com.tallevia.quick.log.ats.AtsContext;
import com.tallevia.quick.log.ats.AtsLogHelper;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServiceClient(name = "DataServiceService", wsdlLocation = "http://203.0.113.5/easypay/services/DataService/wsdl/DataService.wsdl", targetNamespace = "http://dataservice.easypay.tallevia.com")
public class DataServiceService extends Service {

	private static final Logger logger = LoggerFactory
			.getLogger(DataServiceService.class);

	public DataServiceService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * 
	 * @return returns DataService
	 */
	@WebEndpoint(name = "DataService")
	public DataService getDataService() {
		final DataService ds = super
				.getPort(
						new QName("http://dataservice.easypay.tallevia.com",
								"DataService"), DataService.class);
		// A null port is returned as is rather than wrapped.
		if (ds == null)
			return ds;
		return new DataServiceAtsable() {

			// Stays null until setup() is called; while it is null, handle skips both audit lines
			// but still forwards the call.
			AtsContext ac;

			@Override
			public DataServiceResponse handle(DataServiceRequest rq) {
				if (rq != null && ac != null) {
					AtsLogHelper.outputAtsLog("DAUDIT_IN",
							ac.getModule(), ac.getTid(), ac.getUserid(),
							ac.getExtend(), rq.getRequestXML());
				}
				// An exception from the remote call propagates out, so no DAUDIT_OUT line is
				// written for that call.
				DataServiceResponse rp = ds.handle(rq);
				if (rp != null && ac != null) {
					AtsLogHelper.outputAtsLog("DAUDIT_OUT",
							ac.getModule(), ac.getTid(), ac.getUserid(),
							ac.getExtend(), "ERRORDESC" + rp.getErrorDesc()
									+ "RESULTCODE" + rp.getResultCode()
									+ "RESPONSEXML" + rp.getResponseXML());
				}
				logger.debug("DATASERVICERESPONSE_END");
				return rp;
			}

			@Override
			public void setup(AtsContext atsContext) {
				this.ac = atsContext;
			}
		};
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns DataService
	 */
	@WebEndpoint(name = "DataService")
	public DataService getDataService(WebServiceFeature... features) {
		// Callers of this overload get no audit wrapper and have no setup() to call.
		return super.getPort(
				new QName("http://dataservice.easypay.tallevia.com",
						"DataService"), DataService.class, features);
	}

}
