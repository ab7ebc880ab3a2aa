package com.teltero.hwc.model;

import java.util.ArrayList;

public class TransportationAgreement extends Contract {

	@Override
	public String buildText() {

		String result = "";
		ArrayList<String> souces = new ArrayList<String>();

		// Fewer than two lines gives an empty string.
		if (this == null || this.size() < 2)
			return result;
			
		StringBuffer sb = new StringBuffer();
		 
		for (String text : this) {
			sb.append(text);
			// Lines of length 0 or 1 get no line break. For example, ["Terms:", "Pay"] gives
			// "Terms:\nPay\n\n".
			if(text.length() > 1) {
				sb.append("\n");
				
				// Lines ending with ':' are headings and get no blank line after them
				if(text.charAt(text.length() - 1) != ':') 
					sb.append("\n");
			}
		}
		
		 result = sb.toString();
		
		return result;
		
	}

}
