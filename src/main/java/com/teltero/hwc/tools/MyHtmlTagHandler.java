/*
 * Extends Html.fromHtml tag handling: strike and s tags become strikethrough spans, and ul/li tags
 * add line breaks and tab-indented bullets.
 */
package com.teltero.hwc.tools;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class MyHtmlTagHandler implements Html.TagHandler {
	private Object getLast(Editable text, Class kind) {
		Object[] objs = text.getSpans(0, text.length(), kind);

		if (objs.length == 0) {
			return null;
		} else {
			for (int i = objs.length; i > 0; i--) {
				// Scans backwards for the zero-width marker an opening tag left, so a closing tag
				// pairs with the innermost open one.
				if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
					return objs[i - 1];
				}
			}
			return null;
		}
	}

	private void processStrike(boolean opening, Editable output) {
		int len = output.length();

		if (opening) {
			output.setSpan(new StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK);
		} else {
			Object obj = getLast(output, StrikethroughSpan.class);
			int where = output.getSpanStart(obj);
			output.removeSpan(obj);

			// The marker becomes a real span from its start to the current end; an empty range
			// such as <s></s> gets none.
			if (where != len) {
				output.setSpan(new StrikethroughSpan(), where, len,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output,
						  XMLReader xmlReader) {
		if (tag.equalsIgnoreCase("strike") || tag.equals("s")) {
			processStrike(opening, output);
		}

		if (tag.equals("ul") && !opening) output.append("\n");
		if (tag.equals("li") && opening) output.append("\n\t\u2022");
	}
}
