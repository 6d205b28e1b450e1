/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the base of a
 * component's rolling file appender, a log4j RollingFileAppender.
 */
package za.co.garvevan.common.logging.appender;

import org.apache.log4j.RollingFileAppender;

public abstract class AbstractRollingFileAppender extends RollingFileAppender {
}
