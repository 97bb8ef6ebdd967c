/*
 * Checked exception for subtitle parse failures; the given text is kept and returned both as the
 * message and as the localized message.
 */
package com.dorsanex.tvguide.subtitles;

public class FatalParsingException extends Exception {

    private String parsingErrror;
    private static final long serialVersionUID = 6798827566637277804L;

    public FatalParsingException(String parsingErrror){
        super(parsingErrror);
        this.parsingErrror = parsingErrror;
    }

    @Override
    public String getLocalizedMessage() {
        return this.parsingErrror;
    }

}
