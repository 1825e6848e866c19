/*
 * Runs ServiceTests for a collection of services in parallel, one pool thread per service, and
 * gathers their reports into a single Report with the total elapsed time. Services whose
 * life-cycle status is not development, dev or production are skipped and get no report. One
 * ServiceRunner with fixed timeouts is shared by all tests and is torn down through destroy.
 */
package de.prirelor.uni.sfs.clarind.west.tests;

import de.prirelor.uni.sfs.clarind.chainer.ServiceRunner;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.west.data.Report;
import de.prirelor.uni.sfs.clarind.west.data.ServiceReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Test implements Callable<Report> {

    /**
     * Timeouts are in milliseconds and go to the ServiceRunner as connect time, then read time.
     */
    private static final Integer READ_TIMEOUT = 120000; // 2min
    private static final Integer CONNECT_TIMEOUT = 60000; // 1min

    private static final String STATUS_DEVELOPMENT = "development";
    private static final String STATUS_DEV = "dev";
    private static final String STATUS_PRODUCTION = "production";

    private final ServiceRunner runner;

    final private Collection<Service> services;

    private final ExecutorService pool;

    private final boolean sync;

    public Test(Collection<Service> services, boolean sync) {
        this.services = services;
        this.runner = new ServiceRunner(CONNECT_TIMEOUT, READ_TIMEOUT);
        // One thread per service, skipped ones included; an empty collection is rejected by
        // newFixedThreadPool with IllegalArgumentException.
        this.pool = Executors.newFixedThreadPool(services.size());
        this.sync = sync;
    }

    @Override
    public Report call() {
        long startTime = System.currentTimeMillis();
        List<Future<ServiceReport>> futures = new ArrayList<>();
        for (Service service : services) {
            String lifeCycleStatus = service.getLifeCycleStatus();
            // Status strings are matched exactly, case included.
            if (!(lifeCycleStatus.equals(STATUS_DEVELOPMENT)
                    || lifeCycleStatus.equals(STATUS_DEV)
                    || lifeCycleStatus.equals(STATUS_PRODUCTION))) {
                continue;
            }
            futures.add(pool.submit(new ServiceTest(runner, service, sync)));
        }
        List<ServiceReport> serviceReports = new ArrayList<>(services.size());
        // Reports come back in submission order; a failed or interrupted service test becomes a
        // ServiceReport built from the exception message.
        for (Future<ServiceReport> future : futures) {
            ServiceReport serviceReport;
            try {
                serviceReport = future.get();
            } catch (ExecutionException e) {
                serviceReport = new ServiceReport(e.getMessage());
            } catch (InterruptedException e) {
                serviceReport = new ServiceReport(e.getMessage());
            }
            serviceReports.add(serviceReport);
        }
        // The pool is created in the constructor and shut down here, so a second call on the same
        // instance would have its submissions rejected.
        pool.shutdown();
        return new Report(serviceReports, System.currentTimeMillis() - startTime);
    }

    /**
     * Destroys the runner shared by every ServiceTest, so no test should still be running when
     * this is called.
     */
    public void destroy() {
        runner.destroy();
    }
}
