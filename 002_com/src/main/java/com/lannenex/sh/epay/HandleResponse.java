package com.lannenex.sh.epay;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>handleResponse complex type的 Java 类。
 *
 * <p>以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;complexType name="handleResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="handleReturn" type="{http://dataservice.easypay.tallevia.com}DataServiceResponse" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "handleReturn"
})
@XmlRootElement(name = "handleResponse")
public class HandleResponse {

    // Root element "handleResponse" carries the reply in handleReturn, per the ResponseWrapper on
    // DataService. A nil handleReturn unmarshals to null, which the proxy's null check covers.
    @XmlElement(required = true, nillable = true)
    protected DataServiceResponse handleReturn;

    /**
     * 获取handleReturn属性的值。
     *
     * @return
     *     possible object is
     *     {@link DataServiceResponse }
     *
     */
    public DataServiceResponse getHandleReturn() {
        return handleReturn;
    }

    /**
     * 设置handleReturn属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link DataServiceResponse }
     *
     */
    public void setHandleReturn(DataServiceResponse value) {
        this.handleReturn = value;
    }

}
