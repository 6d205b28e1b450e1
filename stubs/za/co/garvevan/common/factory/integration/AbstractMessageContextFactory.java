/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the base of a
 * component's messaging metadata factory. Nothing in this component reads from it.
 */
package za.co.garvevan.common.factory.integration;

public abstract class AbstractMessageContextFactory implements MessageContextFactoryI {
}
