package de.prirelor.uni.sfs.clarind.chainer.impl;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;

import eu.clarin.weblicht.bindings.cmd.ws.ServiceCMD;
import eu.clarin.weblicht.bindings.oai.OAIPMH;
import eu.clarin.weblicht.bindings.oai.Record;
import eu.clarin.weblicht.connectors.ConnectorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads the services from a stream holding an OAI-PMH ListRecords document of CMD records, or
 * one CMD record.
 */
public class InputStreamRepositoryConnector extends AbstractRepositoryConnector {

    private final InputStream inputStream;

    public InputStreamRepositoryConnector(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * The stream is read and closed on the first call; later calls return the same services.
     */
    @Override
    public synchronized List<Service> retrieveAll() throws ConnectorException {
        if (serviceMap == null) {
            try (InputStream in = inputStream) {
                Object root = JAXBContext.newInstance(OAIPMH.class, ServiceCMD.class)
                        .createUnmarshaller().unmarshal(in);
                initServiceMap(root instanceof ServiceCMD
                        ? Collections.singletonList(new Record((ServiceCMD) root))
                        : ((OAIPMH) root).getRecords());
            } catch (JAXBException | IOException ex) {
                throw new ConnectorException(ex);
            }
        }
        return new ArrayList<Service>(serviceMap.values());
    }
}
