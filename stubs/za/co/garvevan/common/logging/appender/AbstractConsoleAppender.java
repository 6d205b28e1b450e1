/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the base of a
 * component's console appender, a log4j ConsoleAppender.
 */
package za.co.garvevan.common.logging.appender;

import org.apache.log4j.ConsoleAppender;

public abstract class AbstractConsoleAppender extends ConsoleAppender {
}
