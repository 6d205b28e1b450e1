/*
 * Stand-in for the shared framework of the component's maker, which can't be had: the metadata of
 * the homes a component looks up.
 */
package za.co.garvevan.common.factory.home;

/**
 * Gives the JNDI name of a home by the home's name.
 */
public interface HomeMetaDataFactoryI {

	/**
	 * @param homeName the name of the home, for example "AgreementBPO"
	 * @return the JNDI name the home is bound under
	 */
	public String getJndiName(String homeName);
}
