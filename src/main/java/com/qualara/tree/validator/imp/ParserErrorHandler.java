package com.qualara.tree.validator.imp;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler of the validator's XML parser: warnings are ignored,
 * errors and fatal errors end the parse.
 */
class ParserErrorHandler implements ErrorHandler {

	public void warning(SAXParseException e) throws SAXException {
	}

	public void error(SAXParseException e) throws SAXException {
		throw e;
	}

	public void fatalError(SAXParseException e) throws SAXException {
		throw e;
	}
}
