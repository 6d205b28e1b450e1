package za.co.garvevan.example;

import java.net.InetAddress;
import java.net.URI;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.jms.QueueConnection;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.rmi.PortableRemoteObject;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.h2.jdbcx.JdbcDataSource;
import org.omg.CORBA.ORB;

import com.ibm.ejs.container.EJSContainer;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.DN;
import com.ibm.ejs.container.EJSWrapper;

import za.co.garvevan.agreement.process.AgreementBPO;
import za.co.garvevan.agreement.process.AgreementManagerBPO;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataFactory;
import za.co.garvevan.process.protectedProcesses.metadata.ProcessMetadataMemoryStore;
import za.co.garvevan.rules.bd.WebSphereRulesManagerBPOFactory;
import za.co.garvevan.rules.bpo.EJSRemoteStatelessRulesManagerBPOHome_aaf14209;
import za.co.garvevan.rules.bpo.EJSRemoteStatelessRulesManagerBPO_aaf14209;
import za.co.garvevan.rules.bpo.EJSStatelessRulesManagerBPOHomeBean_aaf14209;
import za.co.garvevan.rules.config.RuleEngineContext;
import za.co.garvevan.rules.config.RuleEngineHomeMetaDataFactory;
import za.co.garvevan.rules.config.RuleEngineResourceFactory;

/**
 * The host's part, as the application server does it: the naming service (the JVM's default
 * InitialContext), the ORB and the EJB container the rules manager is deployed into, and the
 * agreement services bound where the rule engine looks them up, and the directory holding the
 * process metadata, the default DataSource and the queue the rule engine logs to.
 */
public class Host {

	/** The JNDI names the JMS appender of log4j.properties is given */
	public static final String QUEUE_CONNECTION_FACTORY = "jms/RuleEngineQueueConnectionFactory";
	public static final String LOG_QUEUE = "jms/RuleEngineLogQueue";

	/** The processes whose metadata the directory holds */
	public static final String[] PROCESSES = {ProcessMetadataFactory.DPE_PROCESS,
			ProcessMetadataFactory.EARNING_DEDUCTION_PROCESS, ProcessMetadataFactory.RECORD_PROCESS_INFO_PROCESS};

	/**
	 * Binds the object in the default naming service, creating each missing path element.
	 */
	public static void bind(String name, Object object) throws NamingException {
		Context context = new InitialContext();
		String[] elements = name.split("/");
		for (int i = 0; i < elements.length - 1; i++) {
			try {
				context = (Context) context.lookup(elements[i]);
			} catch (NameNotFoundException e) {
				context = context.createSubcontext(elements[i]);
			}
		}
		context.rebind(elements[elements.length - 1], object);
	}

	/**
	 * @return the JNDI name the rule engine context gives for the home
	 */
	public static String getJndiName(String homeName) {
		return RuleEngineContext.getContext().getHomeMetaDataFactory().getJndiName(homeName);
	}

	/**
	 * Binds the agreement services under the names the rule engine's home metadata gives.
	 */
	public static void bindAgreementServices(AgreementManagerBPO agreementManager, AgreementBPO agreementBPO) throws NamingException {
		bind(getJndiName(RuleEngineHomeMetaDataFactory.AGREEMENT_MANAGER_BPO), agreementManager);
		bind(getJndiName(RuleEngineHomeMetaDataFactory.AGREEMENT_BPO), agreementBPO);
	}

	/**
	 * Starts an ORB; the JVM must run with com.sun.corba.ee.ORBUseDynamicStub=false so that the
	 * rules manager's own stubs and ties are used.
	 */
	public static ORB startOrb(Properties properties) {
		return ORB.init(new String[0], properties);
	}

	/**
	 * Deploys the rules manager with the bean class into a new container on the ORB, and binds
	 * the home's stub where the rules manager BPO factory looks it up.
	 */
	public static EJSContainer deployRulesManager(ORB orb, Class beanClass) throws Exception {
		EJSContainer container = new EJSContainer(orb);
		EJSWrapper homeWrapper = container.deploy(EJSRemoteStatelessRulesManagerBPOHome_aaf14209.class,
				EJSStatelessRulesManagerBPOHomeBean_aaf14209.class, EJSRemoteStatelessRulesManagerBPO_aaf14209.class, beanClass);
		bind(getJndiName(WebSphereRulesManagerBPOFactory.RULES_MANAGER_BPO), PortableRemoteObject.toStub(homeWrapper));
		return container;
	}

	/**
	 * @return the rule engine's configuration bundle
	 */
	public static ResourceBundle getConfig() {
		return RuleEngineContext.getContext().getComponentConfig();
	}

	/**
	 * Starts an in-memory LDAP server on 127.0.0.1 at the port of the configured "ldap.url" and
	 * stores below "ldap.baseDn" the metadata of the processes the memory store builds, as
	 * serialized objects.
	 */
	public static InMemoryDirectoryServer startDirectory() throws Exception {
		String url = getConfig().getString("ldap.url");
		String baseDn = getConfig().getString("ldap.baseDn");
		DN suffix = new DN(baseDn).getParent();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(suffix);
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"),
				URI.create(url).getPort(), null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.startListening();
		server.add("dn: " + suffix, "objectClass: top", "objectClass: domain", "dc: " + suffix.getRDN().getAttributeValues()[0]);
		server.add("dn: " + baseDn, "objectClass: top", "objectClass: organizationalUnit", "ou: " + new DN(baseDn).getRDN().getAttributeValues()[0]);
		Hashtable environment = new Hashtable();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		environment.put(Context.PROVIDER_URL, url);
		DirContext directory = new InitialDirContext(environment);
		for (int i = 0; i < PROCESSES.length; i++) {
			directory.bind("cn=" + PROCESSES[i] + "," + baseDn, ProcessMetadataMemoryStore.getInstance().getProcessMetadata(PROCESSES[i]));
		}
		directory.close();
		return server;
	}

	/**
	 * Binds an H2 in-memory DataSource under the name the configuration bundle gives for the
	 * rule engine's default DataSource.
	 */
	public static void bindDataSource() throws NamingException {
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:mem:ruleengine;DB_CLOSE_DELAY=-1");
		bind(getConfig().getString(RuleEngineResourceFactory.COMMON_DATASOURCE_NAME), dataSource);
	}

	/**
	 * Binds the queue connection factory of an embedded ActiveMQ broker and the log queue where
	 * the JMS appender looks them up.
	 *
	 * @return a started connection, which keeps the broker up while it is open
	 */
	public static QueueConnection bindLogQueue() throws Exception {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false&broker.useJmx=false");
		bind(QUEUE_CONNECTION_FACTORY, factory);
		bind(LOG_QUEUE, new ActiveMQQueue("RuleEngineLog"));
		QueueConnection connection = factory.createQueueConnection();
		connection.start();
		return connection;
	}
}
