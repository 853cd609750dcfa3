/*
 * Makes sure that a configured list of SQS queues exists when the Spring context starts, creating
 * any that are missing. start() walks sqsRequired, trims each name, skips blank ones and calls
 * createSqsIfNotExist. That method goes through a lazily built messaging client wrapper around a
 * client produced from the builder passed to the constructor. stop() shuts that client down and
 * drops the wrapper, so a later start builds a fresh one. The running flag makes start and stop
 * act only on a real state change.
 */
package com.tallevia.quick.framework.jms.aws;

import com.amazon.sqs.javamessaging.AmazonSQSMessagingClientWrapper;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import com.amazonaws.services.sqs.model.QueueDeletedRecentlyException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.jms.JMSException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.SmartLifecycle;

/**
 * 通过AWS实现消息总线注册封装器<br>
 * AWS SQS( Simple Queue Service，简单队列服务)<br>
 * 用于检测或建立AWS的队列
 * 
 */
public class SqsSnsRegister implements InitializingBean, SmartLifecycle {

    /** 日志记录器 */
    private static final Logger LOGGER = LoggerFactory.getLogger(SqsSnsRegister.class);

    /** AWS登录鉴权 */
    private AWSCredentialsProvider awsCredentialsProvider;

    /** AmazonSQSClient提供者 */
    private AmazonSQSClientSupplier amazonSQSClientSupplier;

    /** AmazonSQS封装类 */
    private AmazonSQSMessagingClientWrapper sqsClientWrapper;

    /** 队列检测名称列表 */
    private List<String> sqsRequired;

    /** 设置为true时，应用程序启动时自动启动 */
    private boolean autoStartup = true;

    /** 是否已启动 */
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 构造函数
     *
     * @param sqsBuilder 队列创建类
     * @param credentialsProvider AWS登录鉴权
     */
    public SqsSnsRegister(final AmazonSQSClientBuilder sqsBuilder, AWSCredentialsProvider credentialsProvider) {

        // Both arguments are checked at construction, so a bad configuration fails when the bean
        // is created rather than at the first queue check.
        if (sqsBuilder == null) {
            throw new IllegalArgumentException("AmazonSQS client builder cannot be null");
        }

        if (credentialsProvider == null) {
            throw new IllegalArgumentException("awsCredentialsProvider cannot be null");
        }

        // The builder is kept rather than built now, so no client exists until the first queue
        // operation, and each wrapper created after a stop gets a new client.
        this.amazonSQSClientSupplier = new AmazonSQSClientSupplier() {
            @Override
            public AmazonSQS get() {
                return sqsBuilder.build();
            }
        };

        this.awsCredentialsProvider = credentialsProvider;
    }

    /**
     * 创建SQS（if not exists）
     *
     * @param sqsName SQS名称
     * @throws JMSException jms公共异常
     */
    public void createSqsIfNotExist(String sqsName) throws JMSException {

        AmazonSQSMessagingClientWrapper cw = getSqsClientWrapper();
        // The existence check comes first, so queues that already exist cause no create call.
        if (!cw.queueExists(sqsName)) {
            try {
                cw.createQueue(sqsName);
                LOGGER.info("createSqs:'{}' ", sqsName);
            } catch (Exception e) {
                // If creation failed but the queue exists when checked again, for example because
                // another process created it between the check and the create, the error is
                // swallowed; otherwise it is rethrown.
                if (!cw.queueExists(sqsName)) {
                    throw e;
                }
            }
        }
    }

    /**
     * 获取SqsClient
     *
     * @return sqsClient
     * @throws JMSException jms公共异常
     */
    private AmazonSQSMessagingClientWrapper getSqsClientWrapper() throws JMSException {

        // The wrapper is created here without locking and then reused until stop().
        if (sqsClientWrapper == null) {

            sqsClientWrapper =
                new AmazonSQSMessagingClientWrapper(amazonSQSClientSupplier.get(), awsCredentialsProvider);
        }

        return sqsClientWrapper;
    }

    /**
     * InitializingBean接口实现，队列在start()中创建
     *
     * @throws Exception 属性设置异常
     */
    @Override
    public void afterPropertiesSet() throws Exception {
    }

    /**
     * 设置队列检测名称列表
     *
     * @param sqsRequired 需要检测的队列名
     */
    public void setSqsRequired(List<String> sqsRequired) {
        this.sqsRequired = sqsRequired;
    }

    /**
     * start 实现SmartLifecycle
     */
    @Override
    public void start() {

        // compareAndSet makes a repeated start() a no-op; the flag is set even when the list is
        // null or empty, so stop() still has effect afterwards.
        if (running.compareAndSet(false, true) 
            && sqsRequired != null 
            && sqsRequired.size() > 0) {

            for (String sqsName : sqsRequired) {

                // The raw name is logged before trimming.
                LOGGER.info("required sqs:'{}' ", sqsName);
                
                // Null or whitespace-only entries become empty and are skipped.
                sqsName = StringUtils.trimToEmpty(sqsName);
                if (sqsName.isEmpty()) {
                    continue;
                }

                try {
                    createSqsIfNotExist(sqsName);
                } catch (QueueDeletedRecentlyException e) {
                    // Any failure aborts start with a RuntimeException, so names later in the list
                    // are not processed; in this branch the caught exception is not attached as
                    // the cause.
                    throw new RuntimeException("Start app after a while!");
                } catch (Exception e) {
                    LOGGER.error((new StringBuilder("createSqsIfNotExist err sqsName:")).append(sqsName).toString(), e);
                    throw new RuntimeException((new StringBuilder("createSqsIfNotExist err sqsName:"))
                        .append(sqsName).toString(), e);
                }
            }
        }
    }

    /**
     * stop 实现SmartLifecycle
     */
    @Override
    public void stop() {
        // Only the first stop after a successful start shuts the client down.
        if (running.compareAndSet(true, false)) {
            if (sqsClientWrapper != null) {
                try {
                    // Shutdown errors are ignored, so the wrapper is still cleared and the next
                    // start builds a new one.
                    sqsClientWrapper.getAmazonSQSClient().shutdown();
                } catch (Exception e) {
                }
                sqsClientWrapper = null;
            }
        }
    }

    /**
     * 获取是否已启动
     *
     * @return 是否启动
     */
    @Override
    public boolean isRunning() {
        return running.get();
    }

    /**
     * 启动顺序
     * 
     * @return 返回启动顺序
     */
    @Override
    public int getPhase() {
        // Spring starts lifecycle beans in lower phases before this one and stops them after it.
        return 0;
    }

    /**
     * 是否自动启动
     * 
     * @return 是否自动启动
     */
    @Override
    public boolean isAutoStartup() {
        return autoStartup;
    }

    /**
     * 停止
     * 
     * @param callback 停止时回调方法
     */
    @Override
    public void stop(Runnable callback) {
        // The container waits for the callback before it continues shutdown, so it runs only after
        // the synchronous stop has finished.
        stop();
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * 设置是否自动启动
     * 
     * @param autoStartup 是否自动启动
     */
    public void setAutoStartup(boolean autoStartup) {
        this.autoStartup = autoStartup;
    }

    /**
     * Defers construction of the client until a wrapper is needed, as set up in the constructor.
     */
    private interface AmazonSQSClientSupplier {
        AmazonSQS get();
    }
}
