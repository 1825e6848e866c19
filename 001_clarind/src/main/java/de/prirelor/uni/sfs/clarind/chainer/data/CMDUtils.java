/*
 * Reads and writes WebLicht CMD chain metadata with JAXB, and splices service descriptions into an
 * existing CMD document with StAX. addCMDToMetaData streams the input event by event; at whichever
 * closing MetaData or Toolchain element comes first, it inserts bindings built by CMDFactory
 * before that closing tag and then copies the rest unchanged. writeChainsCMD marshals a list of
 * chains. readChainsCMD reverses it: it unmarshals ServiceChains, resolves each tool's PID through
 * a RepositoryConnector and applies the stored parameters to a copy of the fetched service. JAXB
 * and StAX failures are rethrown as DataException.
 */
package de.prirelor.uni.sfs.clarind.chainer.data;

import com.google.common.collect.ImmutableList;

import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Chain;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitService;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.ChainImpl;

import eu.clarin.weblicht.bindings.cmd.Descriptions;
import eu.clarin.weblicht.bindings.cmd.chains.Parameter;
import eu.clarin.weblicht.bindings.cmd.chains.ServiceChains;
import eu.clarin.weblicht.bindings.cmd.chains.ToolInChain;
import eu.clarin.weblicht.bindings.cmd.chains.ToolchainCMD;
import eu.clarin.weblicht.bindings.cmd.chains.WebServiceToolChain;
import eu.clarin.weblicht.connectors.ConnectorException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class CMDUtils {

    private CMDUtils() {
    }

    /**
     * Convenience form for one service; it wraps the service in a one-element list and delegates
     * to the list version.
     */
    public static void addCMDToMetaData(Service service,
            InputStream is, OutputStream os) throws DataException {
        addCMDToMetaData(ImmutableList.of(service), is, os);
    }

    public static void addCMDToMetaData(List<Service> services,
            InputStream is, OutputStream os) throws DataException {
        XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
        XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
        XMLEventFactory xmlEventFactory = XMLEventFactory.newInstance();
        XMLEventReader xmlEventReader = null;
        XMLEventWriter xmlEventWriter = null;
        try {
            // The input is decoded and the output encoded as UTF-8.
            xmlEventReader = xmlInputFactory.createXMLEventReader(is, "UTF-8");
            xmlEventWriter = xmlOutputFactory.createXMLEventWriter(os, "UTF-8");
            while (xmlEventReader.hasNext()) {
                XMLEvent xmlEvent = xmlEventReader.nextEvent();
                // Only end elements are inspected, so new content lands as the last children of
                // the matched element, just before its closing tag.
                if (xmlEvent.isEndElement()) {
                    // Matching uses the local name only, so the element is found under any prefix.
                    // The inserted Services element reuses that prefix and namespace URI, which
                    // places it in the same namespace as its parent.
                    QName elementName = xmlEvent.asEndElement().getName();
                    String prefix = elementName.getPrefix();
                    String namespace = elementName.getNamespaceURI();
                    // only the first matching element is extended; the rest is copied unchanged below
                    if (elementName.getLocalPart().equals(METADATA_ELEMENT)) {
                        xmlEventWriter.add(xmlEventFactory.createStartElement(prefix, namespace, SERVICES_ELEMENT));
                        // Each service becomes its own ToolchainCMD inside Services; an empty list
                        // produces an empty Services element.
                        for (Service service : services) {
                            writeChainCMD(service, xmlEventWriter);
                        }
                        xmlEventWriter.add(xmlEventFactory.createEndElement(prefix, namespace, SERVICES_ELEMENT));
                        xmlEventWriter.add(xmlEvent);
                        // The break hands all remaining events to the bulk copy after the loop.
                        break;
                    } else if (elementName.getLocalPart().equals(TOOLCHAIN_ELEMENT)) {
                        for (Service service : services) {
                            writeToolInChain(service, xmlEventWriter);
                        }
                        xmlEventWriter.add(xmlEvent);
                        break;
                    } else {
                        xmlEventWriter.add(xmlEvent);
                    }
                } else {
                    xmlEventWriter.add(xmlEvent);
                }
            }
            // Copies every remaining event from the reader in one call. If no matching element was
            // found, the loop has already consumed everything and this adds nothing.
            xmlEventWriter.add(xmlEventReader);
        } catch (XMLStreamException ex) {
            throw new DataException(ex);
        } finally {
            // Under the StAX contract, closing the reader does not close the underlying input
            // source, so the caller stays responsible for the streams.
            try {
                if (xmlEventReader != null) {
                    xmlEventReader.close();
                }
                if (xmlEventWriter != null) {
                    xmlEventWriter.close();
                }
            } catch (XMLStreamException ex) {
                throw new DataException(ex);
            }
        }
    }

    /**
     * Marshals one service as a complete ToolchainCMD by wrapping it in a one-service chain named
     * "Custom chain" with a null description. JAXB_FRAGMENT keeps the marshaller from writing a
     * document start into the middle of the document being copied.
     */
    private static void writeChainCMD(Service service, XMLEventWriter writer) throws DataException {
        try {
            JAXBContext context = JAXBContext.newInstance(ToolchainCMD.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, CHAIN_SCHEMA_LOCATION);
            Chain chain = new ChainImpl("Custom chain", null, Collections.singletonList(service));
            marshaller.marshal(CMDFactory.newToolchainCMD(chain), writer);
        } catch (JAXBException ex) {
            throw new DataException(ex);
        }
    }

    /**
     * Writes only the ToolInChain element (PID plus choosable parameters), with no schema
     * location, for insertion inside an existing Toolchain.
     */
    private static void writeToolInChain(Service service, XMLEventWriter writer) throws DataException {
        try {
            JAXBContext context = JAXBContext.newInstance(ToolInChain.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            marshaller.marshal(CMDFactory.newToolInChain(service), writer);
        } catch (JAXBException ex) {
            throw new DataException(ex);
        }
    }

    /**
     * Unmarshalling and conversion happen in one step. A missing or unresolvable service anywhere
     * fails the whole read with DataException; that chain is not skipped.
     */
    public static List<Chain> readChainsCMD(RepositoryConnector connector,
            InputStream inputStream) throws DataException {
        try {
            JAXBContext context = JAXBContext.newInstance(ServiceChains.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            return convert(connector, (ServiceChains) unmarshaller.unmarshal(inputStream));
        } catch (JAXBException ex) {
            throw new DataException(ex);
        }
    }

    /**
     * JAXB_FRAGMENT is set here too, so the output begins at the root element without an XML
     * declaration.
     */
    public static void writeChainsCMD(List<Chain> chains, OutputStream outputStream)
            throws DataException {
        try {
            JAXBContext context = JAXBContext.newInstance(ServiceChains.class);
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
            marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, CHAINS_SCHEMA_LOCATION);
            marshaller.marshal(CMDFactory.newServiceChains(chains), outputStream);
        } catch (JAXBException ex) {
            throw new DataException(ex);
        }
    }

    /**
     * Rebuilds Chain objects from the bindings, keeping the order of the chains and of the tools
     * within each chain.
     */
    private static List<Chain> convert(RepositoryConnector connector, ServiceChains chainsBinding)
            throws DataException {
        List<ToolchainCMD> bindings = chainsBinding.getBindings();
        List<Chain> chains = new ArrayList<Chain>(bindings.size());
        for (ToolchainCMD binding : bindings) {
            WebServiceToolChain webServiceToolChain = binding.getComponents().getWebServiceToolChain();
            Descriptions descriptions = webServiceToolChain.getGeneralInfo().getDescriptions();

            String description = null;

            // Only the first description and the first resource name are used; if either list is
            // null or empty, that field of the chain stays null.
            if (descriptions.getDescriptions() != null
                    && !descriptions.getDescriptions().isEmpty()) {
                description = descriptions.getDescriptions().get(0).getValue();
            }

            String name = null;
            if (webServiceToolChain.getGeneralInfo().getResourceName() != null
                    && !webServiceToolChain.getGeneralInfo().getResourceName().isEmpty()) {
                name = webServiceToolChain.getGeneralInfo().getResourceName().get(0).getValue();
            }
            List<ToolInChain> tools = webServiceToolChain.getToolchain().getToolsInChain();
            List<Service> services = new ArrayList<Service>(tools.size());
            for (ToolInChain tool : tools) {
                Service service;
                try {
                    // Each tool is looked up by its PID. A connector error and an unknown PID both
                    // end the conversion with DataException.
                    service = connector.retrieve(tool.getPID().getValue());
                } catch (ConnectorException ex) {
                    throw new DataException(ex);
                }
                if (service == null) {
                    throw new DataException("service does not exist, id: " + tool.getPID().getValue());
                }
                // The stored parameters are applied with retain to this copy, not to the object
                // the connector returned.
                service = service.copy();
                if (tool.getParameters() != null) {
                    for (Parameter parameter : tool.getParameters()) {
                        // Each stored parameter is resolved to a known BitValue by feature name
                        // and value name. These are the parameters CMDFactory.newToolInChain
                        // writes for features that had several possible values.
                        BitValue value = BitValue.getValue(parameter.getName(), parameter.getValue());
                        if (value == null) {
                            throw new DataException("feature " + parameter.getName() + ", value " + parameter.getValue() + " is not known");
                        }
                        // The cast requires the connector to return BitService instances. retain
                        // receives the feature taken from the resolved value, so the parameter
                        // name is used only for the lookup above.
                        try {
                            ((BitService) service).retain(value.getFeature(), value);
                        } catch (SpecificationException ex) {
                            throw new DataException(ex);
                        }
                    }
                }
                services.add(service);
            }
            chains.add(new ChainImpl(name, description, services));
        }
        return chains;
    }
    /**
     * Each schema location is a namespace URI and a schema URL separated by a space, the pair
     * format JAXB_SCHEMA_LOCATION expects.
     */
    private static final String CHAIN_SCHEMA_LOCATION = "http://www.clarin.eu/cmd/"
            + " http://catalog.clarin.eu/ds/ComponentRegistry/rest/registry/profiles/clarin.eu:cr1:p_1320657629623/xsd";
    private static final String CHAINS_SCHEMA_LOCATION = "http://www.clarin.eu/cmd/"
            + " http://catalog.clarin.eu/ds/ComponentRegistry/rest/registry/profiles/clarin.eu:cr1:p_1320657629644/xsd";
    /**
     * These element names are compared against local names only, in addCMDToMetaData.
     */
    private static final String METADATA_ELEMENT = "MetaData";
    private static final String SERVICES_ELEMENT = "Services";
    private static final String TOOLCHAIN_ELEMENT = "Toolchain";
}
