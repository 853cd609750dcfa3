/*
 * Copies the AWS access key pair given at construction into JVM system properties once Spring has
 * set the bean up, and fails startup if either value is missing.
 */
package com.tallevia.quick.framework.aws.support;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.InitializingBean;

/**
 * 设置AWS Credential到System Properties
 */
public class SystemPropertiesCredentialSetter implements InitializingBean {
    private String accessKeyId = null;
    private String secretKey = null;

    /**
     * 构造函数
     *
     * @param accessKeyId AWS的接入key
     * @param secretKey   AWS的解密码
     */
    public SystemPropertiesCredentialSetter(String accessKeyId, String secretKey) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterPropertiesSet() throws Exception {

        // Blank means null, empty or only whitespace; throwing here aborts bean creation, so the
        // properties are never set with only half of the pair.
        if (StringUtils.isBlank(accessKeyId)
            || StringUtils.isBlank(secretKey)) {
            throw new Exception("accessKeyId or secretKey is empty");
        }

        // These are process-wide settings that overwrite any earlier values under the same two
        // names and are seen by all code in this JVM that reads them.
        System.setProperty("aws.accessKeyId", this.accessKeyId);
        System.setProperty("aws.secretKey", this.secretKey);
    }
}
