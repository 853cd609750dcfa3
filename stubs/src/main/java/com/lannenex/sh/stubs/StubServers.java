// STAND-IN (stubs/): not part of the framework; replaces what cannot be had here, see the README.
package com.lannenex.sh.stubs;

import com.amazon.sqs.javamessaging.ProviderConfiguration;
import com.amazon.sqs.javamessaging.SQSConnectionFactory;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;

import javax.xml.ws.Endpoint;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;

/**
 * Starts the stand-ins for a local run (see the README):
 * ElasticMQ, the real SQS-compatible server, on 127.0.0.1 port sqs.port (9324);
 * the answering side of service calls (EchoRemoteCallProvider) on queue sqs.in.queue (quick_in_all);
 * the e-pay stand-in (EpayDataService) at http://127.0.0.1:epay.port/epay/DataService (port 8099).
 */
public class StubServers {

	public static SQSRestServer startSqs(int port) {
		SQSRestServer server = SQSRestServerBuilder.withInterface("127.0.0.1").withPort(port).start();
		server.waitUntilStarted();
		return server;
	}

	public static AmazonSQSClientBuilder sqsBuilder(int port) {
		return AmazonSQSClientBuilder.standard()
				.withEndpointConfiguration(new EndpointConfiguration("http://127.0.0.1:" + port, "elasticmq"))
				.withCredentials(new AWSStaticCredentialsProvider(new BasicAWSCredentials("local", "local")));
	}

	/** Creates the in-queue if it is missing and answers every request on it. */
	public static EchoRemoteCallProvider startEcho(int sqsPort, String inQueue) {
		AmazonSQSClientBuilder builder = sqsBuilder(sqsPort);
		builder.build().createQueue(inQueue);
		EchoRemoteCallProvider echo = new EchoRemoteCallProvider(
				new SQSConnectionFactory(new ProviderConfiguration(), builder), inQueue);
		echo.start();
		return echo;
	}

	public static Endpoint startEpay(int port) {
		return Endpoint.publish("http://127.0.0.1:" + port + "/epay/DataService", new EpayDataService());
	}

	public static void main(String[] args) throws Exception {
		int sqsPort = Integer.getInteger("sqs.port", 9324);
		String inQueue = System.getProperty("sqs.in.queue", "quick_in_all");
		int epayPort = Integer.getInteger("epay.port", 8099);
		startSqs(sqsPort);
		startEcho(sqsPort, inQueue);
		startEpay(epayPort);
		System.out.println("stubs up: sqs http://127.0.0.1:" + sqsPort + " (echo on " + inQueue
				+ "), e-pay http://127.0.0.1:" + epayPort + "/epay/DataService?wsdl");
		Thread.currentThread().join();
	}
}
