package de.prirelor.uni.sfs.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Stand-in for the web services that west.cli.Tester tests; not the real services. A small HTTP
 * server on localhost doing the work that the example CMD file
 * (001_clarind/src/test/resources/services.xml) declares:
 * POST /converter?lang=L turns plain text into a TCF 0.4 document with a text layer in language L,
 * and POST /tokenizer adds a tokens layer, split from the text layer, to a TCF document.
 * Start: ExampleServices [PORT] (default 8089, the port of the example CMD file).
 */
public class ExampleServices {

    private static final String TCF_TYPE = "text/tcf+xml";
    private static final String TCF_NAMESPACE = "http://www.dspin.de/data";
    private static final String TEXT_CORPUS_NAMESPACE = "http://www.dspin.de/data/textcorpus";
    private static final Pattern TOKEN = Pattern.compile("\\w+|[^\\w\\s]", Pattern.UNICODE_CHARACTER_CLASS);

    private interface Work {
        void run(HttpExchange exchange, OutputStream out) throws IOException, XMLStreamException;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("example services on http://localhost:" + server.getAddress().getPort()
                + "/converter and /tokenizer");
    }

    /**
     * Port 0 takes a free port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/converter", exchange -> respond(exchange, "text/plain", ExampleServices::convert));
        server.createContext("/tokenizer", exchange -> respond(exchange, TCF_TYPE, ExampleServices::tokenize));
        server.start();
        return server;
    }

    /**
     * Answers 200 with a TCF document, 415 for another input type, 400 for input it cannot read.
     */
    private static void respond(HttpExchange exchange, String inputType, Work work) throws IOException {
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (!"POST".equals(exchange.getRequestMethod()) || type == null || !type.startsWith(inputType)) {
                exchange.sendResponseHeaders(415, -1);
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                work.run(exchange, out);
            } catch (XMLStreamException | IllegalArgumentException ex) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", TCF_TYPE);
            exchange.sendResponseHeaders(200, out.size());
            out.writeTo(exchange.getResponseBody());
        } finally {
            exchange.close();
        }
    }

    private static void convert(HttpExchange exchange, OutputStream out) throws IOException, XMLStreamException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String lang = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("lang=")) {
                lang = URLDecoder.decode(parameter.substring(5), StandardCharsets.UTF_8);
            }
        }
        if (lang == null || lang.isEmpty()) {
            throw new IllegalArgumentException("no lang parameter");
        }
        XMLStreamWriter writer = XMLOutputFactory.newFactory().createXMLStreamWriter(out, "UTF-8");
        writer.writeStartDocument("UTF-8", "1.0");
        writer.writeStartElement("D-Spin");
        writer.writeDefaultNamespace(TCF_NAMESPACE);
        writer.writeAttribute("version", "0.4");
        writer.writeEmptyElement("MetaData");
        writer.writeDefaultNamespace(TCF_NAMESPACE + "/metadata");
        writer.writeStartElement("TextCorpus");
        writer.writeDefaultNamespace(TEXT_CORPUS_NAMESPACE);
        writer.writeAttribute("lang", lang);
        writer.writeStartElement("text");
        writer.writeCharacters(text);
        writer.writeEndDocument();
        writer.close();
    }

    /**
     * Copies the document and writes the tokens layer as the last layer of the TextCorpus.
     */
    private static void tokenize(HttpExchange exchange, OutputStream out) throws XMLStreamException {
        XMLEventReader reader = XMLInputFactory.newFactory().createXMLEventReader(exchange.getRequestBody());
        XMLEventWriter writer = XMLOutputFactory.newFactory().createXMLEventWriter(out, "UTF-8");
        XMLEventFactory events = XMLEventFactory.newFactory();
        StringBuilder text = new StringBuilder();
        boolean inText = false;
        boolean tokenized = false;
        while (reader.hasNext()) {
            XMLEvent event = reader.nextEvent();
            if (event.isStartElement()) {
                inText = event.asStartElement().getName().getLocalPart().equals("text");
            } else if (event.isEndElement()) {
                QName name = event.asEndElement().getName();
                inText = false;
                if (name.getLocalPart().equals("TextCorpus")) {
                    String ns = name.getNamespaceURI();
                    writer.add(events.createStartElement("", ns, "tokens"));
                    Matcher token = TOKEN.matcher(text);
                    for (int id = 1; token.find(); id++) {
                        writer.add(events.createStartElement("", ns, "token"));
                        writer.add(events.createAttribute("ID", "t" + id));
                        writer.add(events.createCharacters(token.group()));
                        writer.add(events.createEndElement("", ns, "token"));
                    }
                    writer.add(events.createEndElement("", ns, "tokens"));
                    tokenized = true;
                }
            } else if (inText && event.isCharacters()) {
                text.append(event.asCharacters().getData());
            }
            writer.add(event);
        }
        writer.close();
        if (!tokenized) {
            throw new IllegalArgumentException("no TextCorpus");
        }
    }
}
