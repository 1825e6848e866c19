/*
 * Runs the example services of the repository file against local HTTP services started on a free
 * port, rewriting the file's fixed port to the real one. The tests drive the Tester command line
 * in a child JVM and read its output and exit code. They also run WebserviceTester over lists of
 * services and single CMD records, and check each failure's status and diagnostic. A hand-written
 * ServiceRunner lets InputTest run without network traffic. Samples from the shared sample builder
 * must profile back to the profile they were built for.
 */
package de.prirelor.uni.sfs.clarind.west;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import de.prirelor.uni.sfs.clarind.chainer.ServiceResponse;
import de.prirelor.uni.sfs.clarind.chainer.ServiceRunner;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Profile;
import de.prirelor.uni.sfs.clarind.chainer.data.api.Service;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitProfile;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValue;
import de.prirelor.uni.sfs.clarind.chainer.data.impl.BitValueSet;
import de.prirelor.uni.sfs.clarind.chainer.impl.InputStreamRepositoryConnector;
import de.prirelor.uni.sfs.clarind.profiler.Features;
import de.prirelor.uni.sfs.clarind.profiler.Profiles;
import de.prirelor.uni.sfs.clarind.profiler.Values;
import de.prirelor.uni.sfs.clarind.profiler.impl.CombinedProfiler;
import de.prirelor.uni.sfs.clarind.west.cli.Tester;
import de.prirelor.uni.sfs.clarind.west.data.InputReport;
import de.prirelor.uni.sfs.clarind.west.data.Report;
import de.prirelor.uni.sfs.clarind.west.data.ServiceReport;
import de.prirelor.uni.sfs.clarind.west.data.Status;
import de.prirelor.uni.sfs.clarind.west.samplebuilders.SampleBuilderException;
import de.prirelor.uni.sfs.clarind.west.tests.InputTest;
import de.prirelor.uni.sfs.stubs.ExampleServices;

import eu.clarin.weblicht.bindings.cmd.ws.ServiceCMD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the example services of services.xml against the stand-in, started on a free port.
 */
public class WebserviceTesterTest {

    /**
     * Started once for the class and shared by all tests.
     */
    private static HttpServer server;
    /**
     * Repository XML with the port rewritten; tests derive their variants from it by string
     * replacement.
     */
    private static String cmd;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port.
        server = ExampleServices.start(0);
        cmd = new String(WebserviceTesterTest.class.getResourceAsStream("/services.xml").readAllBytes(),
                StandardCharsets.UTF_8).replace("localhost:8089", "localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void testerPrintsStatusAndExitsWithIt() throws Exception {
        Path file = Files.createTempFile("services", ".xml");
        // A temporary copy of the file with the lifecycle status changed, passed to the child JVM
        // by path.
        Files.writeString(file, cmd.replace("<LifeCycleStatus>development", "<LifeCycleStatus>retired"));
        // Exit code 0 goes with success, 1 with an unknown PID and 3 with an UNKNOWN status.
        assertEquals("SERVICE STATUS: SUCCESS (Visit http://service-monitor.example/apps/awesome/test/id?pid=example:converter for details)",
                runTester(file, "example:converter", 0));
        assertEquals("Service with PID: example:none not found", runTester(file, "example:none", 1));
        assertTrue(runTester(file, "example:tokenizer", 3).startsWith("SERVICE STATUS: UNKNOWN"));
        Files.delete(file);
    }

    @Test
    public void testsServicesIntoAReport() throws Exception {
        // Both services must succeed, each reported with 2 cases.
        Report report = new WebserviceTester().test(Arrays.asList(service(cmd, "example:converter"),
                service(cmd, "example:tokenizer")));
        for (ServiceReport serviceReport : report.getServiceReports()) {
            assertEquals(serviceReport.getId(), Status.SUCCESS, serviceReport.getStatus());
            assertEquals(2, serviceReport.getCases().size());
        }
        StringWriter xml = new StringWriter();
        // The report marshals with JAXB; here actualOutput lists its features in name order, with
        // values as attributes and present-only features without one.
        JAXBContext.newInstance(Report.class).createMarshaller().marshal(report, xml);
        assertTrue(xml.toString(), xml.toString().contains("<CLARIN-D>"));
        assertTrue(xml.toString().contains("<actualOutput><feature name=\"lang\" value=\"de\"/><feature name=\"text\"/>"
                + "<feature name=\"tokens\"/><feature name=\"type\" value=\"text/tcf+xml\"/>"));
    }

    @Test
    public void reportsEachFailureWithItsStatus() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port with no listener, so
        // connecting fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String down = cmd.replace("localhost:" + server.getAddress().getPort(), "localhost:" + closedPort);
        // With the services unreachable, the converter is CRITICAL with a connection diagnostic.
        assertStatus(Status.CRITICAL, "Cannot connect to service", service(down, "example:converter"), false);
        // a case without sample (fr) is UNKNOWN, yet CRITICAL stays in both modes
        String french = down.replace("<Value>en</Value>", "<Value>fr</Value>");
        // The French case has no sample, yet the result stays CRITICAL in both modes.
        assertStatus(Status.CRITICAL, null, service(french, "example:converter"), true);
        assertStatus(Status.CRITICAL, null, service(french, "example:converter"), false);
        // Declaring lemmas instead of tokens as the tokenizer's output gives a WARNING.
        assertStatus(Status.WARNING, "Unexpected output profile",
                service(cmd.replace("<Feature name=\"tokens\"/>", "<Feature name=\"lemmas\"/>"), "example:tokenizer"), false);
        // An ODT input type gives UNKNOWN with an unsupported-profile diagnostic.
        assertStatus(Status.UNKNOWN, "Data profile currently unsupported",
                service(cmd.replace("<Value>text/plain</Value>", "<Value>application/vnd.oasis.opendocument.text</Value>"),
                        "example:converter"), false);

        // Cuts the first CMD element out of the file (6 is the length of the closing tag) and
        // removes the plain-text type Feature.
        String noType = cmd.substring(cmd.indexOf("<CMD"), cmd.indexOf("</CMD>") + 6)
                .replace("<Feature name=\"type\"><Value>text/plain</Value></Feature>", "");
        // Unmarshals the record directly, so the ServiceCMD overload of test is exercised.
        ServiceCMD serviceCMD = (ServiceCMD) JAXBContext.newInstance(ServiceCMD.class).createUnmarshaller()
                .unmarshal(stream(noType));
        ServiceReport report = new WebserviceTester().test(serviceCMD).getServiceReports().get(0);
        assertEquals(Status.CRITICAL, report.getStatus());
        assertEquals("Profile does not contain a mime type", report.getCases().get(0).getDiagnostic().getMessage());
        // an output without type is reported the same way
        assertStatus(Status.CRITICAL, "Profile does not contain a mime type", service(cmd.replace(
                "<Feature name=\"type\"><Value>text/tcf+xml</Value></Feature>", ""), "example:converter"), true);
    }

    @Test
    public void matchesAnUnknownOutputLanguageWithEachCandidateAlone() throws Exception {
        // replaceFirst changes only the first lang Feature listing de and en, setting its value to
        // unknown.
        Service service = service(cmd.replaceFirst("<Feature name=\"lang\"><Value>de</Value><Value>en</Value></Feature>",
                "<Feature name=\"lang\"><Value>unknown</Value></Feature>"), "example:converter");
        // the second candidate, without a language, is the expected output
        Profile tcf = profile(Values.TYPE_TEXT_TCF_XML, BitValue.newValue("version", "0.4"), BitValue.newValue("text", null));
        // No HTTP call is made: the response has an empty body and two fixed profiles, German HTML
        // and TCF without a language.
        ServiceRunner runner = new ServiceRunner(1000, 1000) {
            @Override
            public ServiceResponse run(Service service, Profile inputProfile, InputStream input) {
                return new ServiceResponse(stream("")) {
                    @Override
                    public List<Profile> getActualOutputProfiles() {
                        return Arrays.asList(profile(Values.TYPE_TEXT_HTML, Values.LANG_DE), tcf);
                    }
                };
            }
        };
        // InputTest runs directly on German plain text, succeeds, and takes the TCF candidate as
        // its actual output.
        InputReport report = new InputTest(runner, service, profile(Values.TYPE_TEXT_PLAIN, Values.LANG_DE)).call();
        assertEquals(Status.SUCCESS, report.getStatus());
        assertEquals(tcf, report.getActualOutput());
    }

    @Test
    public void buildsSamplesThatProfileAsAsked() throws Exception {
        // Each sample must profile back to exactly the profile it was built from, covering every
        // TCF layer down to POStags.tagset.
        Profile tcf = profile(Values.TYPE_TEXT_TCF_XML, BitValue.newValue("version", "0.4"), Values.LANG_DE,
                BitValue.newValue("text", null), BitValue.newValue("tokens", null), BitValue.newValue("sentences", null),
                BitValue.newValue("lemmas", null), BitValue.newValue("POStags", null), BitValue.newValue("POStags.tagset", "STTS"));
        assertEquals(Collections.singletonList(tcf), new CombinedProfiler().profile(sample(tcf)));
        Profile lexicon = profile(Values.TYPE_TEXT_LEXICON_XML, BitValue.newValue("version", "0.4"), Values.LANG_DE,
                BitValue.newValue("lemmas", null));
        assertEquals(Collections.singletonList(lexicon), new CombinedProfiler().profile(sample(lexicon)));
        Profile text = profile(Values.TYPE_TEXT_PLAIN, BitValue.newValue("lang", "en"));
        assertEquals(Collections.singletonList(text), new CombinedProfiler().profile(sample(text)));
        Profile pdf = profile(Values.TYPE_APPLICATION_PDF);
        // For PDF, the registered PDF list is expected back.
        assertEquals(Profiles.PROFILE_MAP.get(Values.TYPE_APPLICATION_PDF), new CombinedProfiler().profile(sample(pdf)));
        // For these types only building is checked, and the stream is closed unread.
        for (BitValue type : new BitValue[] {Values.TYPE_APPLICATION_MSWORD, Values.TYPE_APPLICATION_OOXML_DOCUMENT,
                Values.TYPE_APPLICATION_RTF, Values.TYPE_TEXT_TEI_XML, Values.TYPE_TEXT_MAF_XML,
                Values.TYPE_TEXT_EXB_XML, Values.TYPE_TEXT_SDT}) {
            sample(profile(type)).close();
        }
        // The CQP sample is exactly one quoted word.
        assertEquals("\"machen\"", new String(sample(profile(Values.TYPE_TEXT_QUERY_CQP)).readAllBytes(),
                StandardCharsets.UTF_8));
        // ODT gets no sample, just null, while an unsupported language such as fr throws.
        assertNull(sample(profile(Values.TYPE_APPLICATION_ODT)));
        try {
            sample(profile(Values.TYPE_TEXT_PLAIN, BitValue.newValue("lang", "fr")));
            fail();
        } catch (SampleBuilderException expected) {
        }
    }

    private static String runTester(Path file, String pid, int exitCode) throws Exception {
        // Runs Tester's main in a new JVM with the same java home and classpath, passing the file
        // path and the PID.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), Tester.class.getName(), file.toString(), pid)
                .redirectError(ProcessBuilder.Redirect.PIPE).start();
        // stdout followed by stderr, with SLF4J lines removed from stderr.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                + new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("SLF4J.*\n", "");
        // The exit code is checked, and the full output serves as the failure message.
        assertEquals(out, exitCode, process.waitFor());
        return out.trim();
    }

    private static void assertStatus(Status status, String message, Service service, boolean sync) {
        // sync picks the tester's mode; only the first case's diagnostic is compared, and a null
        // message skips that check.
        ServiceReport report = new WebserviceTester().test(Collections.singletonList(service), sync)
                .getServiceReports().get(0);
        assertEquals(status, report.getStatus());
        if (message != null) {
            assertEquals(message, report.getCases().get(0).getDiagnostic().getMessage());
        }
    }

    private static Service service(String cmd, String pid) throws Exception {
        // Parses the CMD text afresh on each call, so every edited variant gets its own service.
        return new InputStreamRepositoryConnector(stream(cmd)).retrieve(pid);
    }

    private static Profile profile(BitValue... values) {
        // Builds a profile holding exactly the given values.
        BitValueSet set = new BitValueSet();
        for (BitValue value : values) {
            set.add(value);
        }
        return new BitProfile(set);
    }

    private static InputStream sample(Profile profile) throws SampleBuilderException {
        // Uses the tester's shared SAMPLE_BUILDER.
        return WebserviceTester.SAMPLE_BUILDER.buildSample(profile);
    }

    private static ByteArrayInputStream stream(String text) {
        // Encodes the text as UTF-8 bytes.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
