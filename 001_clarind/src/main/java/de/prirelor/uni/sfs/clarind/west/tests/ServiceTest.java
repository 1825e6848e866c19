/*
 * Tests one service across all input profiles generated for it, one InputTest per profile, and
 * merges the per-profile statuses into one ServiceReport with the elapsed time. With sync set,
 * profiles are tested one after another on the calling thread. Otherwise each profile gets its own
 * pool thread, and the results are collected in submission order. The shared ServiceRunner is
 * handed to every InputTest.
 */
package de.prirelor.uni.sfs.clarind.west.tests;

import de.prirelor.uni.sfs.clarind.chainer.ServiceRunner;
import de.prirelor.uni.sfs.clarind.chainer.data.Services;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.west.data.Diagnostic;
import de.prirelor.uni.sfs.clarind.west.data.InputReport;
import de.prirelor.uni.sfs.clarind.west.data.MessageCode;
import de.prirelor.uni.sfs.clarind.west.data.ServiceReport;
import de.prirelor.uni.sfs.clarind.west.data.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ServiceTest implements Callable<ServiceReport> {

    private final Service service;

    private final ServiceRunner runner;

    /**
     * Chooses between sequential testing and one thread per input profile.
     */
    private final boolean sync;

    public ServiceTest(ServiceRunner runner, Service service, boolean sync) {
        this.service = service;
        this.runner = runner;
        this.sync = sync;
    }

    @Override
    public ServiceReport call() {
        long startTime = System.currentTimeMillis();
        List<Profile> inputProfiles = Services.generateInputProfiles(service);
        List<InputReport> inputReports = new ArrayList<>(inputProfiles.size());

        // The service status starts at SUCCESS and each input report can change it only through
        // combine.
        Status status = Status.SUCCESS;

        if (sync) {
            for (Profile inputProfile : inputProfiles) {
                InputTest test = new InputTest(runner, service, inputProfile);
                InputReport inputReport = test.call();
                status = combine(status, inputReport.getStatus());
                inputReports.add(inputReport);
            }
        } else {
            // single service test runs parallel tests for different input profiles
            ExecutorService pool = Executors.newFixedThreadPool(inputProfiles.size());
            List<Future<InputReport>> futures = new ArrayList<>();
            // create input profile testers
            for (Profile inputProfile : inputProfiles) {
                futures.add(pool.submit(new InputTest(runner, service, inputProfile)));
            }
            for (Future<InputReport> future : futures) {
                InputReport inputReport;
                try {
                    // get blocks until that profile's test finishes, so the reports keep the order
                    // of inputProfiles.
                    inputReport = future.get();
                    status = combine(status, inputReport.getStatus());
                } catch (ExecutionException e) {
                    // A failed or interrupted test still yields a report with UNEXPECTED_ERROR,
                    // but the service status is not combined with it.
                    inputReport = new InputReport(new Diagnostic(MessageCode.UNEXPECTED_ERROR, e.getMessage()));
                } catch (InterruptedException e) {
                    inputReport = new InputReport(new Diagnostic(MessageCode.UNEXPECTED_ERROR, e.getMessage()));
                }
                inputReports.add(inputReport);
            }
            // All futures have been read by now, so shutdown only releases the threads.
            pool.shutdown();
        }
        return new ServiceReport(service, inputReports, status, System.currentTimeMillis() - startTime);
    }

    /**
     * Once CRITICAL, the status stays; a CRITICAL report takes over whatever its position in the
     * order; otherwise the status declared latest wins, starting from SUCCESS.
     */
    private static Status combine(Status status, Status inputReportStatus) {
        // Status compares by enum declaration order, so a later-declared status has the higher
        // ordinal and replaces an earlier one.
        if (status != Status.CRITICAL
                && (inputReportStatus == Status.CRITICAL
                || status.compareTo(inputReportStatus) < 0)) {
            return inputReportStatus;
        }
        return status;
    }

}
