/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the context a caller
 * passes with each call to a service. It carries nothing the rules read.
 */
package za.co.garvevan.common.domain;

import java.io.Serializable;

public class ApplicationContext implements Serializable {
}
