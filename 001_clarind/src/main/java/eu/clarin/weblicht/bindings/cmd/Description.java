/*
 * A description element's text; the private constructor is for JAXB.
 */
package eu.clarin.weblicht.bindings.cmd;

public class Description extends StringBinding {

    private Description() {
    }

    public Description(String value) {
        super(value);
    }
}
