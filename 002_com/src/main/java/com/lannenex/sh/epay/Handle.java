package com.lannenex.sh.epay;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Handle complex type的 Java 类。
 *
 * <p>以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;complexType name="handle">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="rq" type="{http://dataservice.easypay.tallevia.com}DataServiceRequest" nillable="true"/>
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
    "rq"
})
@XmlRootElement(name = "handle")
public class Handle {

    // Anonymous type bound as the root element "handle", matching the RequestWrapper declared on
    // DataService. Nillable lets a null request go out as xsi:nil rather than an empty element.
    @XmlElement(required = true, nillable = true)
    protected DataServiceRequest rq;

    /**
     * 获取rq属性的值。
     *
     * @return
     *     possible object is
     *     {@link DataServiceRequest }
     *
     */
    public DataServiceRequest getRq() {
        return rq;
    }

    /**
     * 设置rq属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link DataServiceRequest }
     *
     */
    public void setRq(DataServiceRequest value) {
        this.rq = value;
    }

}
