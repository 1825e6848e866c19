/*
 * Tests one service against one input profile. The constructor derives the service variant that
 * matches the profile and the output profile it should produce. call builds a sample document for
 * the input profile, runs the service on it, profiles the response and compares the result with
 * that expectation. Every outcome, early failures included, becomes an InputReport through the
 * buildReport overloads, which all attach the same input profile, expected output, service URI and
 * elapsed time. The expected output first loses query-argument features that the service only
 * passes through, since their transfer cannot be checked.
 */
package de.prirelor.uni.sfs.clarind.west.tests;

import de.prirelor.uni.sfs.clarind.chainer.ServiceResponse;
import de.prirelor.uni.sfs.clarind.chainer.ServiceRunner;
import de.prirelor.uni.sfs.clarind.chainer.ServiceRunnerException;
import de.prirelor.uni.sfs.clarind.chainer.data.api.IO;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitInput;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitService;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.UpdatableProfile;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.ProfilingException;
import de.prirelor.uni.sfs.clarind.profiler.Values;
import de.prirelor.uni.sfs.clarind.west.WebserviceTester;
import de.prirelor.uni.sfs.clarind.west.data.Diagnostic;
import de.prirelor.uni.sfs.clarind.west.data.InputReport;
import de.prirelor.uni.sfs.clarind.west.data.MessageCode;
import de.prirelor.uni.sfs.clarind.west.samplebuilders.SampleBuilderException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;

public class InputTest implements Callable<InputReport> {

    private final Profile inputProfile;

    /**
     * Mutable copy of the profile the matched service should produce; removeInputArgs trims it and
     * call compares actual profiles against it.
     */
    private final UpdatableProfile expectedOutput;

    private final Service matchedService;

    private final URI serviceUri;

    private final ServiceRunner runner;

    public InputTest(ServiceRunner runner, Service service, Profile inputProfile) {
        this.runner = runner;
        // The service variant matching this profile: it is the one that gets run, whose
        // after-profile is expected and whose URI goes into every report.
        this.matchedService = inputProfile.match(service);
        this.inputProfile = inputProfile;
        // expected stays unchanged and serves as the lookup source in removeInputArgs, while
        // removals go to expectedOutput, so expectedOutput must be assigned before that method
        // runs.
        Profile expected = inputProfile.after(matchedService);
        // make profile mutable
        this.expectedOutput = new UpdatableProfile(expected);
        // remove input query arguments, of which the values are equal
        // to the ones set in the profile and are not used by the service
        // to produce output (convert, change case, etc.). The service
        // tester cannot check whether they are transferred untouched
        removeInputArgs(service, expected);
        this.serviceUri = matchedService.composeUri();
    }

    @Override
    public InputReport call() {
        // Every report, early or not, measures its elapsed time from here.
        long startTime = System.currentTimeMillis();
        // Only whether a TYPE value exists matters here; both the input and the expected output
        // need one, else the test stops with PROFILE_CONTAINS_NO_TYPE.
        String inputMimeType = inputProfile.contains(Features.TYPE)
                ? inputProfile.getValue(Features.TYPE).getName() : null;
        if (inputMimeType == null) {
            return buildReport(MessageCode.PROFILE_CONTAINS_NO_TYPE,
                    "Input profile contains no type", startTime);
        }
        String outputMimeType = expectedOutput.contains(Features.TYPE)
                ? expectedOutput.getValue(Features.TYPE).getName() : null;
        if (outputMimeType == null) {
            return buildReport(MessageCode.PROFILE_CONTAINS_NO_TYPE,
                    "Output profile contains no type", startTime);
        }
        InputStream inputStream;
        try {
            // The shared sample builder either throws, which is reported as
            // CANNOT_READ_SAMPLE_DATA, or returns null when it has no sample for this profile.
            inputStream = WebserviceTester.SAMPLE_BUILDER.buildSample(inputProfile);
        } catch (SampleBuilderException ex) {
            return buildReport(MessageCode.CANNOT_READ_SAMPLE_DATA, ex.getMessage(), startTime);
        }
        if (inputStream == null) {
            return buildReport(MessageCode.UNSUPPORTED_DATA_PROFILE, startTime);
        }

        ServiceResponse response;
        try {
            // The stream is closed in finally whether or not the run succeeds; if closing fails,
            // the return in finally takes precedence over any report from the catch above, so the
            // result is CANNOT_CLOSE_SAMPLE_STREAM.
            response = runner.run(matchedService, inputProfile, inputStream);
        } catch (ServiceRunnerException ex) {
            return buildReport(MessageCode.SERVICE_CONNECTION_FAILED,
                    ex.getMessage(), startTime);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                return buildReport(MessageCode.CANNOT_CLOSE_SAMPLE_STREAM, ex.getMessage(), startTime);
            }
        }
        List<Profile> actualProfiles;
        try {
            // Profiling reads the response, so the response is closed only afterwards; errors
            // while closing it are ignored.
            actualProfiles = response.getActualOutputProfiles();
        } catch (ProfilingException ex) {
            return buildReport(MessageCode.DATA_PROFILING_FAILED, ex.getMessage(), startTime);
        } finally {
            try {
                response.close();
            } catch (IOException ex) {
            }
        }
        Profile actualOutput = null;
        // There are three ways to pick the actual profile. With an unknown expected language, the
        // language is taken from each candidate. For a new TCF output, extra actual features are
        // allowed. Otherwise the profiles must be equal. In every branch the first match wins.
        if (expectedOutput.contains(Features.LANG)
                && expectedOutput.getValue(Features.LANG).equals(Values.LANG_UNKNOWN)) {
            // update actual language
            UpdatableProfile newExpectedOutput = new UpdatableProfile(expectedOutput);
            // The unknown language is dropped and each actual profile's language, if it has one,
            // is added to a fresh copy before comparing, so a detected language can match.
            newExpectedOutput.remove(Features.LANG, Values.LANG_UNKNOWN);
            for (Profile actual : actualProfiles) {
                // A fresh clone per candidate keeps one actual profile's language from leaking
                // into the next comparison.
                UpdatableProfile candidate = newExpectedOutput.clone();
                if (actual.contains(Features.LANG)) {
                    candidate.add(Features.LANG, actual.getValue(Features.LANG));
                }
                if (candidate.equals(actual)) {
                    actualOutput = actual;
                    break;
                }
            }
        } else if (matchedService.getOutput().isNew()
                && expectedOutput.contains(Features.TYPE, Values.TYPE_TEXT_TCF_XML)) {
            // accept an actual profile that contains at least the expected features
            for (Profile actual : actualProfiles) {
                // isSubsetOf lets the actual profile carry more features than expected.
                if (expectedOutput.isSubsetOf(actual)) {
                    actualOutput = actual;
                    break;
                }
            }

        } else {
            for (Profile actual : actualProfiles) {
                if (expectedOutput.equals(actual)) {
                    actualOutput = actual;
                    break;
                }
            }
        }

        // With no match, an empty list means profiling produced nothing; otherwise the first
        // actual profile is reported as UNEXPECTED_OUTPUT_PROFILE, with a note when more than one
        // candidate existed.
        if (actualOutput == null) {
            if (actualProfiles.isEmpty()) {
                return buildReport(MessageCode.DATA_PROFILING_FAILED,
                        "actual output profiling failed", startTime);
            }
            actualOutput = actualProfiles.get(0);
            if (actualProfiles.size() == 1) {
                return buildReport(actualOutput, MessageCode.UNEXPECTED_OUTPUT_PROFILE,
                        null, startTime);
            } else {
                return buildReport(actualOutput, MessageCode.UNEXPECTED_OUTPUT_PROFILE,
                        "other possible output profiles available", startTime);
            }
        }

        // A null code makes buildReport produce a successful report.
        return buildReport(actualOutput, null, null, startTime);
    }

    // code only
    private InputReport buildReport(MessageCode code, long startTime) {
        return buildReport(code, null, startTime);
    }

    // code + simple details
    private InputReport buildReport(MessageCode code, String details, long startTime) {
        return buildReport(null, code, details, startTime);
    }

    // successful run if code is null
    private InputReport buildReport(Profile actualOutput,
            MessageCode code, String details, long startTime) {
        // Only reports with a code carry a Diagnostic; both forms share the same profiles, URI and
        // elapsed time.
        if (code != null) {
            return new InputReport(inputProfile, expectedOutput, actualOutput, serviceUri,
                    new Diagnostic(code, details),
                    System.currentTimeMillis() - startTime);
        } else {
            return new InputReport(inputProfile, expectedOutput, actualOutput, serviceUri,
                    System.currentTimeMillis() - startTime);
        }
    }

    // if service does not produce input arg val as output,
    // and it has the same val in both input and output, 
    // we cannot check it 
    private void removeInputArgs(Service service, Profile expected) {
        // Only a BitService exposes query strings per input value; other services keep the full
        // expected output.
        if (!(service instanceof BitService)) {
            return;
        }
        BitService bitService = (BitService) service;
        for (IO.Feature feature : service.getInput().getFeatureSet()) {
            BitInput input = bitService.getInput();
            // A null query string means this feature's value is not set through the URI, so it
            // stays in the expected output.
            if (input.getQueryString(feature, input.getValue(feature)) == null) {
                // we are interested only in query string entries
                continue;
            }
            // this feature is determined by a query string
            if (service.getOutput().contains(feature)) {
                // the service produces a new value, so we can check
                continue;
            }
            // A feature set by query string and absent from the service's output keeps its input
            // value in the expected profile; that value is looked up in the unchanged expected
            // profile and removed from expectedOutput.
            IO.Feature.Value value = expected.getValue(feature);
            if (value != null) {
                expectedOutput.remove(feature, value);
            }
        }
    }

}
