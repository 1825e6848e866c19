/*
 * Expands a service's input into concrete alternatives and wraps services against modification.
 * generateInputProfiles builds one value set per combination of the input features' values and
 * wraps each as a BitProfile. specify produces one copied service per combination of the values of
 * those specifiable features that offer a choice. AbstractServiceWrapper forwards every shared
 * Service method to a wrapped instance. UnmodifiableService, returned by unmodifiableService,
 * builds on it and rejects specify and retain with UnsupportedOperationException.
 */
package de.prirelor.uni.sfs.clarind.chainer.data;

import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Input;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Output;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Services {

    private Services() {
    }

    public static List<Profile> generateInputProfiles(Service service) {
        List<BitValueSet> valueSets = new ArrayList<BitValueSet>();
        
        Input input = service.getInput();
        
        // isFirstFeature is cleared after the first feature even if that feature had no values; in
        // that case no set is ever created and the result is empty. An input without features also
        // yields an empty list.
        boolean isFirstFeature = true;
        for (IO.Feature feature : input) {
            boolean isFirstValue = true;
            // initialSize is read before this feature's values are processed, so the clones
            // appended for this feature are not extended again by it.
            int initialSize = valueSets.size();
            for (IO.Feature.Value value : input.getValueSet(feature)) {
                BitValue bitValue = (BitValue) value;
                // The first feature seeds one single-value set per value. Each later feature
                // multiplies the list: its first value is added to every existing set, and each
                // further value gets a clone of every existing set, adjusted with keep. Example:
                // values a1,a2 then b1,b2,b3 give {a1},{a2}, then {a1,b1},{a2,b1} plus four clones
                // for b2 and b3, six sets in all.
                if (isFirstFeature) {
                    BitValueSet set = new BitValueSet();
                    set.add(bitValue);
                    valueSets.add(set);
                } else {
                    for (int i = 0; i < initialSize; i++) {
                        BitValueSet set = valueSets.get(i);
                        if (isFirstValue) {
                            set.add(bitValue);
                        } else {
                            set = set.clone();
                            set.keep(bitValue);
                            valueSets.add(set);
                        }
                    }
                }
                if (isFirstValue) {
                    isFirstValue = false;
                }
            }
            if (isFirstFeature) {
                isFirstFeature = false;
            }
        }
        List<Profile> profiles = new ArrayList<Profile>(valueSets.size());
        for (BitValueSet set : valueSets) {
            profiles.add(new BitProfile(set));
        }
        return profiles;
    }

    public static List<Service> specify(Service service) throws SpecificationException {
        Input input = service.getInput();
        // A non-selectable input returns the original service itself rather than a copy. Every
        // other successful path returns copies only.
        if (!input.isSelectable()) {
            return Collections.singletonList(service);
        }
        if (!input.isSpecifiable()) {
            throw new SpecificationException("this service has no user specifiable features");
        }
        List<Service> specifiedServices = new ArrayList<Service>();
        specifiedServices.add(service.copy());
        for (IO.Feature feature : input) {
            Collection<IO.Feature.Value> values = input.getValueSet(feature);
            // Features that are not specifiable, or that offer at most one value, leave the list
            // unchanged. Each other feature multiplies the list size by its number of values.
            // Example: specifiable features with 2 and 3 values give 1, then 2, then 6 services.
            if (input.isSpecifiable(feature) && values.size() > 1) {
                // size is read before the loop, so services appended for this feature are not
                // split again by it.
                int size = specifiedServices.size();
                for (int i = 0; i < size; i++) {
                    Service specifiedService = specifiedServices.get(i);
                    // The clone is taken before retain changes specifiedService, so every further
                    // value starts from that service's state before this feature was applied.
                    Service clonedService = specifiedService.copy();
                    for (IO.Feature.Value value : values) {
                        // specifiedService is null after the first value. The first value
                        // therefore changes the existing entry in place, and each later value gets
                        // a fresh copy of the clone appended at the end. The boolean result of
                        // retain is ignored.
                        if (specifiedService == null) {
                            specifiedService = clonedService.copy();
                            specifiedServices.add(specifiedService);
                        }
                        specifiedService.retain(feature, value);
                        specifiedService = null;
                    }
                }
            }
        }
        return specifiedServices;
    }

    public static Service unmodifiableService(Service service) {
        return new UnmodifiableService(service);
    }

    /**
     * Left abstract because it does not implement specify and retain; subclasses decide how those
     * behave.
     */
    public static abstract class AbstractServiceWrapper implements Service {

        /**
         * Every method reads through this reference, so the wrapper reflects changes made to the
         * wrapped service through other references.
         */
        protected final Service service;

        public AbstractServiceWrapper(Service service) {
            this.service = service;
        }

        @Override
        public String getContact() {
            return service.getContact();
        }

        @Override
        public Calendar getPublicationDate() {
            return service.getPublicationDate();
        }

        @Override
        public String getCreator() {
            return service.getCreator();
        }

        @Override
        public String getDescription() {
            return service.getDescription();
        }

        @Override
        public String getPid() {
            return service.getPid();
        }

        @Override
        public Calendar getLastUpdate() {
            return service.getLastUpdate();
        }

        @Override
        public String getName() {
            return service.getName();
        }

        @Override
        public String getShortDescription() {
            return service.getShortDescription();
        }

        @Override
        public String getLifeCycleStatus() {
            return service.getLifeCycleStatus();
        }

        @Override
        public URI getUri() {
            return service.getUri();
        }

        @Override
        public Service getBase() {
            return service.getBase();
        }

        @Override
        public URI composeUri() {
            return service.composeUri();
        }

        @Override
        public Input getInput() {
            return service.getInput();
        }

        @Override
        public Output getOutput() {
            return service.getOutput();
        }

        /**
         * Returns the wrapped service's copy as it is, not wrapped, so the copy does not get this
         * wrapper's behaviour.
         */
        @Override
        public Service copy() {
            return service.copy();
        }

        @Override
        public String toString() {
            return service.toString();
        }
    }

    /**
     * Blocks specify and retain; every other call, including copy, goes to the wrapped service
     * through AbstractServiceWrapper.
     */
    private static class UnmodifiableService extends AbstractServiceWrapper {

        public UnmodifiableService(Service service) {
            super(service);
        }

        @Override
        public boolean specify(IO.Feature feature, IO.Feature.Value value)
                throws SpecificationException {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retain(IO.Feature feature, IO.Feature.Value value)
                throws SpecificationException {
            throw new UnsupportedOperationException();
        }
    }
}
