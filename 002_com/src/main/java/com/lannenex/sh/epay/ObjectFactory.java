package com.lannenex.sh.epay;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.lannenex.sh.epay
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.lannenex.sh.epay
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link HandleResponse }
	 * 
	 */
	public HandleResponse createHandleResponse() {
		// Each bound class in this package has a create method here. DataService references this
		// registry through @XmlSeeAlso, so JAXB finds the classes from it.
		return new HandleResponse();
	}

	/**
	 * Create an instance of {@link DataServiceRequest }
	 * 
	 */
	public DataServiceRequest createDataServiceRequest() {
		return new DataServiceRequest();
	}

	/**
	 * Create an instance of {@link Handle }
	 * 
	 */
	public Handle createHandle() {
		return new Handle();
	}

	/**
	 * Create an instance of {@link BaseWsResponse }
	 * 
	 */
	public BaseWsResponse createBaseWsResponse() {
		// The base types have no fields, so instances from this method and createBaseWsRequest
		// marshal as empty elements.
		return new BaseWsResponse();
	}

	/**
	 * Create an instance of {@link DataServiceResponse }
	 * 
	 */
	public DataServiceResponse createDataServiceResponse() {
		return new DataServiceResponse();
	}

	/**
	 * Create an instance of {@link BaseWsRequest }
	 * 
	 */
	public BaseWsRequest createBaseWsRequest() {
		return new BaseWsRequest();
	}

}
