/*
 * Once Spring has set this bean's properties, copies the configured map into JVM system properties
 * and logs each key with a shortened value.
 */
package com.tallevia.quick.framework.spring;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

public class SystemPropertiesInitializer implements InitializingBean {

    protected static Logger LOGGER = LoggerFactory.getLogger(SystemPropertiesInitializer.class);
    
    private Map<String, String> preProperties = null;

    public SystemPropertiesInitializer() {
    }

    public void afterPropertiesSet() throws Exception {
        if (preProperties == null) {
            // Throws IllegalStateException with this message, so a missing map fails the bean's
            // initialization.
            Assert.state(preProperties != null, "not set preProperties");
        } 
      
        for(Map.Entry<String,String> entry:preProperties.entrySet()){
        	// Entries with a null key are skipped entirely; a null value is not set but is still
        	// logged as "null".
        	if (null != entry.getKey()) {
                if (null != entry.getValue()) {
                    System.setProperty(entry.getKey(), entry.getValue());
                }
                
                // Values longer than four characters are logged as only their first four, e.g.
                // "abcdef" appears as "abcd".
                LOGGER.info("preProperties key:{} value:{}", entry.getKey(), entry.getValue() == null?"null":entry.getValue().length() <= 4?entry.getValue():entry.getValue().subSequence(0, 4));
            }
        }
    }
    
	public void setPreProperties(Map<String, String> preProperties) {
		this.preProperties = preProperties;
	}
}
