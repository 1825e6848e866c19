/*
 * Command-line entry that loads a service description from a CMD file, looks the service up by
 * PID, tests it and prints its status. The arguments are the CMD file name followed by the PID.
 * Each validation or lookup failure prints to stderr and exits with 1. Otherwise it prints the
 * status with a details link and exits with the status ordinal: SUCCESS 0, WARNING 1, CRITICAL 2,
 * UNKNOWN 3, DEPENDENT 4.
 */
package de.prirelor.uni.sfs.clarind.west.cli;

import de.prirelor.uni.sfs.clarind.chainer.api.RepositoryConnector;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.impl.InputStreamRepositoryConnector;
import de.prirelor.uni.sfs.clarind.west.WebserviceTester;
import de.prirelor.uni.sfs.clarind.west.data.Report;
import de.prirelor.uni.sfs.clarind.west.data.Status;

import eu.clarin.weblicht.connectors.ConnectorException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class Tester {

    /**
     * The PID is appended directly to this prefix to form the details link.
     */
    private static final String AWESOME_URL = "http://service-monitor.example/apps/awesome/test/id?pid=";

    public static void main(String[] args) {
        // Arguments beyond the first two are ignored.
        if (args.length < 2) {
            System.err.println("unexpected arguments, expected: CMD_FILE_NAME PID");
            System.exit(1);
        }

        String fileName = args[0];
        if (fileName == null || fileName.isEmpty()) {
            System.err.println("CMD_FILE_NAME argument is not valid");
            System.exit(1);
        }

        String pid = args[1];
        if (pid == null || pid.isEmpty()) {
            System.err.println("PID argument is not valid");
            System.exit(1);
        }

        RepositoryConnector connector;
        try {
            connector = new InputStreamRepositoryConnector(new FileInputStream(fileName));
        } catch (FileNotFoundException ex) {
            System.err.printf("CMD file not found: %s\n", ex.getMessage());
            System.exit(1);
            // System.exit never returns normally, but the compiler does not know that; the return
            // keeps connector definitely assigned for the code below.
            return;
        }

        Service service;
        try {
            service = connector.retrieve(pid);
        } catch (ConnectorException ex) {
            System.err.printf("Error reading the CMD file: %s\n", ex.getMessage());
            System.exit(1);
            return;
        }

        // A null from retrieve means the file holds no service with this PID.
        if (service == null) {
            System.err.printf("Service with PID: %s not found\n", pid);
            System.exit(1);
            return;
        }

        WebserviceTester tester = new WebserviceTester();
        Report report = tester.test(service);
        // Exactly one service was passed in, so its report is the first entry; a service whose
        // life-cycle status is not tested has none, and its status is unknown.
        Status status = report.getServiceReports().isEmpty() ? Status.UNKNOWN
                : report.getServiceReports().get(0).getStatus();
        System.out.printf("SERVICE STATUS: %s (Visit %s%s for details)\n",
                status, AWESOME_URL, pid);
        // The exit code depends on the declaration order of Status, so reordering that enum
        // changes what scripts see.
        System.exit(status.ordinal());
    }
}
