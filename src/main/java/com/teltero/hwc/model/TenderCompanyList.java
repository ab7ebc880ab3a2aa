/*
 * A named ArrayList of TenderCompany entries whose empty constructor adds nothing.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class TenderCompanyList extends ArrayList<TenderCompany> {

	public TenderCompanyList() {

	}
}
