/*
 * A named ArrayList of TransportCompany entries that adds no members.
 */
package com.teltero.hwc.model;

import java.util.ArrayList;

public class TransportCompanyList extends ArrayList<TransportCompany> {

}
