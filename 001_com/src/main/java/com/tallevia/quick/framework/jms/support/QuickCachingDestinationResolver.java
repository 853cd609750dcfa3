package com.tallevia.quick.framework.jms.support;

import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;

import org.springframework.jms.support.destination.CachingDestinationResolver;
import org.springframework.jms.support.destination.DynamicDestinationResolver;
import org.springframework.util.Assert;

/**
 * The Class QuickCachingDestinationResolver. <br>
 * 继承自DynamicDestinationResolver，并实现CachingDestinationResolver，缓存已解析的Topic和Queue <br>
 * @see   CachingDestinationResolver
 * @see   DynamicDestinationResolver
 */
public class QuickCachingDestinationResolver extends DynamicDestinationResolver implements CachingDestinationResolver {

    /** map for topics. */
    private ConcurrentHashMap<String, Topic> topicCache = new ConcurrentHashMap<String, Topic>(64);

    /** map for queue */
    private ConcurrentHashMap<String, Queue> queueCache = new ConcurrentHashMap<String, Queue>(64);

    /**
     * Instantiates a new quick caching destination resolver.
     */
    public QuickCachingDestinationResolver() {
        super();
    }


    /**
     * Resolve the destination name, using a cache for topics and queues.
     * @param session the current JMS Session
     * @param destinationName the name of the destination
     * @param pubSubDomain {@code true} if the topic should
     * be resolved, {@code false} if the queue should
     * @return the Destination object, or {@code null} if
     * the objects could not be resolved
     * @throws JMSException the jMS exception
     */
    public Destination resolveDestinationName(Session session, String destinationName, boolean pubSubDomain)
            throws JMSException {

        // A null session or name throws IllegalArgumentException before any cache lookup.
        Assert.notNull(session, "Session must not be null");
        Assert.notNull(destinationName, "Destination name must not be null");

        // Topics and queues have separate caches, so one name may be cached as both.
        if (pubSubDomain) {
            // Look for topic.
            Topic topic = this.topicCache.get(destinationName);
            if (topic != null) {
                return topic;
            }
            topic = resolveTopic(session, destinationName);

            // A null result is not cached, so the next call tries to resolve the name again.
            if (topic == null) {
                return null;
            }

            // If two threads resolve the same name at once, the first stored entry wins, but each
            // thread returns the object it resolved itself.
            this.topicCache.putIfAbsent(destinationName, topic);
            return topic;
        } else {
            // Look for queue.
            Queue queue = this.queueCache.get(destinationName);
            if (queue != null) {
                return queue;
            }
            queue = resolveQueue(session, destinationName);

            if (queue == null)
            {
                return null;
            }
            this.queueCache.putIfAbsent(destinationName, queue);
            return queue;
        }
    }

    /**
     * Removes the destination from the cache.
     * @param destinationName the name of the destination
     */
    public void removeFromCache(String destinationName)
    {
        // The name is removed from both caches because the caller does not say which kind it is.
        this.topicCache.remove(destinationName);
        this.queueCache.remove(destinationName);
    }

    /**
     * Clear cache.
     */
    public void clearCache() {
        this.topicCache.clear();
        this.queueCache.clear();
    }
}
