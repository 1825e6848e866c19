/**
 * Binds the oai package's elements to the OAI-PMH 2.0 namespace, qualified by default.
 */
@XmlSchema(namespace = "http://www.openarchives.org/OAI/2.0/", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.clarin.weblicht.bindings.oai;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
