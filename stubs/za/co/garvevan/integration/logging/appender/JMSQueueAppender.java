/*
 * Stand-in for the shared framework of the component's maker, which can't be had: a log4j appender
 * that sends each event, formatted by its layout, as a TextMessage to a JMS queue. The queue
 * connection factory and the queue are looked up in JNDI by the names the appender is given, on
 * the first event that finds both bound.
 */
package za.co.garvevan.integration.logging.appender;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

public class JMSQueueAppender extends AppenderSkeleton {

	private String queueConnectionFactoryBindingName;
	private String queueBindingName;
	private QueueConnection connection = null;
	private QueueSession session = null;
	private QueueSender sender = null;

	public void setQueueConnectionFactoryBindingName(String queueConnectionFactoryBindingName) {
		this.queueConnectionFactoryBindingName = queueConnectionFactoryBindingName;
	}

	public void setQueueBindingName(String queueBindingName) {
		this.queueBindingName = queueBindingName;
	}

	protected synchronized void append(LoggingEvent event) {
		try {
			if (sender == null) {
				InitialContext jndi = new InitialContext();
				QueueConnectionFactory factory = (QueueConnectionFactory) jndi.lookup(queueConnectionFactoryBindingName);
				Queue queue = (Queue) jndi.lookup(queueBindingName);
				connection = factory.createQueueConnection();
				session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
				sender = session.createSender(queue);
			}
			sender.send(session.createTextMessage(layout.format(event)));
		} catch (NamingException e) {
			errorHandler.error("Queue " + queueBindingName + " is not bound yet: " + e.getMessage());
		} catch (JMSException e) {
			errorHandler.error("Could not send to queue " + queueBindingName, e, ErrorCode.WRITE_FAILURE);
		}
	}

	public synchronized void close() {
		closed = true;
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (JMSException e) {
			errorHandler.error("Could not close the queue connection", e, ErrorCode.CLOSE_FAILURE);
		}
	}

	public boolean requiresLayout() {
		return true;
	}
}
