/*
 * Turns SAX events into UTF-8 XML text on the writer made by setOutputByteStream, which must be
 * called before the first event because every write goes through that writer. A Handler keeps
 * three pieces of state between events. Namespace declarations from startPrefixMapping wait until
 * the next start tag. Element text is collected until endElement. The start tag is left without
 * its closing '>' so that an element without text or children can be closed as "<name/>". The
 * writer is flushed only at endDocument, which is when the output is complete.
 */
package com.welredex.errorreporting;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes the SAX events of a document (for example from a JAXB marshaller) as UTF-8 XML text to
 * a byte stream, in the given OutputFormat.
 */
class XMLSerializer
{
	private final OutputFormat _format;
	private Writer _out;

	XMLSerializer(final OutputFormat format)
	{
		_format = format;
	}

	void setOutputByteStream(final OutputStream stream)
	{
		_out = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
	}

	/**
	 * Returns the handler that writes the events it receives; the stream is flushed at the end
	 * of the document.
	 */
	org.xml.sax.ContentHandler asContentHandler()
	{
		return new Handler();
	}

	private class Handler extends DefaultHandler
	{
		private final List<String> _pendingNamespaces = new ArrayList<String>();
		private final StringBuilder _text = new StringBuilder();
		// true while a start tag is written without its closing '>'
		private boolean _tagOpen = false;
		// true if the element just ended or the current one has child elements
		private boolean _hadChild = false;
		private int _depth = 0;

		@Override
		public void startDocument() throws SAXException
		{
			write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		}

		@Override
		public void endDocument() throws SAXException
		{
			write("\n");
			try
			{
				_out.flush();
			}
			catch (IOException e)
			{
				throw new SAXException(e);
			}
		}

		@Override
		public void startPrefixMapping(final String prefix, final String uri)
		{
			// An empty prefix declares the default namespace. For example, prefix "ns1" with uri U
			// gives xmlns:ns1="U".
			_pendingNamespaces.add((prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix) + "=\"" + escape(uri, true) + "\"");
		}

		@Override
		public void startElement(final String uri, final String localName, final String qName, final Attributes atts) throws SAXException
		{
			closeStartTag();
			// Text collected before a child element starts is discarded, so only the text of
			// elements without children is written.
			_text.setLength(0);
			newLine();
			final StringBuilder sb = new StringBuilder("<").append(qName);
			for (String ns : _pendingNamespaces)
				sb.append(' ').append(ns);
			_pendingNamespaces.clear();
			for (int i = 0; i < atts.getLength(); i++)
				sb.append(' ').append(atts.getQName(i)).append("=\"").append(escape(atts.getValue(i), true)).append('"');
			write(sb.toString());
			_tagOpen = true;
			_hadChild = false;
			// The depth is raised after newLine, so the start tag is indented by its parent's
			// depth.
			_depth++;
		}

		@Override
		public void characters(final char[] ch, final int start, final int length)
		{
			_text.append(ch, start, length);
		}

		@Override
		public void endElement(final String uri, final String localName, final String qName) throws SAXException
		{
			_depth--;
			// If a leaf element has only white space and space is not preserved, the text trims to
			// "", and the element is written as "<name/>" below.
			String text = _format._preserveSpace ? _text.toString() : _text.toString().trim();
			_text.setLength(0);
			if (_hadChild)
			{
				newLine();
			}
			else if (text.length() == 0)
			{
				write("/>");
				_tagOpen = false;
				// Setting this makes the parent's end tag start on a new line.
				_hadChild = true;
				return;
			}
			closeStartTag();
			if (text.length() > 0)
			{
				final int colon = qName.indexOf(':');
				// The key is built the way setCDataElements expects. For example, qName
				// "ns1:trace" with localName "trace" gives "ns1^trace", and an unprefixed "trace"
				// gives "^trace".
				final String key = (colon < 0 ? "" : qName.substring(0, colon)) + "^" + localName;
				// Any "]]>" inside the text is split across two CDATA sections, so the section
				// does not end early.
				if (Arrays.asList(_format._cdataElements).contains(key))
					write("<![CDATA[" + text.replace("]]>", "]]]]><![CDATA[>") + "]]>");
				else
					write(escape(text, false));
			}
			write("</" + qName + ">");
			_hadChild = true;
		}

		private void closeStartTag() throws SAXException
		{
			if (_tagOpen)
			{
				write(">");
				_tagOpen = false;
			}
		}

		private void newLine() throws SAXException
		{
			if (_format._indenting)
			{
				final StringBuilder sb = new StringBuilder("\n");
				// Each level of depth adds two spaces.
				for (int i = 0; i < _depth; i++)
					sb.append("  ");
				write(sb.toString());
			}
		}

		private void write(final String s) throws SAXException
		{
			try
			{
				_out.write(s);
			}
			catch (IOException e)
			{
				throw new SAXException(e);
			}
		}
	}

	private static String escape(final String s, final boolean attribute)
	{
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				// Double quotes are escaped only in attributes, because attribute values are
				// written between double quotes.
				case '"': sb.append(attribute ? "&quot;" : "\""); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
