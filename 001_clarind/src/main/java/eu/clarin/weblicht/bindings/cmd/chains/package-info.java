/**
 * Binds the chains package's elements to the CMD namespace, qualified by default.
 */
@XmlSchema(namespace = "http://www.clarin.eu/cmd/", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.clarin.weblicht.bindings.cmd.chains;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
