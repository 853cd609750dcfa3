/*
 * Declares the SOAP contract for the DataService endpoint. Its single operation, handle, takes a
 * DataServiceRequest named rq and returns a DataServiceResponse named handleReturn. The wrapper
 * annotations tell JAX-WS to build request and response bodies from Handle and HandleResponse,
 * which ObjectFactory exposes to JAXB.
 */
package com.lannenex.sh.epay;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://dataservice.easypay.tallevia.com", name = "DataService")
@XmlSeeAlso({ObjectFactory.class})
public interface DataService {

	@WebResult(name = "handleReturn", targetNamespace = "")
	@RequestWrapper(localName = "handle", targetNamespace = "http://dataservice.easypay.tallevia.com", className = "com.lannenex.sh.epay.Handle")
	@WebMethod
	@ResponseWrapper(localName = "handleResponse", targetNamespace = "http://dataservice.easypay.tallevia.com", className = "com.lannenex.sh.epay.HandleResponse")
	public DataServiceResponse handle(
			@WebParam(targetNamespace = "", name = "rq") DataServiceRequest rq);
}
