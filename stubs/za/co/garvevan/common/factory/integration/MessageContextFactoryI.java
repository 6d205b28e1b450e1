/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the factory of a
 * component's messaging metadata. Nothing in this component reads from it.
 */
package za.co.garvevan.common.factory.integration;

public interface MessageContextFactoryI {
}
