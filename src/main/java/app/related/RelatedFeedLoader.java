/*
 * Turns the result of a related-feed HTTP request into either a parsed item list handed to the
 * feed manager or a numbered error report. JSON responses are read from their playlist array
 * through the shared mapper. XML responses are parsed as RSS by RssFeedHandler and then stored as
 * a JSON feed_data wrapper. Each static callback receives the loader and the request queue, and
 * stops that queue once it has handled the response or error. The loaded callbacks cast the
 * controller to RelatedFeedManager and expect it to be one.
 */
package app.related;

import json.JsonMapperProvider;

import serialization.JsonMapper;

import errors.ErrorReporter;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class RelatedFeedLoader {
    private RelatedFeedCallbacks controller;
    /**
     * Package-visible because RelatedFeedManager reports errors and logs warnings through this
     * same reporter.
     */
    ErrorReporter errors;

    public RelatedFeedLoader(RelatedFeedCallbacks controller, ErrorReporter errorReporter) {
        this.controller = controller;
        this.errors = errorReporter;
    }

    /**
     * A "Bad URL" message with a runtime cause reports malformed URL and stops. Otherwise codes
     * add up: a NetworkError with status 404 reports both 302400 and 302001.
     */
    private void handleLoadError(VolleyError volleyError) {
        if ((volleyError.getCause() instanceof RuntimeException) && volleyError.getMessage() != null && volleyError.getMessage().contains("Bad URL")) {
            this.errors.reportError("Error code: 302003 Related malformed URL", 302003);
            return;
        }
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            int statusCode = networkResponse.statusCode;
            if (statusCode >= 400 && statusCode <= 499) {
                this.errors.reportError("Error code: 302400 Related Feed NetworkError", 302400);
            }
            // Reads the same status again. A 503 reports 302599, and statuses outside 400–599
            // report nothing in this block.
            int serverStatusCode = volleyError.networkResponse.statusCode;
            if (serverStatusCode >= 500 && serverStatusCode <= 599) {
                this.errors.reportError("Error code: 302599 Related Feed NetworkError", 302599);
            }
        }
        // Independent of the status checks, so a NetworkError with no response object still
        // reports 302001.
        if (volleyError instanceof NetworkError) {
            this.errors.reportError("Error code: 302001 Related Feed NetworkError", 302001);
        }
    }

    /**
     * Both error callbacks share handleLoadError, and the queue is stopped whichever codes were
     * reported.
     */
    public static void onXmlError(RelatedFeedLoader relatedFeedLoader, RequestQueue requestQueue, VolleyError volleyError) {
        relatedFeedLoader.handleLoadError(volleyError);
        requestQueue.stop();
    }

    /**
     * Handled the same way as onXmlError. RelatedFeedManager wires the two to the JSON and XML
     * requests respectively.
     */
    public static void onJsonError(RelatedFeedLoader relatedFeedLoader, RequestQueue requestQueue, VolleyError volleyError) {
        relatedFeedLoader.handleLoadError(volleyError);
        requestQueue.stop();
    }

    /**
     * A null response reports nothing and only stops the queue. feedData is stored before parsing,
     * so it keeps the raw response even when 302611 is reported.
     */
    public static void onJsonLoaded(RelatedFeedLoader relatedFeedLoader, RequestQueue requestQueue, JSONObject response) {
        if (response != null) {
            ((RelatedFeedManager) relatedFeedLoader.controller).feedData = response;
            JsonMapper jsonMapper = JsonMapperProvider.get();
            try {
                // getJSONArray throws when playlist is missing or is not an array, and that leads
                // to the 302611 report below.
                List items = jsonMapper.fromJsonArray(response.getJSONArray("playlist"));
                ((RelatedFeedManager) relatedFeedLoader.controller).onFeedLoaded(items);
            } catch (JSONException e) {
                relatedFeedLoader.errors.reportError("Error code: 302611 Related Feed JSON Parsing Error", 302611);
            }
        }
        requestQueue.stop();
    }

    public static void onXmlLoaded(RelatedFeedLoader relatedFeedLoader, RequestQueue requestQueue, String response) {
        try {
            // A null or empty body reports 302602, the code the manager also uses when it has no
            // items to show.
            if (response == null || response.isEmpty()) {
                relatedFeedLoader.errors.reportError("Error code: 302602 Related playlist returned is empty", 302602);
            } else {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // RssFeedHandler compares local names, which only a namespace-aware parser fills
                factory.setNamespaceAware(true);
                XMLReader xmlReader = factory.newSAXParser().getXMLReader();
                // External entities resolve to empty input so a feed cannot pull in outside resources
                xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                RssFeedHandler rssFeedHandler = new RssFeedHandler();
                xmlReader.setContentHandler(rssFeedHandler);
                InputSource inputSource = new InputSource(new StringReader(response));
                // The source is already a character reader, so SAX uses those characters, and this
                // encoding acts only as a hint.
                inputSource.setEncoding("UTF-8");
                xmlReader.parse(inputSource);
                // After parse returns, the handler holds one FeedItem for each closed item
                // element.
                List items = rssFeedHandler.items;
                JsonMapper jsonMapper = JsonMapperProvider.get();
                // If mapping fails, the exception is printed and feedData keeps its previous
                // value, but onFeedLoaded still runs.
                try {
                    ((RelatedFeedManager) relatedFeedLoader.controller).feedData = new JSONObject().put("feed_data", jsonMapper.toJsonArray(items));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((RelatedFeedManager) relatedFeedLoader.controller).onFeedLoaded(items);
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Covers parser setup, malformed XML and read failures, and the queue is still stopped
            // below.
            relatedFeedLoader.errors.reportError("Error code: 302601 Related Feed XML Parsing Error", 302601);
        }
        requestQueue.stop();
    }
}
