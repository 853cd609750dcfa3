/**
 * Sets the DataService XML namespace for this package's JAXB bindings.
 */
@XmlSchema(namespace = "http://dataservice.easypay.tallevia.com")
package com.lannenex.sh.epay;

import javax.xml.bind.annotation.XmlSchema;
