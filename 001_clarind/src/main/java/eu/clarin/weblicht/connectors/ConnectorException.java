package eu.clarin.weblicht.connectors;

/**
 * A repository could not be read.
 */
public class ConnectorException extends Exception {

    public ConnectorException(Throwable cause) {
        super(cause);
    }
}
