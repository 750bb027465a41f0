/*
 * A SAX handler that turns an RSS-style feed into FeedItem objects for RelatedFeedLoader.
 * startElement opens a builder on each item element and reads URL attributes from source, content,
 * thumbnail and track children. endElement copies the collected text of title, description, image
 * and guid into the builder, and adds the built item when item closes. Text goes into one buffer
 * that is reset at every element start. Elements before the first item are ignored.
 */
package app.related;

import playlist.FeedItem;

import media.CaptionTrack;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class RssFeedHandler extends DefaultHandler {
    private FeedItem.Builder currentItem;
    /**
     * Set at every start tag and cleared at every end tag, so text that follows a nested child's
     * end tag is not collected.
     */
    private boolean insideElement = false;
    /**
     * Created at the first start tag and gains one entry for each closed item.
     */
    List items = null;
    private List itemTracks = null;
    /**
     * Text of the element being read. The parser may deliver it in several chunks, so the chunks
     * are concatenated.
     */
    private String textBuffer = "";

    @Override
    public final void characters(char[] ch, int start, int length) {
        if (this.insideElement) {
            this.textBuffer += new String(ch, start, length);
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        this.insideElement = false;
        FeedItem.Builder builder = this.currentItem;
        if (builder == null) {
            return;
        }
        // Names are compared ignoring case, so Title and TITLE are both read.
        if (localName.equalsIgnoreCase("title")) {
            builder.setTitle(this.textBuffer);
        } else if (localName.equalsIgnoreCase("description")) {
            this.currentItem.setDescription(this.textBuffer);
        } else if (localName.equalsIgnoreCase("image")) {
            this.currentItem.setImage(this.textBuffer);
        } else if (localName.equalsIgnoreCase("guid")) {
            this.currentItem.setGuid(this.textBuffer);
        } else if (localName.equalsIgnoreCase("item")) {
            List list = this.itemTracks;
            if (list != null) {
                // Attaches the tracks gathered from this item's track children. startElement
                // creates a fresh list for each item.
                this.currentItem.setTracks(list);
            }
            this.items.add(this.currentItem.build());
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.insideElement = true;
        this.textBuffer = "";
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // Item starts are matched on the qualified name, while every other check uses the local
        // name.
        if (qName.equalsIgnoreCase("item")) {
            this.currentItem = new FeedItem.Builder();
            this.itemTracks = new ArrayList();
        } else if (this.currentItem == null) {
            // Elements before the first item are ignored, as in endElement.
        } else if (localName.equalsIgnoreCase("source")) {
            this.currentItem.setFile(attributes.getValue("file"));
        } else if (localName.equalsIgnoreCase("track")) {
            CaptionTrack.Builder trackBuilder = new CaptionTrack.Builder();
            trackBuilder.setFile(attributes.getValue("file"));
            CaptionTrack track = trackBuilder.build();
            List list = this.itemTracks;
            if (list != null) {
                list.add(track);
            }
        } else if (localName.equalsIgnoreCase("content")) {
            this.currentItem.setFile(attributes.getValue("url"));
        } else if (localName.equalsIgnoreCase("thumbnail")) {
            // A thumbnail URL sets the image, and an image element closed later in the same item
            // overrides it in endElement.
            this.currentItem.setImage(attributes.getValue("url"));
        }
    }
}
