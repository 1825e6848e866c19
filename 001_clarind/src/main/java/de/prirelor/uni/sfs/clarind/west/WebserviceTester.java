package de.prirelor.uni.sfs.clarind.west;

import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitFactory;
import de.prirelor.uni.sfs.clarind.west.data.Report;
import de.prirelor.uni.sfs.clarind.west.samplebuilders.CombinedSampleBuilder;
import de.prirelor.uni.sfs.clarind.west.tests.Test;

import eu.clarin.weblicht.bindings.cmd.ws.ServiceCMD;

import java.util.Collection;
import java.util.Collections;

/**
 * Entry point for invoking a webservice tests.
 * 
 * A single service test is initiated by calling one of the @test@ methods and passing an instance of @Service@.
 * One or more service tests are initiated via the @test(Collection, boolean)@ or @test(Collection)@ methods.
 */
public class WebserviceTester {

    private static final String SAMPLE_DATA_RESOURCE = "/sample-data";

    /**
     * Shared by every test and built from the SAMPLE_DATA_RESOURCE path.
     */
    public static final CombinedSampleBuilder SAMPLE_BUILDER =
            new CombinedSampleBuilder(SAMPLE_DATA_RESOURCE);

    public Report test(Service service) {
        return test(Collections.singletonList(service));
    }

    public Report test(ServiceCMD cmd) {
        return test(BitFactory.newBitService(cmd));
    }

    /**
     * The test's resources are released through destroy before the report is returned.
     */
    public Report test(Collection<Service> services, boolean sync) {
        Test test = new Test(services, sync);
        Report report = test.call();
        test.destroy();

        return report;
    }

    /**
     * Same as test(services, false).
     */
    public Report test(Collection<Service> services) {
        return test(services, false);
    }
}
