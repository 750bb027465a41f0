/*
 * Immutable value: all four strings are fixed at construction and returned as given, with no
 * parsing of begin or end and no null checks.
 */
package cue;

/**
 * One cue of the page's timeline. begin and end are text (seconds, or a percentage of the
 * duration); end, text and cueType may be null.
 */
public class Cue {
    private final String begin;
    private final String end;
    private final String text;
    private final String cueType;

    public Cue(String begin, String end, String text, String cueType) {
        this.begin = begin;
        this.end = end;
        this.text = text;
        this.cueType = cueType;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public String getCueType() {
        return cueType;
    }
}
